/*
 * Wraps the app's cart, goods-detail, payment and address-list server calls for screens to observe
 * or call back into. Each method builds a JSON request body from its arguments or from ids cached
 * in CacheUtil, then passes an ApiService call to the inherited request helper. Cart results
 * arrive through the cartData and cartChange LiveData fields, while the other methods hand results
 * to caller-supplied callbacks run on the main thread. Every method that passes an error block
 * shows the server's error message as a toast.
 */
package com.renronia.www.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.renronia.www.bean.AliPayModel
import com.renronia.www.bean.CartChangeBean
import com.renronia.www.bean.CartsBean
import com.renronia.www.bean.GoodsBean
import com.renronia.www.bean.MyAddressBean
import com.renronia.www.bean.PayBalanceModel
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.showToast
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.http.AppException
import com.renronia.www.utils.CacheUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

class RequestViewModel : BaseViewModel() {
//购物车
    var cartData = MutableLiveData<ResultState<CartsBean>>()
    /**
     * Receives a CartChangeBean only from addGoodsCart, and only when the item is selected.
     */
    var cartChange = MutableLiveData<CartChangeBean>()

    fun queryCartMessage() {
        var json = JSONObject().addParam("userId", CacheUtil.getUser()?.id)
            .addParam("shopId", CacheUtil.getShopinfo()?.id)
            .toBody()
        request({ApiFactory.create(ApiService::class.java).queryCartMessage(json)}, cartData, false)
    }

    /**
     * Only goodsId, num and isSelected go to the server; addNum and cartId are just copied into
     * the CartChangeBean for observers.
     */
    fun addGoodsCart(goodsId:String, num:Int, addNum:Int, isSelected: Boolean, cartId:String?=null) {
        var json = JSONObject().addParam("id", goodsId)
            .addParam("num", num)
            .addParam("isSelected", if (isSelected) "1" else "0")
            .addParam("shopId", CacheUtil.getShopinfo()?.id)
            .toBody()
        request({ApiFactory.create(ApiService::class.java).operationCartMessage( body = json)}, {
            var changeInfo = CartChangeBean(it?.result, goodsId, num, addNum, cartId)
            // With isSelected false, the request still runs but observers of cartChange hear
            // nothing.
            if (isSelected) cartChange.postValue(changeInfo)
        }, {
            showToast(it.errorMsg)
        }, true)
    }

    //商品详情
    var mallGoodsDetail = MutableLiveData<ResultState<GoodsBean>>()

    fun getMallGoodsDetailModel(goodsId: String?, responseBlock: (goods: GoodsBean) -> Unit) {
        // Both ids are parsed to Int here, so a non-numeric id throws before any request is sent.
        val map = hashMapOf("shopId" to CacheUtil.getShopinfo()?.id?.toInt(), "goodsId" to goodsId?.toInt())
        val json = Gson().toJson(map)
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        request({ApiFactory.create(ApiService::class.java).getMallGoodsDetailModel(body)}, {
            // The callback is moved onto Dispatchers.Main, so callers may touch views in it
            // whatever thread the success block runs on.
            viewModelScope.launch {
                withContext(Dispatchers.Main){responseBlock(it)}
            }
        }, isShowDialog = true)
    }


    //余额支付
    fun selfBalancePay(orderNo: String?, responseBlock: (result: PayBalanceModel) -> Unit, errorBlock:((e: AppException) -> Unit)? = null ){
        val map = hashMapOf("orderNo" to orderNo)
        val json = Gson().toJson(map)
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        request({ApiFactory.create(ApiService::class.java).balancePay(body  )}, {
            viewModelScope.launch {
                withContext(Dispatchers.Main){responseBlock(it)}
            }
        }, {
            // The optional caller callback runs before the toast, and both receive the same
            // AppException.
            errorBlock?.invoke(it)
            showToast(it.errorMsg)
        }, true)
    }
    //支付宝支付
    fun aliPay(orderNo: String?, responseBlock: (result: AliPayModel) -> Unit ) {
        val map = hashMapOf("orderNo" to orderNo)
        val json = Gson().toJson(map)
        val body = json.toRequestBody("application/json;charset=utf-8".toMediaType())
        request({ApiFactory.create(ApiService::class.java).aliPay(body  )}, {
            viewModelScope.launch {
                withContext(Dispatchers.Main){responseBlock(it)}
            }
        }, {
            showToast(it.errorMsg)
        }, true)
    }
    /**
     * errorBlock defaults to a no-op and gets only the error message, not the exception.
     */
    fun getAddressList(responseBlock: (addresses: List<MyAddressBean>) -> Unit, errorBlock:((msg: String) -> Unit)={} ) {
        val json = JSONObject().addParam("mid", CacheUtil.getUser()?.id)
            .toBody()
        request({ApiFactory.create(ApiService::class.java).getAddressList(json)}, {
            viewModelScope.launch {
                withContext(Dispatchers.Main){responseBlock(it)}
            }
        }, {
            showToast(it.errorMsg)
            errorBlock(it.errorMsg)
        }, true)
    }

    companion object {
        /**
         * A compile-time constant on the companion, so other classes can reference it without an
         * instance.
         */
        const val SDK_PAY_FLAG = 464663
    }

}
