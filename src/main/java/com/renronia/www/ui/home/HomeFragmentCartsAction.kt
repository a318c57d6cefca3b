package com.renronia.www.ui.home

import com.renronia.www.bean.CartsBean
import com.renronia.www.bean.HomeCartData

class HomeFragmentCartsAction(
    private val observer: HomeFragmentCartsObserver
) : (CartsBean?) -> Unit {

    override fun invoke(it: CartsBean?) {
        // A null result leaves the cart data unchanged.
        it?.let {
            val cartListData = observer.fragment.mViewModel.cartListData
            // Only cartList is replaced, so hotList stays. With no current value, hotList
            // starts as null.
            cartListData.value = cartListData.value?.copy(cartList = it.goodDetails)
                ?: HomeCartData(null, it.goodDetails)
        }
    }
}
