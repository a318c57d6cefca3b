/*
 * Holds an error code, a display message and a log text; one constructor takes a server code and
 * message with fallbacks, and the other copies the code and text from an Error entry.
 */
package com.renronia.www.http

import androidx.annotation.Keep

@Keep
class AppException : Exception {
    var errorMsg: String //错误消息
    var errCode: Int = 0 //错误码
    var errorLog: String? = null  //错误日志

    // 一般在返回错误的时候使用
    constructor(errCode: Int, error: String?, errorLog: String? = "") : super(error) {
        this.errorMsg = error ?: "请求失败，请稍后再试"
        this.errCode = errCode
        this.errorLog = errorLog ?: this.errorMsg
    }

    // 一般在捕获本地运行错误的时候使用
    constructor(error: Error, e: Throwable?) {
        errCode = error.key
        errorMsg = error.getValue()
        errorLog = e?.message
    }
}
