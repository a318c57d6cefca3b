/*
 * Hosts three coupon tabs in a ViewPager2, with a back button on the toolbar. tabTitleList sets
 * both the page count and the tab labels. Each page is a CounponChildListFragment that is told its
 * position through the "tab" argument. initView sets the pager adapter before initTab links the
 * tabs to the pager.
 */
package com.renronia.www.ui.coupon

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.base.BaseFragment
import com.renronia.www.databinding.FragmentCouponListMyBinding
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.widget.tablayout.TabLayout
import com.renronia.www.widget.tablayout.TabLayoutMediator

class CouponMyListFragment : BaseFragment<CouponViewModel, FragmentCouponListMyBinding>() {

    /**
     * Order matters: the child maps positions 0 and 1 to their own list types and every other
     * position to the overdue type, so a fourth title would also show overdue coupons.
     */
    val tabTitleList = arrayListOf("可使用","已使用","已过期")

    override fun layoutId() = R.layout.fragment_coupon_list_my

    override fun initView(savedInstanceState: Bundle?) {
        initToobar()

        val adapter = CouponViewpageAdapter(this)
        requireView().findViewById<ViewPager2>(R.id.view_page).adapter = adapter
        initTab()
    }

    private fun initTab(){
        TabLayoutMediator(
            requireView().findViewById<TabLayout>(R.id.tabLayout),
            requireView().findViewById<ViewPager2>(R.id.view_page),
            false
        ){
            tab, position ->
            tab.text = tabTitleList[position]

        }.attach()
    }

    inner class CouponViewpageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount() = tabTitleList.size

        /**
         * FragmentStateAdapter expects a new instance on every call, so each page gets a fresh
         * fragment with its own arguments bundle.
         */
        override fun createFragment(position: Int): Fragment {
            return CounponChildListFragment().apply {
                val bundle = Bundle()
                bundle.putInt("tab",position)
                this.arguments = bundle
            }
        }
    }

    private fun initToobar(){
        requireView().findViewById<TextView>(R.id.toobar_title).text = getString(R.string.text_coupon)
        // Returns to the previous destination in the navigation graph.
        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
            nav().navigateUp()
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar
            .with(this)
            .titleBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            .statusBarDarkFont(true)
            .init()
    }

    override fun lazyLoadData() {

    }

    override fun createObserver() {
    }

}
