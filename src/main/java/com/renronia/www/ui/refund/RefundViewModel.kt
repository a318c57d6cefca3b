/*
 * Holds the after-sale and refund lists shared by the refund screens and loads both in one request
 * keyed by the cached user's id.
 */
package com.renronia.www.ui.refund

import androidx.lifecycle.MutableLiveData

import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.SaleAndRefundList
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.CacheUtil

import org.json.JSONObject

class RefundViewModel : BaseViewModel() {

    var refundData = MutableLiveData<ResultState<SaleAndRefundList>>()

    fun getRefundData(refresh: Boolean) {
        val json = JSONObject()
        // If no user is cached, the id passed to addParam is null.
        val body = json.addParam("userId", CacheUtil.getUser()?.id).toBody()
        // The result is posted to refundData, and request gets the inverse of refresh as its third
        // argument.
        request({ ApiFactory.create(ApiService::class.java).queryAfterSaleAndRefundList(body) }, refundData, !refresh)
    }

}
