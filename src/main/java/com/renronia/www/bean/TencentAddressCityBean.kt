/*
 * Wraps one city lookup result with its status, message and request id.
 */
package com.renronia.www.bean

data class TencentAddressCityBean (
    val result:TencentResultBean,
    val message:String,
    val request_id:String,
    val status:Int
)
