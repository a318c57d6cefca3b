package com.renronia.www.bean

/* 统计 */
data class Statistics(
        var cateId:String? = null,  // 分类ID
        var statistics: Int = 0
)
