package com.renronia.www.bean

/**
 * 商品退货数据
 */
data class RefundGoodsBean(

    var goodsName: String,

    var unitPrice: String,

    var refundNumber: Int,

    var goodsImage: String?
)
