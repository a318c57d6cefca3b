/*
 * Links this package's TabLayout to a ViewPager2 through Material's TabLayoutMediator, and passes
 * each tab with its page position on to the caller's strategy.
 */
package com.renronia.www.widget.tablayout

import androidx.viewpager2.widget.ViewPager2

/**
 * 把 TabLayout 与 ViewPager2 联动，交给 Material 的 TabLayoutMediator 完成
 */
class TabLayoutMediator(
    tabLayout: TabLayout,
    viewPager: ViewPager2,
    autoRefresh: Boolean,
    tabConfigurationStrategy: TabConfigurationStrategy
) {
    private val mediator = com.google.android.material.tabs.TabLayoutMediator(tabLayout, viewPager, autoRefresh) { tab, position ->
        tabConfigurationStrategy.onConfigureTab(tab, position)
    }

    /**
     * Tabs are created and linked to the pages only once this is called.
     */
    fun attach() {
        mediator.attach()
    }

    fun interface TabConfigurationStrategy {
        fun onConfigureTab(tab: com.google.android.material.tabs.TabLayout.Tab, position: Int)
    }
}
