package com.renronia.www.bean

/**
 * 支付宝下单返回，param 为交给 PayTask.payV2 的订单串
 */
data class AliPayModel(
    val param: String?
)
