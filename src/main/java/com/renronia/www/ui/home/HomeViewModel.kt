/*
 * Loads the data shown on the home screen. Each public method builds a JSON request body with
 * addParam and toBody, creates an ApiService through ApiFactory, and passes that call to the
 * inherited request helper along with the LiveData field that receives its ResultState. Callers
 * trigger the methods and observe the matching fields. Several methods take a shopId, which
 * getShopId can look up from coordinates through shopInfo.
 */
package com.renronia.www.ui.home

import androidx.lifecycle.MutableLiveData
import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.GoodsBean
import com.renronia.www.bean.HomeCartData
import com.renronia.www.bean.HomeData
import com.renronia.www.bean.PopUpVo
import com.renronia.www.bean.SearchData
import com.renronia.www.bean.ShopBean
import com.renronia.www.bean.SortMenuBean
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import org.json.JSONObject

class HomeViewModel: BaseViewModel() {
    var sortListData: MutableLiveData<ResultState<List<GoodsBean>>> = MutableLiveData()
    var shopInfo: MutableLiveData<ResultState<ShopBean>> = MutableLiveData()
    var popUpVo: MutableLiveData<ResultState<List<PopUpVo>>> = MutableLiveData()
    var homeActionData: MutableLiveData<ResultState<List<HomeData>>> = MutableLiveData()
    var searchKey : MutableLiveData<ResultState<SearchData>> = MutableLiveData()
    /**
     * Unlike the other fields, this holds a raw HomeCartData rather than a ResultState, and no
     * method in this class posts to it.
     */
    var cartListData: MutableLiveData<HomeCartData> = MutableLiveData()
    var sortData : MutableLiveData<ResultState<SortMenuBean>> = MutableLiveData()


    fun getSortListData(shopId: String){
        val json  = JSONObject().addParam("shopId", shopId).toBody()
        request({ApiFactory.create(ApiService::class.java).homeListInddex(json)}, sortListData, false)
    }

    fun getShopId(longitude: Double?, latitude: Double?){
        // Each coordinate is sent as a string, and a null coordinate hands null to addParam.
        val json  = JSONObject().addParam("longitude", longitude?.toString())
            .addParam("latitude", latitude?.toString())
            .toBody()
        request({ApiFactory.create(ApiService::class.java).getHomeNearShop(json)}, shopInfo, false)
    }
    fun getActionAlert(){
        val json  = JSONObject().addParam("channel", "1").toBody()
        request({ApiFactory.create(ApiService::class.java).popUpPullUrl(json)}, popUpVo, false)
    }
    fun getSearchField(){
        // An empty JSON object is sent, so this request carries no parameters.
        val json  = JSONObject().toBody()
        request({ApiFactory.create(ApiService::class.java).searchField(json)}, searchKey, false)
    }
    fun getRecommend(shopId: String?){
        val json  = JSONObject().addParam("shopId", shopId).addParam("source", 2).toBody()
        request({ApiFactory.create(ApiService::class.java).homeAction(json)}, homeActionData, false)
    }

    fun getSortData(shopId: String?){
        val json  = JSONObject().addParam("shopId", shopId).addParam("isIndex", true).toBody()
        // This is the only call here that passes true as request's third argument; every other
        // method passes false.
        request({ApiFactory.create(ApiService::class.java).getCateTreeData(json)}, sortData, true)
    }
}
