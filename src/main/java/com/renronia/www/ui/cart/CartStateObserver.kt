/*
 * Handles each cart load result through parseState. On success it ends the pull-to-refresh as
 * successful and, when data is present, stores it in viewCartItemList and posts its count to
 * cartCount. On error it ends the refresh as failed.
 */
package com.renronia.www.ui.cart

import androidx.lifecycle.Observer
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.renronia.www.R
import com.renronia.www.bean.CartsBean
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.parseState

class CartStateObserver<T>(private val cartFragment: CartFragment) : Observer<ResultState<CartsBean>> {

    override fun onChanged(result: ResultState<CartsBean>) {
        cartFragment.parseState(
            result,
            onSuccess = {

                cartFragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
                    .finishRefresh()

                //回填StateFlow
                if (it != null) {
                    // A null payload leaves both the stored cart and the badge count unchanged.
                    cartFragment.mViewModel.viewCartItemList.value = it
                    cartFragment.eventViewModel.cartCount.postValue(it.count)
                }
            },
            onError = {

                cartFragment.requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
                    .finishRefresh(false)
            }
        )
    }

}
