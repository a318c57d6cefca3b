package com.renronia.www.bean

//分页数据的bean
data class PageData<T>(
    var isSucess: Boolean = true,
    var msg: String? = null,
    var isRefresh: Boolean = false,//是否是刷新
    var data: T?= null,
    var hasMore: Boolean,//是否还有更多
    var isEmpty:Boolean = false//是否是空数据
)
