/*
 * Holds the settings screen's two network calls. Each one posts its ResultState into a LiveData
 * that SettingFragment observes: checkUpdate into upgradeData and loginOut into loginOut.
 */
package com.renronia.www.ui.setting

import androidx.lifecycle.MutableLiveData

import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.VersionUpgrade
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService

import org.json.JSONObject

class SettingViewModel:BaseViewModel() {
    //检查更新
    var upgradeData= MutableLiveData<ResultState<VersionUpgrade?>>()
    //退出登录
    var loginOut=MutableLiveData<ResultState<Any>>()

    /**
     * 检查更新接口
     */
    fun checkUpdate() {
        // The update check sends the platform android and the hard-coded version as a JSON body.
        val params = JSONObject()
            .addParam("platform", "android")
            .addParam("version", "2.8.1")
            .toBody()
        request(
            { ApiFactory.create(ApiService::class.java)
                .checkAppUpgrade(params)},upgradeData,true)
    }

    fun loginOut() {
       // Logout sends an empty JSON object as its body.
       val body= JSONObject().toBody()
         request({ApiFactory.create(ApiService::class.java).loginOut(body)},loginOut,true)
    }


}
