/*
 * Holds one goods image's fields; every value is read-only and nullable.
 */
package com.renronia.www.bean

data class GoodsPhoto(
        val borderCodeA: String?,
        val borderCodeB: String?,
        val frameImgUrl: String?,
        val goodsTitle: String?,
        val imgUrl: String?
)
