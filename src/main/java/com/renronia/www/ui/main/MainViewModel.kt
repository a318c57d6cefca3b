/*
 * Asks the server whether an app upgrade exists and publishes the outcome through upgradeData.
 * checkUpdate builds a JSON body, turns it into a request body, and gives the API call and the
 * LiveData target to the shared request helper.
 */
package com.renronia.www.ui.main

import androidx.lifecycle.MutableLiveData
import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.VersionUpgrade
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.Logger
import org.json.JSONObject

class MainViewModel : BaseViewModel() {

    var upgradeData = MutableLiveData<ResultState<VersionUpgrade?>>()

    var updateCode = MutableLiveData<Int>()

    fun checkUpdate() {
        Logger.d("checkUpdate")
        val jsonObject = JSONObject()
        jsonObject.addParam("platform", "android")
        // The version is a literal rather than a value read from the build, so the server always
        // compares against this exact string.
        jsonObject.addParam("version", "2.8.1")
        val toBody = jsonObject.toBody()
        request(
            { ApiFactory.create(ApiService::class.java).checkAppUpgrade(toBody) },
            upgradeData, true
        )

    }

}
