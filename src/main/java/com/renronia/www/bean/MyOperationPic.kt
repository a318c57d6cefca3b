/*
 * Pairs an image index with its URL, both defaulting to empty.
 */
package com.renronia.www.bean

data class MyOperationPic(
    var imageIndex: String? = "",
    var imageUrl: String? = ""
)
