/*
 * Holds one order status with its count, deal type and description text.
 */
package com.renronia.www.bean

data class OrderStateBean(
    val orderStatus: Int,
    val orderCount: Int,
    val dealType: Int,
    val orderStatusDesc: String
)
