/*
 * Holds one page of goods results, with paging counts kept as strings.
 */
package com.renronia.www.bean

data class SearchGoods(
        var totalCount: String,
        var totalPage: String,
        var pageSize: String,
        var currPage: String,
        var list: MutableList<GoodsBean>
)
