/*
 * Setup helpers for a plain RecyclerView, the bottom navigation bar and the main screen's
 * ViewPager2. Each returns its receiver so calls can be chained.
 */
package com.renronia.www.expand

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.navigation.NavigationBarView
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.renronia.www.ui.cart.CartFragment
import com.renronia.www.ui.home.HomeFragment
import com.renronia.www.ui.mine.MineFragment
import com.renronia.www.ui.order.OrderFragment
import com.renronia.www.ui.sort.SortMenuFragment

/**
 * 绑定普通的Recyclerview
 * @param isScroll 是否可嵌套滑动
 */
fun RecyclerView.init(
    layoutManger: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    layoutManager = layoutManger
    adapter = bindAdapter
    // false stops the list from nested scrolling inside a scrolling parent.
    isNestedScrollingEnabled = isScroll
    return this
}

/**
 * 底部导航：不做位移动画，点击回调菜单 id；选中状态由页面按 tab 状态设置
 */
fun BottomNavigationViewEx.init(navigationItemSelectedAction: (Int) -> Unit): BottomNavigationViewEx {
    // Labels are always shown, not only on the selected item.
    labelVisibilityMode = NavigationBarView.LABEL_VISIBILITY_LABELED
    setOnItemSelectedListener {
        navigationItemSelectedAction.invoke(it.itemId)
        // Returning false tells the bar not to mark the tapped item as selected, so the page alone
        // decides which tab looks selected.
        false
    }
    return this
}

/**
 * 首页 ViewPager2：页序与 TabIndex.viewPagerIndex 一致，不可滑动
 */
fun ViewPager2.initMain(fragment: Fragment): ViewPager2 {
    //是否可滑动
    this.isUserInputEnabled = false
    // With 5 pages and a limit of 5, every page is within range of the current one, so no created
    // page is dropped.
    this.offscreenPageLimit = 5
    //设置适配器
    adapter = object : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            // The page order here must match the tab order the bar's ids are mapped to.
            return when (position) {
                0 -> HomeFragment()
                1 -> SortMenuFragment()
                2 -> CartFragment()
                3 -> OrderFragment()
                else -> MineFragment()
            }
        }

        // This count must match the five branches above. Any position 4 or higher falls to
        // MineFragment.
        override fun getItemCount() = 5
    }
    return this
}
