/*
 * Collects analytics for page dwell time and user actions and sends them to the backend's
 * recordEvent endpoint. A page calls setResumeTick when it resumes, storing the current
 * millisecond time under its class. Later, getLingeringTick consumes that entry, computes how long
 * the page stayed, and reports it through viewEvent. clickEvent and viewEvent each build a JSON
 * body of channel, OS, device, app version and user fields plus the event details, then send it
 * with requestNoCheck, only logging the outcome.
 */
package com.renronia.www.base

import com.renronia.www.expand.addParam
import com.renronia.www.expand.requestNoCheck
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger
import com.renronia.www.utils.Utils
import org.json.JSONObject
import kotlin.reflect.KClass

/**
 * 埋点相关vm
 */
class BuriedPointViewModel : BaseViewModel() {

    /**
     * 当前页面进入resume的时间 用于暂存
     */
    private val pageResumeTickMap: MutableMap<KClass<*>, Long> by lazy {
        // Keyed by page class, so each class has one pending resume time; a second setResumeTick
        // before getLingeringTick overwrites the earlier time.
        HashMap<KClass<*>, Long>()
    }

    /**
     * 设置resume时间
     */
    fun setResumeTick(pageClass: KClass<*>) {
        pageResumeTickMap[pageClass] = System.currentTimeMillis()
    }

    /**
     * 获取停留时间
     * @return 直接返回停留时间 并且上报停留时间
     */
    fun getLingeringTick(pageClass: KClass<*>, event: Pair<String, String>): Long {
        // Elapsed milliseconds since the stored resume time, for example resume at 10000 and now
        // 13500 gives 3500; with no stored entry the result is 0.
        val lingeringTick =
            pageResumeTickMap[pageClass]?.run { System.currentTimeMillis() - this } ?: 0
        // Removing the entry makes each resume time count once; a second call without a new
        // setResumeTick yields 0 and reports nothing.
        pageResumeTickMap.remove(pageClass)
        // Zero or negative durations are still returned to the caller but are not reported.
        if (lingeringTick > 0) {
            // event.first is sent as both eventId and eventParentId.
            viewEvent(
                event.first,
                event.second,
                event.first,
                lingeringTick.toString()
            )
        }
        return lingeringTick
    }

    /**
     * 上报点击事件
     */
    fun clickEvent(
        eventId: String,
        eventName: String,
        pageId: String,
        eventParentId: String? = "unknow",
        pageStopTime: String? = "",
        enventContent:String = ""
    ) {
        // Unlike viewEvent, this body also carries pageId; userId is null when CacheUtil has no
        // cached user.
        val jsonReq = JSONObject()
            .addParam("source", 1)
            .addParam("channel", Utils.getAppMetaData())
            .addParam("pageId", pageId)
            .addParam("osVer", Utils.getSystemVersion())
            .addParam("deviceBrand", Utils.getDeviceBrand())
            .addParam("deviceModel", Utils.getSystemModel())
            .addParam("proVer", Utils.getProVer())
            .addParam("userId",CacheUtil.getUser()?.id)
            .addParam("eventType","1")
            .addParam("eventId", eventId)
            .addParam("eventName", eventName)
            .addParam("eventTime", "${System.currentTimeMillis()}")
            .addParam("eventParentId", eventParentId)
            .addParam("pageStopTime", pageStopTime)
            .addParam("enventContent",enventContent)
            .toBody()
        // Both outcomes are only logged, so the caller gets no result or error back and a failed
        // report is not retried here.
        requestNoCheck(
            { ApiFactory.create(ApiService::class.java).recordEvent(jsonReq) },
            onSuccess = {
                Logger.d("response===>$it")
            },
            onFail = {
                Logger.d("clickEvent error--->$it")
            }
        )
    }

    /**
     * 上报浏览事件
     */
    fun viewEvent(
        eventId: String,
        eventName: String,
        eventParentId: String,
        pageStopTime: String,
        enventContent:String = ""
    ) {
        // Same fields as clickEvent except pageId; getLingeringTick passes the dwell time here as
        // pageStopTime.
        val jsonReq = JSONObject()
            .addParam("source", 1)
            .addParam("channel", Utils.getAppMetaData())
            .addParam("osVer", Utils.getSystemVersion())
            .addParam("deviceBrand", Utils.getDeviceBrand())
            .addParam("deviceModel", Utils.getSystemModel())
            .addParam("proVer", Utils.getProVer())
            .addParam("userId",CacheUtil.getUser()?.id)
            .addParam("eventType","1")
            .addParam("eventId", eventId)
            .addParam("eventName", eventName)
            .addParam("eventTime", "${System.currentTimeMillis()}")
            .addParam("eventParentId", eventParentId)
            .addParam("pageStopTime", pageStopTime)
            .addParam("enventContent",enventContent)
            .toBody()
        requestNoCheck(
            { ApiFactory.create(ApiService::class.java).recordEvent(jsonReq) },
            onSuccess = {
                Logger.d("response===>$it")
            },
            onFail = {
                Logger.d("viewEvent error--->$it")
            }
        )
    }

}
