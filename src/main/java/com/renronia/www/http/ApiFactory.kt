/*
 * Builds Retrofit services over an OkHttp client whose application interceptors run in the order
 * they are added. Each call first has some absolute hosts redirected to a configured base, then is
 * logged, then gets the common headers and signature. Every call to create builds a fresh Retrofit
 * and client.
 */
package com.renronia.www.http

import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Md5Utils
import com.renronia.www.utils.Utils

import java.nio.charset.StandardCharsets

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import okio.Buffer

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object ApiFactory {

    private var loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()

    fun getRetrofit(): Retrofit {
        return Retrofit.Builder()
            .client(getHttpClient())
            .baseUrl(System.getProperty("app.baseUrl", "https://apigw.shop.example/"))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    private fun getHttpClient(): OkHttpClient {
        // Setting the level here means each client built afterwards logs full request and response
        // bodies.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return OkHttpClient().newBuilder()
            .addInterceptor(standInHostInterceptor)
            .addInterceptor(loggingInterceptor)
            .addInterceptor(authInterceptor)
            .build()
    }

    // With app.baseUrl set, the absolute URLs (map web service, analytics, WeChat) go to that host too
    private val standInHostInterceptor = Interceptor {
        // The base is read again on every request, so it can change at runtime. If it is unset or
        // does not parse, nothing is redirected.
        val base = System.getProperty("app.baseUrl")?.toHttpUrlOrNull()
        val url = it.request().url
        if (base == null || url.host !in setOf("apis.map.qq.com", "data.records.example", "api.weixin.qq.com")) {
            it.proceed(it.request())
        } else {
            it.proceed(it.request().newBuilder()
                .url(url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()).build())
        }
    }

    // Adds the common headers and an MD5 signature over secret, request time and body
    private val authInterceptor = Interceptor {

        var requestBodyStr: String?
        with(it) {
            val requestBody = this.request().body
            val buffer = Buffer()
            // A request with no body leaves the buffer empty, so the signed string ends with an
            // empty body.
            requestBody?.writeTo(buffer)
            // The charset from the body's content type is used when it has one. Otherwise UTF-8 is
            // used, so the string read matches the bytes sent.
            val charset =
                requestBody?.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            requestBodyStr = buffer.readString(charset)
            val time = System.currentTimeMillis()
            // The server can only check this signature if it builds the same prefix, time and body
            // string. The same time value also goes into the reqtime header.
            val signStr = "SIGN_SECRET_PLACEHOLDER|$time|$requestBodyStr"
            val newRequest = this.request()
                .newBuilder()
                .addHeader("appVersion", "2.8.1")
                .addHeader("reqtime", time.toString())
                .addHeader("platform", 2.toString())
                .addHeader("terminal", 1.toString())
                .addHeader("chennel", Utils.getAppMetaData())
                .addHeader("token", CacheUtil.getToken() ?: "")
                .addHeader("sign", Md5Utils.digest(signStr))
                .build()
            // The new request keeps the original body object; only its bytes were copied into the
            // buffer.
            it.proceed(newRequest)
        }
    }

    fun <T> create(serviceClass: Class<T>): T = getRetrofit().create(serviceClass)

    /**
     * A reified shorthand, so callers can write create<MyApi>() instead of passing the class.
     */
    inline fun <reified T> create(): T = create(T::class.java)

}
