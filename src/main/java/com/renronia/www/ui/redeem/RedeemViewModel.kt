/*
 * Fetches the customer's points record one page at a time and publishes each result, success or
 * failure, on recordData for the fragment to observe. pageNum is shared between calls and tracks
 * the next page to ask for.
 */
package com.renronia.www.ui.redeem

import androidx.lifecycle.MutableLiveData

import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.CrmRecordListBean
import com.renronia.www.bean.PageData
import com.renronia.www.comment.PAGE_SIZE
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.Logger

import org.json.JSONObject

class RedeemViewModel : BaseViewModel() {
    /**
     * Next page to request. A refresh resets it to 1, and it advances only after a successful
     * response.
     */
    var pageNum = 1
    var recordData: MutableLiveData<PageData<CrmRecordListBean>> = MutableLiveData()
    fun getCrmRecordListData(refresh: Boolean, curCode: String?) {
        Logger.d("getCrmRecordListData $refresh")
        if (refresh) {
            pageNum = 1
        }
        val params = JSONObject()
            .addParam("cusCode", curCode)
            .addParam("pageNum", pageNum.toString())
            .addParam("pageSize", PAGE_SIZE.toString())
            .toBody()
        request({ ApiFactory.create(ApiService::class.java).getCusIntegraRecord(params) },
            {
                // Example: a refresh requests page 1, and success moves pageNum to 2, so the next
                // load-more asks for page 2. A failure leaves it unchanged, so a retry asks for
                // the same page.
                pageNum++
                // a full page of 10 means more records may follow
                recordData.postValue(PageData(isSucess = true, isRefresh = refresh, data = it, hasMore = it?.cusIntegraRecordList?.size==PAGE_SIZE, isEmpty = it?.cusIntegraRecordList?.size==0))
            },
            {
                recordData.postValue(PageData(false, it.errorMsg, refresh, CrmRecordListBean(),false))
            })
    }

}
