package com.renronia.www.bean

/**
 * Every field is nullable, so any of these may be absent.
 */
data class LocationBean(
  var longitude: Double?,//经度
  var latitude: Double?,//纬度
  var address: String?,//详细地址
  var city: String?//城市
)
