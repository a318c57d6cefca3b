/*
 * Holds a titled goods group with a background image and its goods.
 */
package com.renronia.www.bean

data class HotGoodsBean(
    var mainTitle: String,
    var subtitle: String,
    var backgroundImage: String,
    var goodsInfoList: List<GoodsBean>
)
