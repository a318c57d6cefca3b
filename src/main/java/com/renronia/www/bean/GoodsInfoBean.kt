/*
 * Immutable holder of goods and menu identifiers and names, every field nullable.
 */
package com.renronia.www.bean

data class GoodsInfoBean(
    val menuCode: String?,
    val menuName: String?,
    val goodsId: String?,
    val goodsName: String?,
    val goodsCode: String?
)
