package com.renronia.www.bean

/**
 * 门店列表：ziti 自提，peisong 配送
 */
data class ShopListBean(val ziti: List<ShopBean>?, val peisong: List<ShopBean>?) {
}
