/*
 * Shows the after-sales screen: a toolbar, a pull-to-refresh layout and a ViewPager2 with two
 * tabs. Each tab holds a RefundListFragment, which gets its tab index through the "data" argument.
 * The RefundViewModel comes from the activity, so the same instance is shared with the list
 * fragments. One call to getRefundData therefore feeds both tabs, and this fragment uses the
 * result only to end the refresh animation.
 */
package com.renronia.www.ui.refund

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.renronia.www.R
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.SaleAndRefundList
import com.renronia.www.databinding.FragmentRefundBinding
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.parseState
import com.renronia.www.widget.tablayout.TabLayout
import com.renronia.www.widget.tablayout.TabLayoutMediator

/**
 * 售后退款主界面
 */
class RefundFragment : BaseFragment<RefundViewModel, FragmentRefundBinding>() {


    var data: SaleAndRefundList? = null

    /**
     * viewPager
     */
    private lateinit var orderAdapter: RefundViewpageAdapter

    /**
     * Tab order sets the index each page gets: 0 is pending and 1 is processed. The adapter's page
     * count also comes from this list's size.
     */
    private val tabTitlleList = arrayListOf("待处理", "已处理")
    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.toobar_title).setText(getString(R.string.text_sale_service))
        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
            nav().navigateUp()
        }
        // Scoped to the activity rather than to this fragment, so the list fragments that ask for
        // the same class get this instance and observe the same refundData.
        mViewModel = ViewModelProvider(requireActivity()).get(RefundViewModel::class.java)
        orderAdapter = RefundViewpageAdapter(this)
        requireView().findViewById<ViewPager2>(R.id.view_page).adapter = orderAdapter
        initTab()
        //默认显示第一个标签页
        requireView().findViewById<ViewPager2>(R.id.view_page).currentItem = 0
        //刷新
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener {
            // Pull-to-refresh sends the request again, and createObserver ends the refresh
            // animation when the result arrives.
            mViewModel.getRefundData(true)
        }

    }

    private fun initTab() {
        // Tab titles are looked up by page position, so each tab label matches the page at the
        // same index.
        requireView().findViewById<TabLayout>(R.id.tabLayout).let { tablayout ->
            TabLayoutMediator(
                tablayout,
                requireView().findViewById<ViewPager2>(R.id.view_page),
                false,
                TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                    //在这里可以自行的定制Tab样子
                    tab?.text = tabTitlleList[position]

                }).attach()
        }

    }

    override fun lazyLoadData() {
        mViewModel.getRefundData(true)
    }

    override fun createObserver() {
        // Both outcomes stop the refresh header. The error path passes false so the header marks
        // the refresh as failed.
        mViewModel.refundData.observe(viewLifecycleOwner) { resultstate ->
            parseState(resultstate, onSuccess = {
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
            }, onError = {
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh(false)
            })
        }
    }

    /**
     * 初始化沉浸式
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        // titleBar pads the toolbar below the status bar, and statusBarDarkFont switches to dark
        // status bar icons for a light background.
        ImmersionBar.with(this).titleBar(requireView().findViewById<Toolbar>(R.id.toolbar)).statusBarDarkFont(true).init()
    }

    override fun layoutId(): Int = R.layout.fragment_refund

    /**
     *  订单数据适配器
     */
    inner class RefundViewpageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = tabTitlleList.size

        /**
         * Builds a new fragment for each page and passes the position under "data".
         * RefundListFragment reads that value as its tabType, so page 1 shows processed records.
         */
        override fun createFragment(position: Int): Fragment {
            return RefundListFragment().apply {
                arguments = Bundle().apply {
                    putInt("data", position)
                }
            }


        }
    }
}
