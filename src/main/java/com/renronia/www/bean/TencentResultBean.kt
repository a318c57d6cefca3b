/*
 * Holds a Location, an address string and a TencentAdInfo record.
 */
package com.renronia.www.bean

data class TencentResultBean(
    val location: Location,
    val address: String,
    val ad_info: TencentAdInfo
)
