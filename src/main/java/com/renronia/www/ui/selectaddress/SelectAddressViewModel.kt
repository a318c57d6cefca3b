/*
 * ViewModel for choosing an address: it loads the user's saved delivery addresses, searches places
 * by keyword within a city, lists places near a coordinate and looks up nearby shops. Each result
 * is published through its own LiveData field for the screen to observe. Backend calls go through
 * request, which fills a ResultState field. Place lookups run in viewModelScope and assign their
 * result directly. The methods share no state beyond these fields, and no call order is required.
 */
package com.renronia.www.ui.selectaddress

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.MyAddressBean
import com.renronia.www.bean.ShopBean
import com.renronia.www.bean.TencentAddressCityBean
import com.renronia.www.bean.TencentPOIAddress
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.CacheUtil
import kotlinx.coroutines.launch
import org.json.JSONObject

class SelectAddressViewModel : BaseViewModel() {
    //我的地址列表
    var mAddressData = MutableLiveData<ResultState<List<MyAddressBean>>?>()

    // 商店列表
    var mShopList = MutableLiveData<ResultState<List<ShopBean>?>?>()

    // 首页选择切换城市时绑定后的城市信息
    var mCityName = MutableLiveData<TencentAddressCityBean?>()

    // 分页搜索内容
    var searchContent = ObservableField<String>()

    // 设置地址/定位地址之 附近有无门店
    var shopInfo = MutableLiveData<ResultState<ShopBean?>?>()

    // 根据经纬度得到的附近地址列表
    var tencentPOIList = MutableLiveData<TencentPOIAddress>()

    // 分页搜索的列表
    var mSearchAddress = MutableLiveData<TencentPOIAddress>()

    //获取我的配送地址列表
    fun getMyAddress() {
        // Guests get no request, so mAddressData keeps its previous value, which is null at first.
        if (!CacheUtil.isLogin()) {
            return
        }
        // The member id comes from the cached user.
        val para = JSONObject().addParam("mid", CacheUtil.getUser()?.id).toBody()
        request({ApiFactory.create(ApiService::class.java).getAddressList(para)}
            , mAddressData, false)
    }


    /**
     * 在指定城市的范围内根据关键字搜索
     */
    fun addressSearch(search: String, city: String?) {
        viewModelScope.launch {
            try {
                // A null city falls back to "上海", so searching "coffee" with no city sends
                // region(上海,0). Any exception is swallowed, so mSearchAddress keeps its last
                // value.
                mSearchAddress.value = ApiFactory.create(ApiService::class.java)
                    .getTencenSearch(search, "region(${city ?: "上海"},0)")
            } catch (e: Exception) {

            }
        }
    }

    // 获取最近门店
    fun getNearFirstShop(longitude: String?, latitude: String?) {
        // Only the coordinates are sent, and the single result lands in shopInfo.
        val body = JSONObject()
            .addParam("longitude", longitude)
            .addParam("latitude", latitude)
            .toBody()
        request({ ApiFactory.create(ApiService::class.java).getHomeNearShop(body) },
            shopInfo, false)
    }

    // 腾讯定位得到经纬度，根据经纬度往腾讯拿附近的地址列表
    fun getNearAddress(location: String) {
        viewModelScope.launch {
            try {
                // The location string is passed through unchanged. Failures leave tencentPOIList
                // unchanged.
                tencentPOIList.value = ApiFactory.create(ApiService::class.java).getTencenPOIs(location)
            } catch (e: Exception) {

            }
        }
    }

    // 根据经纬度拿到附近的店
    fun getLocatorShop(longitude: String?, latitude: String?, cityName: String?, isDelivery: Boolean) {
        // Only the coordinates are sent. The shop list lands in mShopList, apart from the single
        // shop in shopInfo.
        val body = JSONObject()
            .addParam("longitude", longitude)
            .addParam("latitude", latitude)
            .toBody()
        request({ ApiFactory.create(ApiService::class.java).getNewNearShop(body) },
            mShopList, true)
    }
}
