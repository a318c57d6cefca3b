package com.renronia.www.ui.home

import com.renronia.www.bean.GoodsBean
import com.renronia.www.bean.HomeCartData

class HomeFragmentGoodsAction(
    private val observer: HomeFragmentGoodsObserver
) : (List<GoodsBean>?) -> Unit {

    override fun invoke(it: List<GoodsBean>?) {
        it?.let {
            // A null result leaves the cart data unchanged.
            val cartListData = observer.fragment.mViewModel.cartListData
            // Only hotList is replaced, so cartList from the carts result stays. With no
            // current value, cartList starts as null.
            cartListData.value = cartListData.value?.copy(hotList = it)
                ?: HomeCartData(it, null)
        }
    }
}
