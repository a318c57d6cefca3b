/*
 * Shows a coupon list under a titled toolbar. initView fills the RecyclerView with three fixed
 * CouponBean entries, and lazyLoadData calls getCounponList on the view model.
 */
package com.renronia.www.ui.coupon

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.adapter.CouponAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.CouponBean
import com.renronia.www.databinding.FragmentCouponListBinding
import com.renronia.www.expand.init

//优惠券 获取列表
class CouponListFragment : BaseFragment<CouponViewModel, FragmentCouponListBinding>() {

    override fun layoutId() = R.layout.fragment_coupon_list

    val adapter : CouponAdapter by lazy { CouponAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
       initToobar()

       requireView().findViewById<RecyclerView>(R.id.recycle_view).init(
           LinearLayoutManager(mActivity),adapter
       )

        // setList replaces whatever the adapter held, so these three entries make up the whole
        // list.
        adapter.setList(arrayListOf(
            CouponBean("1"),
            CouponBean("1"),
            CouponBean("1")
        ))

    }

    private fun initToobar(){
        requireView().findViewById<TextView>(R.id.toobar_title).text = getString(R.string.text_coupon_get)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Fits the toolbar below the status bar and switches the status bar icons to dark.
        ImmersionBar
            .with(this)
            .titleBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            .statusBarDarkFont(true)
            .init()
    }

    override fun lazyLoadData() {
        mViewModel.getCounponList()

    }

    override fun createObserver() {
    }

}
