/*
 * Holds one category block: name, description, id, background image and colors, and its goods.
 */
package com.renronia.www.bean

data class HomeSortBean(
    var backgroundImage: String,
    var bottomBackgroundColor: String,
    var categoryDesc: String,
    var categoryId: Int,
    var categoryName: String,
    var goodsInfoList: List<GoodsBean>,
    var topBackgroundColor: String
)
