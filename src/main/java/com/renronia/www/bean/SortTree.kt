/*
 * Category entry holding its GoodsBean list; every property is var, so instances stay mutable.
 */
package com.renronia.www.bean

/**
 * Only id, addCartNum and isSelect have defaults, so callers must supply every other field.
 */
data class SortTree(var type:Int,var id:String? = null,
                    var pid:String,
                    var brandId:String,
                    var cateTitle:String,
                    var cateNo:String,
                    var logo:String,
                    var sort:String,
                    var isHot:String,
                    var goodsVOList:List<GoodsBean>,
                    var addCartNum:Int = 0,
                    var isSelect:Boolean = false
)
