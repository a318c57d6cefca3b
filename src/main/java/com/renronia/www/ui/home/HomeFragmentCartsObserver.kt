/*
 * Observes the carts result and passes it to parseState with a callback that stores its goods
 * details as cartList in the view model.
 */
package com.renronia.www.ui.home

import androidx.lifecycle.Observer
import com.renronia.www.bean.CartsBean
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.parseState

class HomeFragmentCartsObserver(
    val fragment: HomeFragment
) : Observer<ResultState<CartsBean>> {

    override fun onChanged(resultState: ResultState<CartsBean>) {
        fragment.parseState(resultState, HomeFragmentCartsAction(this))
    }
}
