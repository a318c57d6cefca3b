package com.renronia.www.bean

/**
 * 微信 OAuth access_token / refresh_token 接口的返回
 */
data class AccessTokenBean(
    val access_token: String,
    val expires_in: Int,
    val refresh_token: String?,
    val openid: String,
    val scope: String?,
    val unionid: String?
)
