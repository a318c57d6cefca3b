package com.renronia.www.bean

data class TencentAdInfo (
    val name:String,
    val city_code:String,
    val city:String
)
