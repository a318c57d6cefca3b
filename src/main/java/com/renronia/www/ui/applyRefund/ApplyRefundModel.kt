/*
 * Holds the order and a partial-refund flag for a refund application screen, and sends the refund
 * request. applyRefund packs its arguments into a JSON body and posts it through the API service
 * using the base request helper. The response is passed to the caller's block on the main thread,
 * and errors are shown as a toast.
 */
package com.renronia.www.ui.applyRefund

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.OrderBean
import com.renronia.www.bean.RefundApplyResponse
import com.renronia.www.expand.request
import com.renronia.www.expand.showToast
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class ApplyRefundModel : BaseViewModel() {
    var orderBean = MutableLiveData<OrderBean>()
    /**
     * Starts as false.
     */
    var canPartRefund = MutableLiveData(false)

    fun applyRefund(orderId: String, type: Int, mark: String, refundMark: String, refund: List<HashMap<String,String?>>?, responseBlock: (RefundApplyResponse) -> (Unit)) {
        val params = hashMapOf(
            "orderId" to orderId,
            "type" to type,
            "mark" to mark,
            "refundMark" to refundMark,
            "refund" to refund
        )
        // Gson leaves out map entries whose value is null by default, so a null refund list drops
        // the "refund" key from the JSON.
        val jsonData = Gson().toJson(params)
        val requestBody =
            jsonData.toRequestBody("application/json;charset=utf-8".toMediaType())

        request(
            {
                ApiFactory.create(ApiService::class.java).refundApply(requestBody)
            }, {
                // Switching to Main lets responseBlock update the UI whatever thread the success
                // callback runs on.
                viewModelScope.launch {
                    withContext(Dispatchers.Main) {
                        responseBlock(it)
                    }
                }
            }, { showToast(it.errorMsg) }, true
        )
    }

}
