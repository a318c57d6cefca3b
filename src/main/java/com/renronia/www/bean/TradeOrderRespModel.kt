package com.renronia.www.bean

/// <summary>
/// 业务订单下单后的返回值
/// </summary>
data class TradeOrderRespModel(
        val groupId: Int?,
        val isSuccess: Boolean?,
        val kzError: Boolean?,
        val msg: String?,
        val orderNo: String?,
        val walltMoney: Double?
)
