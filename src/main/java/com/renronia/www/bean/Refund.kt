/*
 * Refund summary: goodsCount, refundType and refundMoney are required; the other fields may be
 * null.
 */
package com.renronia.www.bean

data class Refund(
    val orderNo: String?,
    val imageList:List<String>?,
    val goodsCount: Int,
    val orderStatusDesc: String?,
    val refundType: Int,
    val refundMoney: String
)
