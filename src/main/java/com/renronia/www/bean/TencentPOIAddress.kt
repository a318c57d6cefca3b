/*
 * Holds a response's status, message and request id, plus an optional result or data list.
 */
package com.renronia.www.bean

data class TencentPOIAddress (
    val status:Int,
    val message:String,
    val request_id:String,
    val result:TencentAddressResult?,
    val data:List<TencentPOIResult>?

    )
