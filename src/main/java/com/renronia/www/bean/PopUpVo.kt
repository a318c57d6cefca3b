package com.renronia.www.bean

/**
 * 首页活动弹窗；appType 同 banner 的 type（-1 h5，0 app内，1、2 小程序），appId 小程序id，redirect 跳转地址
 */
data class PopUpVo(
    val url: String?,
    val appType: String?,
    val appId: String?,
    val redirect: String?
)
