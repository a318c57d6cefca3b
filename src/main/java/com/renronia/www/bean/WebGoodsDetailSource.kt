/*
 * Each singleton names one list screen by a fixed page-name string, and the sealed class limits
 * the sources to these six.
 */
package com.renronia.www.bean

/**
 * pageName is set once per object and never changes.
 */
sealed class WebGoodsDetailSource(val pageName: String) {
    object HomeHotListSource : WebGoodsDetailSource("homeHotListSource")
    object HomeListSource : WebGoodsDetailSource("homeList")
    object ClassifyListSource : WebGoodsDetailSource("classifyList")
    object ShoppingCartListSource : WebGoodsDetailSource("shoppingCartList")
    object ShoppingCartHotListSource : WebGoodsDetailSource("shoppingCartHotList")
    object SearchListHotListSource : WebGoodsDetailSource("searchList")
}
