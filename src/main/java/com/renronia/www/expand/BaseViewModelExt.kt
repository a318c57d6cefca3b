/*
 * Connects view-model network calls to the screens that show them. request and requestNoCheck
 * launch in viewModelScope and run the suspend block. They either post show and dismiss signals
 * through loadingChange or write Loading, Success and Error into a ResultState LiveData. Every
 * failure is turned into an AppException by handleException. On the screen side, parseState reads
 * a ResultState and drives the loading dialog plus the success and error callbacks, for fragments
 * and activities alike, through one private function. launch moves plain blocking work to the IO
 * dispatcher and hands the result back on the scope's dispatcher.
 */
package com.renronia.www.expand

import android.net.ParseException
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonParseException
import com.google.gson.stream.MalformedJsonException
import com.renronia.www.base.BaseActivity
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.BaseViewModel
import com.renronia.www.http.AppException
import com.renronia.www.http.BaseResponse
import com.renronia.www.http.Error
import com.renronia.www.utils.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * 显示页面状态，这里有个技巧，成功回调在第一个，其后两个带默认值的回调可省
 * @param resultState 接口返回值（LiveData 还没有值时为 null，不处理）
 * @param onLoading 加载中
 * @param onSuccess 成功回调
 * @param onError 失败回调
 */
fun <T> BaseFragment<*, *>.parseState(
    resultState: ResultState<T>?,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = parseState(resultState, { showLoading(it) }, { dismissLoading() }, onSuccess, onError, onLoading)

/**
 * 只处理成功的写法：parseState(resultState) { ... }
 */
fun <T> BaseFragment<*, *>.parseState(resultState: ResultState<T>?, onSuccess: (T) -> Unit) {
    // The short form passes null for onError and onLoading. An Error then only closes the loading
    // dialog.
    parseState(resultState, onSuccess, null, null)
}

/**
 * Activity 中显示页面状态
 */
fun <T> BaseActivity<*, *>.parseState(
    resultState: ResultState<T>?,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)? = null,
    onLoading: (() -> Unit)? = null
) = parseState(resultState, { showLoading(it) }, { dismissLoading() }, onSuccess, onError, onLoading)

/**
 * The activity short form works the same way: errors only close the loading dialog.
 */
fun <T> BaseActivity<*, *>.parseState(resultState: ResultState<T>?, onSuccess: (T) -> Unit) {
    parseState(resultState, onSuccess, null, null)
}

/**
 * The loading show and dismiss actions arrive as lambdas, so this one function serves both host
 * types.
 */
private fun <T> parseState(
    resultState: ResultState<T>?,
    showLoading: (String) -> Unit,
    dismissLoading: () -> Unit,
    onSuccess: (T) -> Unit,
    onError: ((AppException) -> Unit)?,
    onLoading: (() -> Unit)?
) {
    when (resultState) {
        is ResultState.Loading -> {
            // Loading opens the dialog with its message before the optional onLoading runs.
            showLoading(resultState.loadingMessage)
            onLoading?.invoke()
        }
        is ResultState.Success -> {
            // Success and Error both close the dialog first, even if no Loading state was ever
            // sent.
            dismissLoading()
            onSuccess(resultState.data)
        }
        is ResultState.Error -> {
            dismissLoading()
            onError?.invoke(resultState.error)
        }
        //还没有结果
        null -> {}
    }
}

/**
 * net request 不校验请求结果数据是否是成功
 * @param block 请求体方法
 * @param resultState 请求回调的ResultState数据
 * @param isShowDialog 是否显示加载框（showDialog 同义）
 * @param loadingMessage 加载框提示内容
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    resultState: MutableLiveData<in ResultState<T>>,
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中...",
    showDialog: Boolean = false
): Job {
    // resultState.value is set directly, which LiveData only allows on the main thread.
    // viewModelScope's main dispatcher meets that rule.
    return viewModelScope.launch {
        // An exception from block, such as a network or parsing failure, is caught here and
        // becomes an Error state instead of escaping the coroutine.
        runCatching {
            // Either flag being true writes Loading before the request starts. With both false,
            // the screen gets no Loading state.
            if (isShowDialog || showDialog) resultState.value = ResultState.onAppLoading<T>(loadingMessage)
            //请求体
            block()
        }.onSuccess {
            // paresResult checks the business code, so a response whose isSucces is false still
            // ends as Error.
            resultState.paresResult(it)
        }.onFailure {
            Logger.d("request error--->${it.message}")
            resultState.paresException(it)
        }
    }
}

/**
 * 过滤服务器结果，失败抛异常
 * @param block 请求体方法
 * @param success 成功回调
 * @param error 失败回调 可不传
 * @param isShowDialog 是否显示加载框（showLoading 同义）
 * @param loadingMessage 加载框提示内容
 */
fun <T> BaseViewModel.request(
    block: suspend () -> BaseResponse<T>,
    success: (T) -> Unit,
    error: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中...",
    showLoading: Boolean = false
): Job {
    // The two flags mean the same thing. Either one being true turns on both the show and the
    // dismiss signals.
    val dialog = isShowDialog || showLoading
    return viewModelScope.launch {
        runCatching {
            // postValue is used, so the dialog change is delivered later on the main thread rather
            // than immediately.
            if (dialog) loadingChange.showDialog.postValue(loadingMessage)
            //请求体
            block()
        }.onSuccess {
            //网络请求成功 关闭弹窗
            if (dialog) loadingChange.dismissDialog.postValue(false)
            // The inner runCatching also catches an exception thrown by success itself and hands
            // it to error as an AppException.
            runCatching {
                //校验请求结果码是否正确，不正确会抛出异常走下面的onFailure
                if (it.isSucces()) {
                    success(it.getResponseData())
                } else {
                    // A failing business code becomes AppException(code, msg), which
                    // handleException returns unchanged.
                    throw AppException(it.getResponseCode(), it.getResponseMsg())
                }
            }.onFailure { e ->
                Logger.d("request error--->${e.message}")
                // Both a bad business code and a crash inside success arrive here.
                error(handleException(e))
            }
        }.onFailure {
            //网络请求异常 关闭弹窗
            if (dialog) loadingChange.dismissDialog.postValue(false)
            Logger.d("request error--->${it.message}")
            // This is the network-level failure: the dialog has just been closed, and error gets
            // the classified exception.
            error(handleException(it))
        }
    }
}

/**
 * 不过滤请求结果
 * @param block 请求体 必须要用suspend关键字修饰
 * @param onSuccess 成功回调
 * @param onFail 失败回调 可不给
 * @param isShowDialog 是否显示加载框
 * @param loadingMessage 加载框提示内容
 */
fun <T> BaseViewModel.requestNoCheck(
    block: suspend () -> T,
    onSuccess: (T) -> Unit,
    onFail: (AppException) -> Unit = {},
    isShowDialog: Boolean = false,
    loadingMessage: String = "请求网络中..."
): Job {
    // There is no business-code check. block's result goes straight to onSuccess, and an exception
    // thrown inside onSuccess is not caught by this runCatching.
    return viewModelScope.launch {
        runCatching {
            if (isShowDialog) loadingChange.showDialog.postValue(loadingMessage)
            //请求体
            block()
        }.onSuccess {
            if (isShowDialog) loadingChange.dismissDialog.postValue(false)
            onSuccess(it)
        }.onFailure {
            if (isShowDialog) loadingChange.dismissDialog.postValue(false)
            Logger.d("requestNoCheck error--->${it.message}")
            onFail(handleException(it))
        }
    }
}

/**
 * 调用携程：block 在 IO 线程执行，结果回到主线程
 * @param block 操作耗时操作任务
 * @param success 成功回调
 * @param error 失败回调 可不给
 */
fun <T> BaseViewModel.launch(
    block: () -> T,
    success: (T) -> Unit,
    error: (Throwable) -> Unit = {}
): Job {
    // block is a plain function, not suspend, and is meant for blocking work moved off the main
    // thread.
    return viewModelScope.launch {
        runCatching {
            // Only block runs on IO. The result comes back on viewModelScope's main dispatcher, so
            // success can touch views and LiveData.
            withContext(Dispatchers.IO) {
                block()
            }
        }.onSuccess {
            success(it)
        }.onFailure {
            // error receives the raw Throwable, not an AppException.
            error(it)
        }
    }
}

/**
 * 统一处理异常，转为 AppException
 */
fun handleException(e: Throwable?): AppException {
    // An AppException passes through unchanged, so a business error keeps its code. Other types
    // map by class. For example, SocketTimeoutException becomes TIMEOUT_ERROR, while
    // HttpException, ConnectException and UnknownHostException all become NETWORK_ERROR.
    return when (e) {
        // A null input gives UNKNOWN with a null cause.
        null -> AppException(Error.UNKNOWN, e)
        is AppException -> e
        is HttpException -> AppException(Error.NETWORK_ERROR, e)
        is JsonParseException, is JSONException, is ParseException, is MalformedJsonException ->
            AppException(Error.PARSE_ERROR, e)
        is ConnectException, is UnknownHostException -> AppException(Error.NETWORK_ERROR, e)
        is SocketTimeoutException -> AppException(Error.TIMEOUT_ERROR, e)
        is SSLException -> AppException(Error.SSL_ERROR, e)
        else -> AppException(Error.UNKNOWN, e)
    }
}
