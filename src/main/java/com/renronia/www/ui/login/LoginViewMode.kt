/*
 * Backs the login screen. The phone and code fields are two-way bindable ObservableFields, and
 * each action builds a JSON body from them for an ApiService call that the shared request helper
 * reports as a ResultState into LiveData. Both login paths report into loginResult, and code
 * sending reports into codeResultMessage. The phone is prefilled from the cached user at creation,
 * and startDownTimer feeds a per-second countdown into downtimer.
 */
package com.renronia.www.ui.login

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.UserInfo
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import okhttp3.RequestBody

import org.json.JSONObject

class LoginViewMode : BaseViewModel() {
    var userPhone: ObservableField<String?> = ObservableField()
    var verifyCode: ObservableField<String?> = ObservableField()
    var loginResult =
        MutableLiveData<ResultState<UserInfo?>?>()
    var codeResultMessage = MutableLiveData<ResultState<String?>?>()
    var downtimer = MutableLiveData<Int>()
    private var downTimerJob: Job? = null
    /**
     * Sends only the current phone value, and the outcome goes to codeResultMessage rather than
     * loginResult.
     */
    fun getCode() {
        val requestBody: RequestBody = JSONObject()
            .addParam("phone", userPhone.get())
            .toBody()
        request(
            { ApiFactory.create(ApiService::class.java).sendCode(requestBody) },
            codeResultMessage,
            true
        )
    }


    /**
     * Phone-and-code login marked with type 1, as opposed to the type 2 binding login below.
     */
    fun loginNow() {
        val requestBody: RequestBody = JSONObject()
            .addParam("code", verifyCode.get())
            .addParam("phone", userPhone.get())
            .addParam("type", 1)
            .toBody()
        request( { ApiFactory.create(ApiService::class.java).appLogin(requestBody) }, loginResult, true)
    }




    /**
     * Prefills the phone from the cached user, and it stays null when no user is cached.
     */
    init {

        userPhone.set(CacheUtil.getUser()?.phone)
    }


    /**
     * Type 2 login that sends the phone and code together with the third-party profile fields.
     * Each profile value is null when userInfo is null.
     */
    fun bindAndLogin(userInfo:UserInfo?){
        val requestBody: RequestBody = JSONObject()
            .addParam("phone",userPhone.get())
            .addParam("code",verifyCode.get())
            .addParam("type",2)
            .addParam("openId",userInfo?.openid)
            .addParam("unionId", userInfo?.unionid)
            .addParam("nickName", userInfo?.nickname)
            .addParam("sex", userInfo?.sex)
            .addParam("headImg", userInfo?.headimg)
            .toBody()
        request({ ApiFactory.create(ApiService::class.java).getPhoneAndLogin(requestBody) }, loginResult, true)
    }

    fun startDownTimer() {
        Logger.d("startDownTimer ")
        // Counts 59 down to 0, one value per second, so 0 arrives about 59 s after the call. The
        // Job is kept in downTimerJob; the count stops when the view model's scope is cleared.
        downTimerJob = viewModelScope.launch {
            flow {
                for (i in 59 downTo 0) {
                    emit(i)
                    delay(1000)
                }
            }.flowOn(Dispatchers.Default)
                .collect {
                    // flowOn moves only the emitting and delays to Dispatchers.Default. Collection
                    // stays on the viewModelScope main dispatcher, which lets this write use value
                    // instead of postValue.
                    downtimer.value = it
                }
        }
    }


    var webUrl =
        MutableLiveData<ResultState<MutableList<MutableList<String>>?>?>()



}
