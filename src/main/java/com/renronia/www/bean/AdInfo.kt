package com.renronia.www.bean

/**
 * 腾讯地点的 ad_info（行政区划信息），与 TencentAdInfo 是同一个对象
 */
typealias AdInfo = TencentAdInfo
