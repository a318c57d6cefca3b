/*
 * Groups a count with nullable lists of statistics, invalid items and valid items.
 */
package com.renronia.www.bean

data class CartsBean(
    var count: Int = 0,
    var statistics: MutableList<Statistics>? = null,
    var invalidDetails: MutableList<CartGoodsBean>? = null,
    var goodDetails: MutableList<CartGoodsBean>? = null
)
