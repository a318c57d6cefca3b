/*
 * Bundles a trade payment response with its signature and signature type.
 */
package com.renronia.www.bean

data class TradeResult(
        val alipay_trade_app_pay_response: AlipayTradeAppPayResponse,
        val sign: String,
        val sign_type: String
)
