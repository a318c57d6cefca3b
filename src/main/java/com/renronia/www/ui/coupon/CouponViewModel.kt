/*
 * Talks to the coupon backend: it pages through a customer's coupons by tab, loads the coupons for
 * an order, and applies one coupon to an order. Each method builds a map from its arguments plus
 * the cached user and shop ids, serializes it with Gson into a JSON body, and passes the API call
 * to the shared request helper. Successful results reach the caller's callback on the main
 * dispatcher, and failures show a toast. The methods here do not write the LiveData fields.
 */
package com.renronia.www.ui.coupon

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.CouponUsedRespModel
import com.renronia.www.bean.OrderCouponModel
import com.renronia.www.bean.QueryCusTicketListModel
import com.renronia.www.comment.PAGE_SIZE
import com.renronia.www.expand.request
import com.renronia.www.expand.showToast
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.http.AppException
import com.renronia.www.utils.CacheUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CouponViewModel : BaseViewModel() {
    var payKey = MutableLiveData<String>()
    val dealType = MutableLiveData<Int>()

    var mOrderCouponModel = MutableLiveData<OrderCouponModel>()

    //页码从0开始
    var pageIndex = MutableLiveData<Int>(0)

    var mCouponUsedRespModel = MutableLiveData<CouponUsedRespModel>()

    var cityDelivery = MutableLiveData<Int>()

    fun getCounponListByTab(
        tabIndex: Int,
        pageIndex: Int,
        pageSize: Int = PAGE_SIZE,
        responseBlock: (queryCusTicketListModel: QueryCusTicketListModel) -> Unit,
        errorBlock: ((AppException) -> Unit)? = null
    ) {
        // Page, page size and tab are sent as strings, so pageIndex 0 becomes "0". With Gson's
        // default settings, a null cusCode is left out of the JSON instead of being sent as null.
        val map =
            hashMapOf("fCusCode" to CacheUtil.getUser()?.cusCode,
                "page" to pageIndex.toString(),
                "pageSize" to pageSize.toString(),
                "fType" to tabIndex.toString()

            )

        val mediaType = "application/json;charset=utf-8".toMediaType()
        val body = Gson().toJson(map).toRequestBody(mediaType)
        request(
            {
                ApiFactory.create(ApiService::class.java).queryCusTicketListUrl(body)
            },
            { model ->
                viewModelScope.launch {
                    // The callback is moved onto the main dispatcher so the caller can update
                    // views from it.
                    withContext(Dispatchers.Main) {
                        responseBlock(model)
                    }
                }
            },
            {
                // The toast is shown first, and then errorBlock runs if the caller passed one, so
                // callers with no errorBlock still see the message.
                showToast(it.errorMsg)
                errorBlock?.invoke(it)
            }, false
        )
    }


    fun queryOrderCoupon(
        payKey: String? = null,
        dealType: Int,
        responseBlock: (orderCouponModel: OrderCouponModel) -> Unit
    ) {
        // Unlike the list query, dealType is sent as a JSON number rather than a string.
        val map =
            hashMapOf(
                "payKey" to payKey,
                "appVersion" to "2.8.1",
                "userId" to CacheUtil.getUser()?.id,
                "shopId" to CacheUtil.getShopinfo()?.id,
                "dealType" to dealType,
            )

        val mediaType = "application/json;charset=utf-8".toMediaType()
        val body = Gson().toJson(map).toRequestBody(mediaType)
        request(
            {
                ApiFactory.create(ApiService::class.java).queryOrderCoupon(body)
            },
            {
                // A null response returns from the lambda without calling responseBlock, so the
                // caller gets neither a callback nor a toast.
                it ?: return@request
                viewModelScope.launch {
                    withContext(Dispatchers.Main) {
                        responseBlock(it)
                    }
                }
            },
            {
                showToast(it.errorMsg)
            }, true
        )
    }

    fun usedCoupon(
        payKey: String?,
        ticketDeductType: Int?,
        ticketTypeCode: String?,
        ticketCode: String?,
        ticketType: Int?,
        status: Boolean?,
        dealType: Int?,
        cityDelivery: Int?,
        ticketSource: String?,
        responseBlock: (couponUsedRespModel: CouponUsedRespModel) -> Unit
    ) {
        // Each nullable argument goes into the map unchanged. Under Gson's defaults, any argument
        // passed as null is dropped from the body. For example, status = null sends no status key
        // at all.
        val map =
            hashMapOf(
                "payKey" to payKey,
                "appVersion" to "2.8.1",
                "userId" to CacheUtil.getUser()?.id,
                "shopId" to CacheUtil.getShopinfo()?.id,
                "ticketDeductType" to ticketDeductType,//1充值，2抵扣，3组合。
                "ticketTypeCode" to ticketTypeCode,
                "ticketCode" to ticketCode,
                "ticketType" to ticketType,
                "status" to status,
                "dealType" to dealType,
                "cityDelivery" to cityDelivery,
                "ticketSource" to ticketSource//优惠券来源
            )
        val mediaType = "application/json;charset=utf-8".toMediaType()
        val body = Gson().toJson(map).toRequestBody(mediaType)
        request(
            {
                ApiFactory.create(ApiService::class.java).usedCoupon(body)
            },
            {
                // As in queryOrderCoupon, a null result ends here silently.
                it ?: return@request
                viewModelScope.launch {
                    withContext(Dispatchers.Main) {
                        responseBlock(it)
                    }
                }
            },
            {
                showToast(it.errorMsg)
            }, true
        )
    }

    fun getCounponList() {}

    fun queryOrderCoupon() {}
}
