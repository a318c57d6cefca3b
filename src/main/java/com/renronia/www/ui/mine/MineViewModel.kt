/*
 * Loads and edits the signed-in user's profile, uploads files, and fetches operation entries,
 * order-status counts and a switch setting. Most methods build a JSON body from the cached user or
 * shop, pass an ApiService call to the shared request helper, and let it fill the matching
 * LiveData that the screen observes. getSwitch instead takes a callback, parses the raw result
 * with Gson into a SwitchBean and posts it to mallBean. The methods share no state beyond these
 * LiveData fields and the cache, so they can be called in any order.
 */
package com.renronia.www.ui.mine

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.HomeListData
import com.renronia.www.bean.OrderStatusCountBean
import com.renronia.www.bean.SwitchBean
import com.renronia.www.bean.UserInfo
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger
import okhttp3.RequestBody
import org.json.JSONObject

class MineViewModel:BaseViewModel(){
    var imageUrl=MutableLiveData<ResultState<String>>()
    var operationData=MutableLiveData<ResultState<List<HomeListData>>>()
    var userInfo=MutableLiveData<ResultState<UserInfo>>()
    var responseChange=MutableLiveData<ResultState<Any>>()
    var orderState=MutableLiveData<ResultState<List<OrderStatusCountBean>>>()
    var mallBean=MutableLiveData<SwitchBean>()
    /**
     * The user id comes from the cache; if no user is cached, null is what gets passed to
     * addParam.
     */
    fun getUserBaseInfo(){
        val jsonObject=JSONObject()
        val userInfo = CacheUtil.getUser()
        jsonObject.addParam("userId", userInfo?.id)
        val toBody = jsonObject.toBody()
        // The class field is named with this. because the local val userInfo shadows it.
        request({ ApiFactory.create(ApiService::class.java).getUserBaseInfo(toBody) },this.userInfo, false)
    }
    fun upLoadFile(requestBody: RequestBody?) {
        // A null body skips the call, so imageUrl gets no new state.
        requestBody?.let {
            request({ ApiFactory.create(ApiService::class.java).upLoadFile(it) }, imageUrl, false)
        }
    }
    /**
     * Every profile field defaults to null, so callers pass only what they change, while cusCode,
     * phone and id are read from the cached user on each call.
     */
    fun updataUserInfo(avatarAddr: String? = null,cusName: String? = null,gender: String? = null,birthday: String? = null) {
       val userInfo = CacheUtil.getUser()
        Logger.d("userInfo = "+userInfo)
        val toBody = JSONObject()
            .addParam("cusCode", userInfo?.cusCode)
            .addParam("phone", userInfo?.phone)
            .addParam("avatarAddr",avatarAddr)
            .addParam("cusName",cusName)
            .addParam("id",userInfo?.id)
            .addParam("gender",gender)
            .addParam("birthday",birthday)
            .toBody()
        request({ ApiFactory.create(ApiService::class.java).updateCusInfo(toBody) }, responseChange, true)
    }
    fun getAction(){
        val jsonObject=JSONObject()
        // The shop id falls back to the string "0" when no shop is cached or its id is null,
        // whereas platform is sent as the number 2.
        jsonObject.addParam("shopId",CacheUtil.getShopinfo()?.id?:"0")
        jsonObject.addParam("platform",2)
        val toBody = jsonObject.toBody()
        request({ ApiFactory.create(ApiService::class.java).myOperation(toBody) }, operationData, false)
    }
    fun getSwitch(){
        // This overload takes a callback instead of a LiveData, so the result is parsed here
        // rather than wrapped in a ResultState.
        request({ ApiFactory.create(ApiService::class.java).getSwitch()},{
            // Parsing runs only for a non-null result, and postValue lets the callback set
            // mallBean from any thread.
            it?.run {
                val fromJson = Gson().fromJson<SwitchBean>(it, object : TypeToken<SwitchBean>(){}.type)
                mallBean.postValue(fromJson)
            }
        })
    }



    fun queryOrderStatusCount(){
        val jsonObject=JSONObject()
        val userInfo = CacheUtil.getUser()
        // As in getUserBaseInfo, a missing cached user passes a null userId.
        jsonObject.addParam("userId",userInfo?.id)
        val toBody = jsonObject.toBody()
        request({ ApiFactory.create(ApiService::class.java).queryOrderStatusCount(toBody) }, orderState, false)
    }
}
