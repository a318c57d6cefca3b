package com.renronia.www.bean

/**
 * PayTask.payV2 返回的结果（由返回的 Map 经 Gson 转成）；resultStatus "9000" 为支付成功
 */
data class AliPayResult(
    val resultStatus: String?,
    val result: String?,
    val memo: String?
)
