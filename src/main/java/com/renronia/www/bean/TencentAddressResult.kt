/*
 * Holds address text fields plus a POI list and its count.
 */
package com.renronia.www.bean

data class TencentAddressResult (
    val address:String,
    val recommend:String,
    val rough:String,
    val poi_count:Int,
    val pois:List<TencentPOIResult>
)
