/*
 * Pairs the hot-goods and cart-goods lists; either list may be null.
 */
package com.renronia.www.bean

data class HomeCartData(
        var hotList: List<GoodsBean>?,
        var cartList: List<CartGoodsBean>?
)
