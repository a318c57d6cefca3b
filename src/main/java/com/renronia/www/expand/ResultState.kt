/*
 * Holds the three request states. Loading and Error extend ResultState<Nothing>, so with out
 * variance they fit any ResultState<T>. The companion factories return them typed as
 * ResultState<T>. paresResult and paresException fill a LiveData from a response or from a thrown
 * exception.
 */
package com.renronia.www.expand

import androidx.lifecycle.MutableLiveData
import com.renronia.www.http.AppException
import com.renronia.www.http.BaseResponse

/**
 * 请求结果的状态：加载中、成功、失败
 */
sealed class ResultState<out T> {
    companion object {
        fun <T> onAppLoading(loadingMessage: String): ResultState<T> = Loading(loadingMessage)
        fun <T> onAppSuccess(data: T): ResultState<T> = Success(data)
        fun <T> onAppError(error: AppException): ResultState<T> = Error(error)
    }

    data class Loading(val loadingMessage: String) : ResultState<Nothing>()
    data class Success<out T>(val data: T) : ResultState<T>()
    data class Error(val error: AppException) : ResultState<Nothing>()
}

/**
 * 处理返回值：业务码成功则 Success，否则 Error(业务码, 消息)
 */
fun <T> MutableLiveData<in ResultState<T>>.paresResult(result: BaseResponse<T>) {
    // Assigning value directly means this must be called on the main thread.
    value = if (result.isSucces()) {
        ResultState.onAppSuccess<T>(result.getResponseData())
    } else {
        // The server's code and message are kept, so screens can tell business errors apart.
        ResultState.onAppError<T>(AppException(result.getResponseCode(), result.getResponseMsg()))
    }
}

/**
 * 异常转换为 Error
 */
fun <T> MutableLiveData<in ResultState<T>>.paresException(e: Throwable) {
    // handleException sorts the throwable into a network, parse, timeout, SSL or unknown error.
    this.value = ResultState.onAppError<T>(handleException(e))
}
