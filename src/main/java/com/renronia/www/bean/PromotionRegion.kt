package com.renronia.www.bean

/**
 * Every field may be null, and so may each goodsPhotoList entry; check both list and items.
 */
data class PromotionRegion(
    val activityAdvertising: String?, // 桌面广告
    val activityName: String?, // 活动名称
    val goodsPhotoList: List<GoodsPhoto?>?, // 商品图
    val isKz: String?, //是否有收款盒
    val key: String?, // 主图映射key
    val linkUrl: String?, // 活动页地址
    val reginType: String?, // 前端展示样式
    val symbol: String? // 促销标记
)
