/*
 * Hosts the order screen: a toolbar plus a tab strip bound to a ViewPager, with one
 * OrderListFragment for each entry of tabTypeList. The arguments "canBack" and "index" decide
 * whether the back button shows and which tab starts selected, and initView reads both. initTab
 * rebuilds the whole fragment list and adapter. It runs from lazyLoadData and again whenever
 * eventViewModel.orderSublimt fires while isFirst is false. Each rebuild creates fresh child
 * fragments, and those fragments load their own lists.
 */
package com.renronia.www.ui.order

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.adapter.BaseFragmentAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.OrderListTab
import com.renronia.www.databinding.FragmentOrderBinding
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.utils.Logger
import com.renronia.www.widget.tablayout.TabLayout

class OrderFragment : BaseFragment<OrderViewModel, FragmentOrderBinding>() {

    /**
     * The order of this list fixes the tab positions: index 0 is the all-orders tab and 3 is the
     * last. Each index is passed to its child as "tab", and OrderViewModel maps it to a server
     * status.
     */
    private val tabTypeList by lazy {
        arrayListOf<OrderListTab>(
            OrderListTab.OrderListAllTab,
            OrderListTab.OrderListWaitPayTab,
            OrderListTab.OrderListWaitReceiveTab,
            OrderListTab.OrderListWaitPayUpTab)
    }
    /**
     * Titles come from the same list, so titles and pages line up by index.
     */
    private val tabTitlleList by lazy {
        ArrayList<String>(tabTypeList.map { it.title })
    }
    var canback:Boolean =  false
    /**
     * Tab to select after the tabs are built; it is read from the "index" argument and also handed
     * to each child.
     */
    var currentIndex: Int = 0

    /**
     * Backing list shared by initTab and OrderViewpageAdapter; position i holds the page for
     * tabTypeList[i].
     */
    var fragments = ArrayList<Fragment>()

    override fun layoutId(): Int = R.layout.fragment_order

    override fun initView(savedInstanceState: Bundle?) {
        initToobar()
        // A missing arguments bundle or a missing key both fall back to the first tab.
        currentIndex = arguments?.getInt("index", 0) ?: 0
    }



    private fun initTab() {
        // Clearing first leaves exactly one page per title, whatever was in the list before.
        fragments.clear()
        for (index in 0 until tabTitlleList.size) {
            fragments.add(getListFragment(index))
        }
        // Pages go through childFragmentManager, so this fragment owns them rather than the
        // activity.
        var adapter= BaseFragmentAdapter(childFragmentManager,fragments,tabTitlleList)
        requireView().findViewById<ViewPager>(R.id.view_page).adapter = adapter
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.view_page));
        // The safe call skips selection when getTabAt yields null for currentIndex.
        requireView().findViewById<TabLayout>(R.id.tabLayout)!!.getTabAt(currentIndex)?.select()
    }

    private fun initToobar() {
        // Without the argument the back button is hidden; when shown, it pops the navigation back
        // stack.
        canback = arguments?.getBoolean("canBack", false) ?: false
        if(canback){
            requireView().findViewById<ImageView>(R.id.toobar_cancle).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
                nav().navigateUp()
            }
        }else{
            requireView().findViewById<ImageView>(R.id.toobar_cancle).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.toobar_title).text = getString(R.string.text_my_order)
    }

    override fun lazyLoadData() {

        for (index in 0 until tabTitlleList.size) {
            fragments.add(getListFragment(index))
        }
        Logger.d("fragment === " + fragments.size)
        initTab()
        requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(currentIndex)?.select()
    }

    override fun createObserver() {
        eventViewModel.orderSublimt.observe(viewLifecycleOwner) {
           // Tabs are rebuilt on each order event, except while isFirst is true.
           if(!isFirst){
               initTab()
           }
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume so the status bar styling comes back after returning from
        // another screen; titleBar offsets the toolbar below the status bar.
        ImmersionBar.with(this)
            .titleBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * Each page gets its position, its OrderListTab and the current selection; OrderListFragment
     * reads these in its initView.
     */
    private fun getListFragment(position: Int): OrderListFragment {
        var fragment = OrderListFragment()
        var bundle = Bundle()
        bundle.putInt("tab", position)
        bundle.putParcelable(ORDER_TAB_TYPE, tabTypeList[position])
        bundle.putInt("currentIndex", currentIndex)
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Serves pages straight from fragments, so it reflects whatever initTab last built.
     */
    inner class OrderViewpageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

    }

}
