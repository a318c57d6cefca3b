/*
 * Splits refund entries into two mutable lists, processed and untreated.
 */
package com.renronia.www.bean

data class SaleAndRefundList(
        val processedResList: MutableList<Refund>,
        val untreatedResList: MutableList<Refund>
)
