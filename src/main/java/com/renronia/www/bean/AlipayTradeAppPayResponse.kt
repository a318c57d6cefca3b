package com.renronia.www.bean

/**
 * alipay_trade_app_pay_response of the Alipay app-pay result (TradeResult)
 */
data class AlipayTradeAppPayResponse(
    val code: String?,
    val msg: String?,
    val out_trade_no: String?,
    val trade_no: String?,
    val total_amount: String?
)
