/*
 * Sets up a page built on the shared toolbar layout. The included toolbar is offset for the status
 * bar, the back icon and title are shown in white, and tapping back returns to the previous
 * navigation destination.
 */
package com.renronia.www.ui.envelope

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.BaseViewModel
import com.renronia.www.databinding.FragmentEnvelopBinding
import com.renronia.www.expand.clickNoNouble

class EnvelopeFragment :
    BaseFragment<BaseViewModel, FragmentEnvelopBinding>() {

    override fun layoutId(): Int  =R.layout.fragment_envelop

    override fun lazyLoadData() {
    }

    override fun createObserver() {
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // titleBar shifts the view with id include by the status bar height; requireView() means
        // this needs the fragment view to exist already.
        ImmersionBar.with(this)
            .titleBar(requireView().findViewById<View>(R.id.include))
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {

        // The same toolbar ids are looked up again below, each time through requireView().
        requireView().findViewById<ImageView>(R.id.toobar_cancle).setImageResource(R.mipmap.back_white)
        requireView().findViewById<TextView>(R.id.toobar_title).apply {
            text = getString(R.string.text_envelop)
        }

        requireView().findViewById<TextView>(R.id.toobar_title)
            .setTextColor(ContextCompat.getColor(requireContext(),R.color.color_white))

        // clickNoNouble is the project's click extension; navigateUp pops back one destination.
        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
            nav().navigateUp()
        }

    }
}
