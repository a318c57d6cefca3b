package com.renronia.www.comment

/**
 * 全局常量
 */

//MMKV 存储ID
const val STOREKEY = "renronia_store"

//分页大小
const val PAGE_SIZE = 10

//搜索关键字 bundle key
const val SEARCH = "search"

//网页地址 bundle key
const val WEBURL = "webUrl"

//腾讯地图 WebService key
const val MAPKEY = "YOUR_MAP_KEY"

//微信
const val WXAPP_ID = "wx0000000000000000"
const val WXAPP_SECRET = "WXAPP_SECRET_PLACEHOLDER"

//微信小程序原始ID
const val WXMINIPROGRAMOBJECTID = "gh_000000000001"
const val KZWXMINIPROGRAMOBJECTID2 = "gh_000000000002"

//智齿客服
const val SOBOT_APPKEY = "SOBOT_APPKEY_PLACEHOLDER"

/**
 * 服务器地址，与接口同一设置（系统属性 app.baseUrl），末尾不带 /
 */
val APP_BASE_URL: String
    get() = (System.getProperty("app.baseUrl") ?: "https://apigw.shop.example/").trimEnd('/')

//用户协议
val APP_USER_RULE: String
    get() = "$APP_BASE_URL/h5/rule/user"

//隐私政策
val APP_PRIVACY_RULE: String
    get() = "$APP_BASE_URL/h5/rule/privacy"

//关于我们
val APP_ABOUT_US: String
    get() = "$APP_BASE_URL/h5/about"

//商品详情页
fun goodsDetailUrl(id: String?, count: Int, source: String): String =
    "$APP_BASE_URL/h5/goods?id=${id ?: ""}&count=$count&source=$source"

//当前选中的分类id（首页跳转分类页时设置）
var sortCategoryId: String? = null
