/*
 * Pairs an optional address and shop with a type that defaults to 0.
 */
package com.renronia.www.bean

data class LocationData(var address: MyAddressBean?, var shopInfo: ShopBean?, var type: Int? = 0)
/**
 * @property type 0定位，1为用户地址,2地图可视距离内
 */
