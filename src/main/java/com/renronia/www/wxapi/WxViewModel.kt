/*
 * Runs the WeChat login as a chain of coroutines in viewModelScope. getAccesssToken trades the
 * auth code for a token, refreshWxToken trades its refresh token for an access token and openid,
 * loginWithWx fetches the WeChat profile, and loginNow sends that profile to the app's login
 * endpoint. Each step launches the next only when it succeeds. An exception in any of the first
 * three steps sets wxLoginState to false, and the final login result goes to loginResult through
 * request.
 */
package com.renronia.www.wxapi

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.UserInfo
import com.renronia.www.bean.WxUserInfo
import com.renronia.www.comment.WXAPP_ID
import com.renronia.www.comment.WXAPP_SECRET
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.Logger
import kotlinx.coroutines.launch
import org.json.JSONObject

class WxViewModel : BaseViewModel() {
    /**
     * Holds the app login outcome, filled by request in loginNow.
     */
    var loginResult = MutableLiveData<ResultState<UserInfo?>>()
    /**
     * In this class only false is ever written here; observers treat any emission as a failed
     * login.
     */
    var wxLoginState = MutableLiveData<Boolean>()
    /**
     * code must be the one from a SendAuth.Resp. Only the refresh_token of the reply is used to go
     * on.
     */
    fun getAccesssToken(code: String) {
        viewModelScope.launch {
            try {
                val service = ApiFactory.create(ApiService::class.java)
                val accesstoken = service.getWxToken(
                        WXAPP_ID,
                        WXAPP_SECRET,
                        code
                )
                refreshWxToken(accesstoken.refresh_token)
            } catch (e: Exception) {
                wxLoginState.value = false
            }
        }
    }


    /**
     * A null refresh token is sent as an empty string instead of skipping the call; the returned
     * access_token and openid feed the profile request.
     */
    fun refreshWxToken(refresh_token: String?) {
        viewModelScope.launch {
            try {
                val service = ApiFactory.create(ApiService::class.java)
                val token = service.updataWxToken(WXAPP_ID, refresh_token ?: "")
                loginWithWx(token.access_token, token.openid)
            } catch (e: Exception) {
                wxLoginState.value = false
            }
        }
    }


    private fun loginWithWx(accessToken: String, openid: String) {
        viewModelScope.launch {
            try {
                val service = ApiFactory.create(ApiService::class.java)
                val wxUserInfo = service.getWxUserInfo(accessToken, openid)
                Logger.d("wxUserInfo = $wxUserInfo")
                loginNow(wxUserInfo)
            } catch (e: Exception) {
                wxLoginState.value = false
            }
        }
    }

    /**
     * The login type is the fixed value 2 and sex is sent in its string form. Unlike the earlier
     * steps, this one has no try/catch of its own; its outcome is handed to request with
     * loginResult as the target.
     */
    private fun loginNow(userInfo: WxUserInfo) {
        val body = JSONObject()
            .addParam("type", 2)
            .addParam("openId", userInfo.openid)
            .addParam("unionId", userInfo.unionid)
            .addParam("nickName", userInfo.nickname)
            .addParam("sex", userInfo.sex.toString())
            .addParam("headImg", userInfo.headimgurl)
            .toBody()
        request({
            val service = ApiFactory.create(ApiService::class.java)
            service.appLogin(body)
        }, loginResult, false)
    }

}
