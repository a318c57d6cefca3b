package com.renronia.www.bean

/**
 * [TicketManage] 优惠券管理对象
 */
data class TicketManage(
    val fTypeId: String?,
    val fTypeName: String?,
    val ticketCount: String?
)
