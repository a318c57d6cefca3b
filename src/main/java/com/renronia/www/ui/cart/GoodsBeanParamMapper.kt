/*
 * Converts a cart item into a request parameter holding its id, current quantity and a "1" or "0"
 * selected flag.
 */
package com.renronia.www.ui.cart

import com.renronia.www.bean.CartGoodsBean

object GoodsBeanParamMapper : Function1<CartGoodsBean, CartViewModel.GoodsBeanParam> {
    override fun invoke(it: CartGoodsBean): CartViewModel.GoodsBeanParam {
        return CartViewModel.GoodsBeanParam(
            it.id,
            it.addNumObservable.get()!!,
            if (it.isSelectObservable.get()) "1" else "0"
        )
    }
}
