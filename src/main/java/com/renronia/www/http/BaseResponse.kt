/*
 * Abstract reply wrapper. request and paresResult call isSucces to choose between the data and an
 * AppException built from the code and message.
 */
package com.renronia.www.http

/**
 * 服务器返回数据的基类，request 据此判断业务是否成功
 */
abstract class BaseResponse<out T> {

    //请求是否成功
    abstract fun isSucces(): Boolean

    abstract fun getResponseCode(): Int

    abstract fun getResponseData(): T

    abstract fun getResponseMsg(): String?
}
