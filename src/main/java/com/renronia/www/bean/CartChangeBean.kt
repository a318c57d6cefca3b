/*
 * Describes a cart change for an item id; both counts default to one.
 */
package com.renronia.www.bean

data class CartChangeBean(
    var msg: String?,
    var id: String,
    var count: Int = 1,
    var addCount: Int = 1,
    var cartId: String? = null
)
