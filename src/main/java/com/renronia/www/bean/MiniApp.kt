package com.renronia.www.bean

/**
 * {
 * "desc": "金蝶云·星空",
 * "icon": "/scmext/prd/release/7137c32d21c1430283c0ab43cc887e65.JPG",
 * "jumpUrl": "xxxxxxxxxxxxxxxxx",
 * "open": true
 * }
 */
data class MiniApp(
  val desc: String,
  val icon: String,
  val jumpUrl: String,
  val open: Boolean
)
