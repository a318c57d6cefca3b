/*
 * Loads a shop's category tree and its hot goods. Each method puts the shop id into a JSON body
 * and passes an ApiService call to request, with a loading dialog. The outcome reaches observers
 * as a ResultState in sortListData or shopHotData.
 */
package com.renronia.www.ui.sort

import androidx.lifecycle.MutableLiveData

import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.SortMenuBean
import com.renronia.www.bean.SortTree
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.CacheUtil

import org.json.JSONObject

class SortViewModel: BaseViewModel() {
    var sortListData = MutableLiveData<ResultState<SortMenuBean>>()
    var shopHotData = MutableLiveData<ResultState<SortTree>>()

    fun getSortData(shopId:String?){
        val param = JSONObject()
        // A null shopId falls back to the cached shop info's id. If that is also null, null is
        // passed on to addParam.
        param.addParam("shopId",shopId?:CacheUtil.getShopinfo()?.id)
        val body = param.toBody()
        request({ ApiFactory.create<ApiService>(ApiService::class.java).getCateTreeData(body) }, sortListData
            ,showDialog = true)
    }

    fun getHotRecommendData(shopId:String?){
        val param = JSONObject()
        param.addParam("shopId",shopId?:CacheUtil.getShopinfo()?.id)
        val body = param.toBody()
        request({ ApiFactory.create<ApiService>(ApiService::class.java).queryHotGoods(body) }, shopHotData
            ,showDialog = true)
    }
}
