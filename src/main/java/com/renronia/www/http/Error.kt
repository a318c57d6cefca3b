package com.renronia.www.http

import androidx.annotation.Keep

@Keep
enum class Error private constructor(private val code: Int, private val err: String) {
    /**
     * 未知错误
     */
    UNKNOWN(1000, "请求失败，请稍后再试"),

    /**
     * 解析错误
     */
    PARSE_ERROR(1001, "解析错误，请稍后再试"),

    /**
     * 网络错误
     */
    NETWORK_ERROR(1002, "网络连接错误，请稍后重试"),

    /**
     * 证书出错
     */
    SSL_ERROR(1004, "证书出错，请稍后再试"),

    /**
     * 登录异常
     */
    LOGINOUT_ERROR(3401, "登录异常，需要登录"),
    /**
     * This code is 350; the other entries use four-digit codes.
     */
    MEMBER_IS_LOGOUT(350, "该会员已注销"),

    /**
     * 服务名错误
     */
    NETHOST_ERROR(3404, "服务名错误"),

    /**
     * 超时
     */
    TIMEOUT_ERROR(1006, "网络连接超时，请稍后重试");

    /**
     * Read by AppException(Error, Throwable?) to fill errorMsg; errCode comes from key.
     */
    fun getValue(): String {
        return err
    }

    val key: Int
        get() = code
}
