/*
 * Fetches one refund order by building a JSON body with the order number and the cached user's id,
 * then sending it to queryRefundInfo through request, which reports into refundData for the
 * fragment to observe. The userId is null when CacheUtil.getUser returns null.
 */
package com.renronia.www.ui.refundDetail

import androidx.lifecycle.MutableLiveData

import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.RefundOrderBean
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.CacheUtil

import org.json.JSONObject

class RefundDetailViewMode : BaseViewModel() {
    var refundData = MutableLiveData<ResultState<RefundOrderBean>>()

    fun getOderDetail(orderNo:String){
        val body = JSONObject().addParam(
            "orderNo",
            orderNo
        ).addParam("userId",CacheUtil.getUser()?.id).toBody()
        request({
            ApiFactory.create(ApiService::class.java).queryRefundInfo(body)
        },refundData, true)
    }
}
