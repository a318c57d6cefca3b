package com.renronia.www.http

/**
 * Wraps a server reply in BaseResponse; a reply counts as successful when code is 1 or 200, or
 * when success is true.
 */
data class ApiResponse<T>(
    val code: Int,
    val data: T,
    val msg: String?,
    val success: Boolean
) : BaseResponse<T>() {

    override fun isSucces(): Boolean {
        return code == 1 || code == 200 || success
    }

    override fun getResponseCode() = code

    override fun getResponseData(): T = data

    override fun getResponseMsg(): String? = msg

}
