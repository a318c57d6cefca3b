/*
 * Wraps a nullable list of GoodsBean items as one immutable value.
 */
package com.renronia.www.bean

data class GoodsInfoList(
    val goodsInfoList: List<GoodsBean>?
)
