/*
 * Backs an address picker by running a free-text address search, a nearby-POI lookup and two
 * nearby-shop queries, each publishing into its own LiveData for the UI to observe. The search and
 * POI calls run in viewModelScope and assign the response directly, so a thrown exception is
 * swallowed and the previous value stays. The shop queries go through request, which delivers the
 * outcome wrapped in ResultState.
 */
package com.renronia.www.ui.nearby

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.ShopBean
import com.renronia.www.bean.TencentPOIAddress
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService

import kotlinx.coroutines.launch

import okhttp3.RequestBody

import org.json.JSONObject

class NearbySelectAddrModel : BaseViewModel() {
    var searchContent: ObservableField<String> = ObservableField()
    /**
     * Each near-shop query writes only its own field: getNearFirstShop fills shopInfo,
     * getShopNearInfo fills shopNearInfo.
     */
    var shopInfo: MutableLiveData<ResultState<ShopBean>> = MutableLiveData()
    var shopNearInfo: MutableLiveData<ResultState<ShopBean>> = MutableLiveData()

    /**
     * 地址列表检索
     */
    var tencentPOIList: MutableLiveData<TencentPOIAddress> = MutableLiveData()
    var mSearchAddress: MutableLiveData<TencentPOIAddress> = MutableLiveData()

    fun addressSearch(search: String, city: String?) {
        viewModelScope.launch {
            try {
                // A null city falls back to 上海, so city "北京" yields region(北京,0) and null yields
                // region(上海,0).
                mSearchAddress.value = ApiFactory.create(ApiService::class.java)
                    .getTencenSearch(search, "region(${city ?: "上海"},0)")
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 查询附近的首店
     */
    fun getNearFirstShop(longitude: String?, latitude: String?) {
        // Coordinates are sent as a JSON body with longitude and latitude keys.
        val toBody: RequestBody =
            JSONObject().addParam("longitude", longitude)
                .addParam("latitude", latitude).toBody()
        // This calls the getHomeNearShop endpoint, while getShopNearInfo below calls
        // getNearFirstShop.
        request({ ApiFactory.create(ApiService::class.java).getHomeNearShop(toBody) }, shopInfo, false)
    }

    fun getShopNearInfo(longitude: String?, latitude: String?) {
        val toBody: RequestBody =
            JSONObject().addParam("longitude", longitude)
                .addParam("latitude", latitude).toBody()
        request({ ApiFactory.create(ApiService::class.java).getNearFirstShop(toBody) }, shopNearInfo, false)
    }

    fun getNearAddress(location: String) {
        viewModelScope.launch {
            try {
                // viewModelScope runs on the main dispatcher, so setting value directly is allowed
                // here.
                tencentPOIList.value = ApiFactory.create(ApiService::class.java)
                    .getTencenPOIs20(location)
            } catch (e: Exception) {

            }
        }
    }
}
