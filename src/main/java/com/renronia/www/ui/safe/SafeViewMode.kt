/*
 * Drives a pay-password reset screen: it sends a verification code to a phone number, fetches an
 * RSA public key, runs a one-minute countdown and submits the new password. Each server call goes
 * through the shared request helper, which publishes its outcome to one of the LiveData fields the
 * screen observes. resetPSW does not read rsaKey itself, so the caller must pass the key in.
 */
package com.renronia.www.ui.safe

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.renronia.www.base.BaseViewModel
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.Logger
import com.renronia.www.utils.Md5Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

import okhttp3.RequestBody

import org.json.JSONObject

class SafeViewMode : BaseViewModel() {

    var codeResultMessage: MutableLiveData<ResultState<String?>> = MutableLiveData()
    var rsaKey: MutableLiveData<ResultState<String?>> = MutableLiveData()
    /**
     * Holds the seconds left in the countdown, from 59 down to 0.
     */
    var downtimer: MutableLiveData<Int> = MutableLiveData()
    var resetResult: MutableLiveData<ResultState<Any?>> = MutableLiveData()


    fun getCode(phone: String) {
        val requestBody: RequestBody = JSONObject().addParam("phone", phone).toBody()
        request(
            { ApiFactory.create(ApiService::class.java).sendCode(requestBody) }, codeResultMessage, true
        )
    }

    fun getRsaPublicKey() {
        val requestBody: RequestBody = JSONObject().addParam("type", 1).toBody()
        request(
            { ApiFactory.create(ApiService::class.java).getRSAPublicKey(requestBody) }, rsaKey, true
        )
    }

    /**
     * Emits 60 values and waits one second after each, so 0 arrives about 59 seconds after 59. The
     * coroutine ends when the ViewModel is cleared.
     */
    fun startDownTimer() {
        Logger.d("startDownTimer ")
        viewModelScope.launch {
            // Counts down from 59 to 0, one value per second
            flow {
                (59 downTo 0).forEach {
                    emit(it)
                    delay(1000)
                }
            }
                .flowOn(Dispatchers.Default)
                .collect {
                    // viewModelScope collects on the main thread, so setting value directly is
                    // allowed here.
                    downtimer.value = it
                }
        }
    }

    /**
     * The password is encrypted once, and the same ciphertext fills both the new and the
     * confirmation fields.
     */
    fun resetPSW(phone: String, verCode: String, password: String, rsakey: String?) {
        val encryptedPassword =
            Md5Utils.encryptByPublicKey(password, rsakey)

        val requestBody: RequestBody = JSONObject().addParam("phone", phone)
            .addParam("code", verCode)
            .addParam("newPayPwd", encryptedPassword)
            .addParam("confirmPayPwd", encryptedPassword)
            .toBody()
        request(
            { ApiFactory.create(ApiService::class.java).resetPayPwd(requestBody) },
            resetResult,
            true
        )
    }

}
