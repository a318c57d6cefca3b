/*
 * Lists three map apps as sealed-class objects, each with a display name, an Android package name
 * and a route URI template whose three %s slots take the destination's latitude, longitude and
 * name, in that order.
 */
package com.renronia.www.dialog

sealed class MapType(val name: String, val packageName: String, val URI: String) {

    object GaoDeMap :
        MapType(
            "高德地图导航",
            "com.autonavi.minimap",
            "amapuri://route/plan/?dlat=%s&dlon=%s&dname=%s"
        )

    object BaiDuMap :
        MapType(
            "百度地图导航",
            "com.baidu.BaiduMap",
            "baidumap://map/direction?coord_type=gcj02&destination=latlng:%s,%s|name:%s"
        )

    object TencentMap :
        MapType(
            "腾讯地图导航",
            "com.tencent.map",
            "qqmap://map/routeplan?type=drive&fromcoord=CurrentLocation&tocoord=%s,%s&to=%s"
        )

}
