/*
 * Success callback that builds the fragment's sort menu from the returned categories and ignores a
 * null result.
 */
package com.renronia.www.ui.home

import com.renronia.www.bean.SortMenuBean

class HomeFragmentSortMenuAction(
    private val observer: HomeFragmentSortMenuObserver
) : (SortMenuBean?) -> Unit {

    override fun invoke(it: SortMenuBean?) {
        it?.let { observer.fragment.initSortMangerView(it.cateVOs) }
    }
}
