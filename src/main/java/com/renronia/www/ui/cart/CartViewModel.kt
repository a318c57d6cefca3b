/*
 * Sends the cart screen's requests to the server. Each method builds a JSON body from the cached
 * user and shop ids plus its arguments, then calls an ApiService endpoint through request. Hot
 * recommendations are posted to the recommedGoodsBean LiveData. Cart operations pass their
 * CartOperationResult to the caller's callback on the main thread.
 */
package com.renronia.www.ui.cart

import android.os.Parcelable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.CartOperationResult
import com.renronia.www.bean.CartsBean
import com.renronia.www.bean.GoodsBean
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.showToast
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.CacheUtil
import kotlinx.android.parcel.Parcelize
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

class CartViewModel : BaseViewModel() {
    var recommedGoodsBean = MutableLiveData<List<GoodsBean>>()
    var viewCartItemList = MutableLiveData<CartsBean?>()

    /**
     * Parcelable, so each item's id, quantity and selection flag can travel in a Bundle or Intent.
     */
    @Parcelize
    data class GoodsBeanParam(
        val id: String?,
        val num: Int?,
        // isSelected: 0 未选中 1 选中
        val isSelected: String
    ) : Parcelable

    companion object{
        const val purchaseCap = 5000
    }

    /**
     * The list is wrapped element by element into a JSONArray under goodsIdList. The callback runs
     * inside viewModelScope, so it is dropped if the ViewModel is cleared first.
     */
    fun clearGoods(array: List<*>, responseBlock: (CartOperationResult) -> Unit) {
        val jsonArray = JSONArray(array)
        val json = JSONObject().addParam("userId", CacheUtil.getUser()?.id)
            .addParam("goodsIdList", jsonArray)
        request({ ApiFactory.create(ApiService::class.java).clearCartForGoods(json.toBody()) }, {
            viewModelScope.launch {
                withContext(Dispatchers.Main) {
                    responseBlock(it)
                }
            }
        }, isShowDialog = false)
    }

    /**
     * The shop id falls back to 0 when no shop is cached. The posted list is null when the reply
     * or its goodsInfoList is null, so observers must accept null.
     */
    fun getHotData() {
        val json = JSONObject()
            .addParam("shopId", CacheUtil.getShopinfo()?.id ?: 0)
        request({ ApiFactory.create(ApiService::class.java).listHotRecommendGoods(json.toBody()) }, {
            recommedGoodsBean.postValue(it?.goodsInfoList)
        }, isShowDialog = false)
    }

    /**
     * num is sent as a string and isSelected as "1" or "0", matching the GoodsBeanParam flag
     * convention.
     */
    fun operCartItem(
        id: String,
        num: Int,
        isSelected: Boolean,
        responseBlock: (CartOperationResult) -> Unit
    ) {
        val json = JSONObject()
            .addParam("shopId", CacheUtil.getShopinfo()?.id ?: 0)
            .addParam("userId", CacheUtil.getUser()?.id)
            .addParam("id", id)
            .addParam("num", num.toString())
            .addParam("isSelected", if (isSelected) "1" else "0")
            .addParam("shopId", CacheUtil.getShopinfo()?.id)
        request({ ApiFactory.create(ApiService::class.java).operationCartMessage(json.toBody()) }, {
            // A null reply skips responseBlock, so the caller gets no callback. A failure only
            // shows the error message as a toast.
            if (null !== it) {
                viewModelScope.launch {
                    withContext(Dispatchers.Main) {
                        responseBlock(it)
                    }
                }
            }
        }, {
            showToast(it.errorMsg)
        }, isShowDialog = false)
    }

    /**
     * goodsId is optional and defaults to null. As in operCartItem, a null reply is ignored and a
     * failure is toasted.
     */
    fun updateIsSelected(
        isSelected: Boolean,
        goodsId: String? = null,
        responseBlock: (CartOperationResult) -> Unit
    ) {
        val json = JSONObject()
            .addParam("userId", CacheUtil.getUser()?.id)
            .addParam("goodsId", goodsId)
            .addParam("isSelected", if (isSelected) "1" else "0")
        request({ ApiFactory.create(ApiService::class.java).updateIsSelected(json.toBody()) }, {
            if (null !== it)
                viewModelScope.launch {
                    withContext(Dispatchers.Main) {
                        responseBlock(it)
                    }
                }
        }, {
            showToast(it.errorMsg)
        }, isShowDialog = false)
    }
}
