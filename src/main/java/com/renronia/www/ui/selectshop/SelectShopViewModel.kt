/*
 * Builds request bodies for the shop-locator endpoint and publishes the results through LiveData.
 * Both methods call the same getLocatorShop API with a loading dialog. Keyword searches post to
 * mSearchAddress and nearby-shop lookups post to mShopList, so observers of one list never receive
 * the other's results.
 */
package com.renronia.www.ui.selectshop

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.ShopBean
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.CacheUtil

import org.json.JSONObject

class SelectShopViewModel : BaseViewModel() {
    //地址搜索
    var mSearchAddress = MutableLiveData<ResultState<List<ShopBean>>>()
    //门店列表
    var mShopList = MutableLiveData<ResultState<List<ShopBean>>>()
    //关键字搜索
    var searchContent = ObservableField<String>()

    /**
     * 地址搜索
     */
    fun addressSearch(search: String, isDelivery: Boolean, longitude: String?, latitude: String?, cityName: String?) {
        // Unlike getLocatorShop, cityName and the search keyword are sent whatever isDelivery is.
        val body = JSONObject()
            .addParam("longitude", longitude)
            .addParam("latitude", latitude)
            .addParam("isDelivery", isDelivery)
            .addParam("searchContent", search)//关键字搜索
            .addParam("cityName", cityName)
            .toBody()
        request({ ApiFactory.create(ApiService::class.java).getLocatorShop(body) }, mSearchAddress, isShowDialog = true)
    }

    /**
     * 获取附近门店
     */

    fun getLocatorShop(
        longitude: String?,
        latitude: String?,
        cityName: String?,
        isDelivery: Boolean,//是否外卖
    ) {
        val body = JSONObject()
            .addParam("longitude", longitude)
            .addParam("latitude", latitude)
            .addParam("isDelivery", isDelivery)
        // Delivery requests add the city. Pickup requests instead add the user's cached current
        // location, separate from the queried point; if no location is cached, null values are
        // passed.
        if (isDelivery) {
            body.addParam("cityName", cityName)
        } else {
            body.addParam("userLongitude", CacheUtil.getCurrentLocation()?.lng)
            body.addParam("userLatitude", CacheUtil.getCurrentLocation()?.lat)
        }

        // toBody runs only here, after the branch, so the conditional fields are included in the
        // body.
        request({ ApiFactory.create(ApiService::class.java).getLocatorShop(body.toBody()) }, mShopList, isShowDialog = true)
    }
}
