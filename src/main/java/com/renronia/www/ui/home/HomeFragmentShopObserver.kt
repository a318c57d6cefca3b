/*
 * Observes the shop result and passes it to parseState with a callback that reacts when the shop
 * differs from the cached one.
 */
package com.renronia.www.ui.home

import androidx.lifecycle.Observer
import com.renronia.www.bean.ShopBean
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.parseState

class HomeFragmentShopObserver(
    val fragment: HomeFragment
) : Observer<ResultState<ShopBean>> {

    override fun onChanged(resultState: ResultState<ShopBean>) {
        fragment.parseState(resultState, HomeFragmentShopAction(this))
    }
}
