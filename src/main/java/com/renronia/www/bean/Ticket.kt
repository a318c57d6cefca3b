package com.renronia.www.bean

/**
 * [Ticket] 优惠券对象
 */
data class Ticket(
    val fUseRangeName: String?,
    val remind: String?,
    val fTermTime: String?,
    val goodsInfo: List<GoodsInfoBean>,
    val source: Int,
    val toExpires: Boolean,
    val fEndTime: String?,
    val fImage: String?,
    val fIsTicketSend: String?,
    val fMoney: String?,
    val fName: String?,
    val fStartTime: String?,
    val fTicketCode: String?,
    val fType: String?,
    val fUseRange: String?,
    val fUseType: String?,
    val ticketCount: String?,
    val isStartTime: Boolean?,
    val conditions: String?,
    val activityRules: String?,
    val useRules: String?
)
