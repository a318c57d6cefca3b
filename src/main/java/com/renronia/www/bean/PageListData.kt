/*
 * Carries one page of list results plus paging and outcome flags.
 */
package com.renronia.www.bean

//分页数据的bean
data class PageListData<T>(
    var isSucess: Boolean = true,
    var msg: String? = null,
    var isRefresh: Boolean = false,//是否是刷新
    var listData: List<T>? = arrayListOf(),
    var hasMore: Boolean = true,//是否还有更多
    var isFirstEmpty:Boolean = false,//第一页第一次数据为空
    var page:Int = 1 //页码
) {
    /**
     * Ignores the hasMore field: 10 items gives true; 9, 11 or null give false.
     */
    fun hasMore(): Boolean {
        return listData != null && listData!!.size == 10//满10条视为还有更多
    }
}
