/*
 * Wraps a mutable list of search results with status, message and count.
 */
package com.renronia.www.bean

data class TencentAddressBean (
    val data:MutableList<TencentSearchBean>,
    val message:String,
    val status:Int,
    val count:Int
)
