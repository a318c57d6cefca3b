/*
 * Holds a ticket-list query result: status strings plus two nullable lists of tickets.
 */
package com.renronia.www.bean

data class QueryCusTicketListModel(
    val logicCode: String?,
    val resultMsg: String?,
    val retCode: String?,
    //优惠券相关
    val ticketList: List<Ticket>?,
    //代金券相关
    val ticketManageList: List<TicketManage>?
)
