/*
 * Fetches an order's details, cancels an order and sends an order number to the anotherOneOrder
 * endpoint, each by posting a JSON body through the shared request helper, which publishes the
 * outcome into the LiveData field the screen observes. A countdown coroutine, kept in
 * countdownJob, pushes remaining seconds into downtimer. Fetching details stops that countdown
 * first.
 */
package com.renronia.www.ui.orderdetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.OrderBean
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.TimeUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.json.JSONObject

class OrderDetailViewModel : BaseViewModel() {
    /**
     * Set by startDownTime and stopped only through cancleTime.
     */
    private var countdownJob: Job? = null
    var orderDataDetail = MutableLiveData<ResultState<OrderBean?>>()
    var refreshView = MutableLiveData<ResultState<Any?>>()
    var anotherOrderDetail = MutableLiveData<ResultState<Any?>>()
    var downtimer = MutableLiveData<Long>()
    fun getOrderDetail(orderNo: String?, orderType: String) {
        // Stops the running countdown before reloading, so the old timer does not keep updating
        // downtimer while the new details arrive.
        cancleTime()
        val param = JSONObject()
            .addParam("userId", CacheUtil.getUser()?.id)
            .addParam("orderType", orderType)
            .addParam("orderNo", orderNo)
        val body = param.toBody()
        request({ ApiFactory.create(ApiService::class.java).getOrderDetails(body) }, orderDataDetail, true)
    }

    fun startDownTime(createAt: String) {
        val timer = TimeUtils.getTimer(createAt)
        countdownJob = viewModelScope.launch {
            // Emits the remaining seconds once per second, down to zero
            flow {

                // Each step waits 1000 ms, so a timer of 3 emits 3, 2, 1, 0 over about four
                // seconds. A negative timer gives an empty range and emits nothing.
                for (i in timer downTo 0) {
                    emit(i)
                    delay(1000)
                }
            }.flowOn(Dispatchers.Default)
                .collect {
                    // flowOn moves only the emitting side to Default, while collection stays in
                    // viewModelScope on the main thread, so value can be set directly.
                    downtimer.value = it
                }
        }
    }

    fun cancleTime() {
        countdownJob?.let {
            if (!it.isCancelled) {
                it.cancel()
            }
        }
    }

    fun cancelOrder(id: String) {
        val params = JSONObject()
            .addParam("orderNo", id)
        val body = params.toBody()
        request({ ApiFactory.create(ApiService::class.java).cancelOrder(body) }, refreshView, true)

    }

    fun getAntherOrder(orderNo: String){
        val params = JSONObject()
            .addParam("orderNo", orderNo)
            .addParam("userId", CacheUtil.getUser()?.id)
        val body = params.toBody()
        request({ ApiFactory.create(ApiService::class.java).anotherOneOrder(body)}, anotherOrderDetail, true)
    }
}
