package com.renronia.www.bean

//订单列表头部的订单类型的数量的数据
data class OrderStatusCountBean(
    var orderStatus: Int,//	订单状态
    var orderCount: Int,//	数量
    var dealType: String,     //订单交易类型
    var orderStatusDesc: String //订单状态描述
)
