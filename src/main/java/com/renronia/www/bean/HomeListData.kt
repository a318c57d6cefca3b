/*
 * Recursive home entry: componentItemVO, never null, holds child entries of this same type. Apart
 * from type and componentItemVO, every field may be null.
 */
package com.renronia.www.bean

data class HomeListData(
        var title: String?,
        var subTitle: String?,
        var id: String?,
        var imgUrl: String?,
        var type: Int,
        var redirect: String?,
        var att: GoodsInfoList?,
        var appId: String?,
        var componentType: String?,
        var rotationSecond: String?,
        var modelName: String?,
        val reginType: String?,
        val componentItemVO: List<HomeListData>
)
