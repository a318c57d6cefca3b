/*
 * Builds a new HomeSortGoodsListAdapter each time it is invoked as a no-argument function.
 */
package com.renronia.www.ui.home

import com.renronia.www.adapter.HomeSortGoodsListAdapter

internal object HomeSortAdapterFactory : () -> HomeSortGoodsListAdapter {
    override fun invoke() = HomeSortGoodsListAdapter()
}
