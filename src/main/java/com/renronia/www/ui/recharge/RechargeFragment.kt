/*
 * Shows a recharge screen. It sets up the toolbar back button and title, displays the cached
 * user's account balance, and records which recharge option the user taps. The adapter highlights
 * the tapped row, and the chosen option is kept in selectRechage.
 */
package com.renronia.www.ui.recharge

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.adapter.RechargeAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.RechargeBean
import com.renronia.www.databinding.FragmentRechargeBinding
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.TextFormatUtils

class RechargeFragment : BaseFragment<RechargeViewModel, FragmentRechargeBinding>() {

    override fun layoutId() = R.layout.fragment_recharge
    val adapter: RechargeAdapter by lazy { RechargeAdapter() }
    /**
     * Null until the user taps an item, and replaced on every later tap.
     */
    var selectRechage: RechargeBean? = null

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
            nav().navigateUp()
        }
        requireView().findViewById<TextView>(R.id.toobar_title).setText(getString(R.string.text_recharge))
        requireView().findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.color_white
            )
        )

        adapter.setOnItemClickListener { clickedAdapter, view, position ->
            adapter.setSelect(position)
            // The tapped item must be a RechargeBean, otherwise this cast throws
            // ClassCastException.
            selectRechage = clickedAdapter.getItem(position) as RechargeBean
        }
        requireView().findViewById<TextView>(R.id.acount_money).setText(TextFormatUtils.formatToDouble(CacheUtil.getUser()?.accountMoney))

    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Hands the toolbar to ImmersionBar so its top is offset for the status bar in the
        // immersive style.
        ImmersionBar.with(this).titleBar(requireView().findViewById<Toolbar>(R.id.toolbar)).init()
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {
    }

}
