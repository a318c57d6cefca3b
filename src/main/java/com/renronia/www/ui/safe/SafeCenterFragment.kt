/*
 * Shows the security center: a white toolbar with a title and a back arrow, plus a reset_password
 * entry that opens the reset-password screen. It loads no data and registers no observers, so the
 * SafeViewMode instance is not used here.
 */
package com.renronia.www.ui.safe

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.base.BaseFragment
import com.renronia.www.databinding.FragmentSafeCenterBinding
import com.renronia.www.expand.clickNoNouble

class SafeCenterFragment : BaseFragment<SafeViewMode,FragmentSafeCenterBinding>(){
    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_white
            )
        )
        requireView().findViewById<TextView>(R.id.toobar_title).text = getString(R.string.text_safe_center)
        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
            nav().navigateUp()
        }
        // Goes to ResetPasswordFragment through the navigation graph action. The back arrow there
        // calls navigateUp to return here.
        requireView().findViewById<TextView>(R.id.reset_password).clickNoNouble {
            nav().navigate(R.id.action_safeCenterFragment_to_resetPasswordFragment)
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_safe_center
    }

    /**
     * Uses the same status-bar setup as the reset screen, so the toolbar sits below the status bar
     * with dark icons.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            .statusBarDarkFont(true).init()
    }

    /**
     * Left empty on purpose: this screen has nothing to fetch.
     */
    override fun lazyLoadData() {

    }

    override fun createObserver() {

    }
}
