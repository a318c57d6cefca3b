/*
 * Holds app-wide LiveData so screens share one copy of user and city data; each fetch builds a
 * JSON request body, then hands the API call and a ResultState LiveData to request.
 */
package com.renronia.www.base

import androidx.lifecycle.MutableLiveData
import com.renronia.www.bean.CityListBean
import com.renronia.www.bean.UserInfo
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import org.json.JSONObject

/**
 * 全局共享ViewModel ，存放一些全局共享变量，或者不需要每次进入都会调用接口的一些数据请求。
 */
class SharedViewModel : BaseViewModel() {

    var userinfo = MutableLiveData<UserInfo>()
    var userData = MutableLiveData<ResultState<UserInfo>>()
    var cityList = MutableLiveData<ResultState<List<CityListBean>>>()

    //获取用户基本信息
    fun getUserInfo(userId: String?) {
        // A null userId sends no request and leaves userData unchanged.
        if (userId != null) {
            val body = JSONObject().addParam("userId", userId).toBody()
            request(
                { ApiFactory.create(ApiService::class.java).getUserBaseInfo(body) },
                userData, false
            )
        }
    }

    fun getCityList(){
        // The city list request sends an empty JSON object as its body.
        val body = JSONObject().toBody()
        request({ApiFactory.create(ApiService::class.java).getCityList(body)},cityList,true)
    }
}
