/*
 * Holds the state of an order-confirmation screen in LiveData fields and sends its settlement,
 * booking-time, coupon and order-submission requests. Each request method puts its arguments into
 * a HashMap, serializes it with Gson into a UTF-8 JSON body and hands an ApiService call to the
 * shared request helper with the loading indicator on. A non-null response goes to the caller's
 * callback on the main dispatcher, and a null response is dropped without calling it. Errors show
 * a toast, and only orderSettlement lets the caller handle them instead. The nested classes keep a
 * list of addresses to delete, and that list re-emits to its observers whenever it is edited.
 */
package com.renronia.www.ui.confirmOrder

import android.os.Parcel
import android.os.Parcelable

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.renronia.www.BR
import com.renronia.www.base.BaseViewModel
import com.renronia.www.base.TwoArray
import com.renronia.www.bean.BookingTimeModel
import com.renronia.www.bean.CouponUsedRespModel
import com.renronia.www.bean.LocationShopBean
import com.renronia.www.bean.MyAddressBean
import com.renronia.www.bean.OrderCouponModel
import com.renronia.www.bean.OrderSettlementModel
import com.renronia.www.bean.ShopBean
import com.renronia.www.bean.TradeOrderRespModel
import com.renronia.www.expand.request
import com.renronia.www.expand.showToast
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.http.AppException
import com.renronia.www.ui.cart.CartViewModel
import com.renronia.www.utils.CacheUtil

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Screen state and network calls for confirming an order. Callers read the LiveData fields and
 * pass the chosen values into the request methods.
 */
class ConfirmOrderViewModel : BaseViewModel(){

    var isPickUpSelf: MutableLiveData<Boolean> = MutableLiveData()
    var mOrderSettlementModel: MutableLiveData<OrderSettlementModel> = MutableLiveData()
    var goodsList: MutableLiveData<List<CartViewModel.GoodsBeanParam>> = MutableLiveData()
    var selectedMyAddressBean: MutableLiveData<MyAddressBean> = MutableLiveData()
    var selectedShopInfoBean: MutableLiveData<ShopBean> = MutableLiveData()
    var selectedSelfShopInfoBean: MutableLiveData<ShopBean> = MutableLiveData()
    var payKey: MutableLiveData<OrderCouponModel> = MutableLiveData()
    var fromSelectCoupon: MutableLiveData<CouponUsedRespModel> = MutableLiveData()
    var specialLocationShopBean: MutableLiveData<LocationShopBean> = MutableLiveData()
    /**
     * Lazily created on first access from the cached shop. A later change to the cache is not
     * reflected unless the value is set again.
     */
    val defaultShopBean: MutableLiveData<ShopBean> by lazy {
        MutableLiveData<ShopBean>(CacheUtil.getShopinfo())
    }
    var pickUpLocationShopBean: MutableLiveData<LocationShopBean> = MutableLiveData()
    var twoShopBeanRecord: TwoArray<ShopBean> = TwoArray<ShopBean>()

    /**
     * Sums the num of every goodDetails entry, so nums 2 and 3 give 5. A null model or a null
     * goodDetails list gives 0, and every entry must have a non-null num.
     */
    fun getTotalGoodsCount(model: OrderSettlementModel?): Int {
        var rst = 0
        model?.let {
            if (model.goodDetails != null) {
                for (goods in model.goodDetails!!) {
                    rst += goods.num!!.toInt()
                }
            }
        }
        return rst
    }

    /**
     * 下单结算接口
     */
    fun orderSettlement(
        shopId: String?,
        dealType: String,
        orderType: String, goods: List<CartViewModel.GoodsBeanParam>, retirementPrompt: Boolean = true, cityDelivery: Int,
        responseErrorBlock: ((e: AppException) -> Unit)?,
        responseBlock: (model: OrderSettlementModel) -> Unit
    ) {
        // The cityDelivery argument is sent under the key shanSongFlag, while submitOrder sends it
        // as cityDelivery. userId comes from the cached user and is null when no user is cached.
        val bean = hashMapOf(
            "orderType" to orderType,
            "dealType" to dealType,
            "goods" to goods,
            "userId" to CacheUtil.getUser()?.id,
            "shopId" to shopId,
            "appVersion" to "2.8.1",
            "retirementPrompt" to retirementPrompt,
            "shanSongFlag" to cityDelivery
        )
        val json = Gson().toJson(bean)
        val body =
            json.toRequestBody("application/json;charset=utf-8".toMediaType())
        // Runs the ApiService call through the shared helper. The success branch returns to the
        // main dispatcher so that responseBlock can touch the UI.
        request(
            block = { ApiFactory.create(ApiService::class.java).orderSettlement(body) },
            success = {
                it?.run {
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            responseBlock(this@run)
                        }
                    }
                }
            },
            error = {
                if (responseErrorBlock == null) {
                    showToast(it.errorMsg)
                } else {
                    responseErrorBlock(it)
                }
            },
            showLoading = true
        )
    }

    /**
     * Requests the bookable delivery or pickup times for a shop. orderType defaults to 1 when it
     * is left out.
     */
    fun getArriveTime(
        shopId: String, orderType: Int = 1, dealType: Int,
        responseBlock: (bookingTimeModel: BookingTimeModel) -> Unit
    ) {
        val bean = hashMapOf(
            "shopId" to shopId,
            "orderType" to orderType,
            "dealType" to dealType
        )
        val json = Gson().toJson(bean)
        val body =
            json.toRequestBody("application/json;charset=utf-8".toMediaType())
        request(
            block = { ApiFactory.create(ApiService::class.java).getBookingTime(body) },
            success = {
                it?.run {
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            responseBlock(this@run)
                        }
                    }
                }
            },
            error = {
                showToast(it.errorMsg)
            }, showLoading = true
        )
    }

    /**
     * Unlike the other requests, the shop id here is read from the cached shop info and not passed
     * in, so it follows defaultShopBean's source rather than any selected shop.
     */
    fun queryOrderCoupon(
        payKey: String? = null,
        dealType: Int,
        responseBlock: (model: OrderCouponModel) -> Unit
    ) {
        val bean = hashMapOf(
            "payKey" to payKey,
            "appVersion" to "2.8.1",
            "userId" to CacheUtil.getUser()?.id,
            "shopId" to CacheUtil.getShopinfo()?.id,
            "dealType" to dealType
        )
        val json = Gson().toJson(bean)
        val body =
            json.toRequestBody("application/json;charset=utf-8".toMediaType())
        request(
            block = { ApiFactory.create(ApiService::class.java).queryOrderCoupon(body) },
            success = {
                it?.run {
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            responseBlock(this@run)
                        }
                    }
                }
            },
            error = {
                showToast(it.errorMsg)
            }, showLoading = true
        )
    }

    /**
     * 去下单
     */
    fun submitOrder(
        soldOutGoodsIds: List<Int>?,
        payKey: String?,
        shopId: String,
        bookingTime: String,
        bookingSubTime: String,
        addressId: Int?,
        dealType: Int,
        deliveryDistance: Int?,//配送距离
        payType: Int,

        platType: Int = 2,
        orderType: Int = 1,
        cityDelivery: Int = 0,
        orderMark: String? = null,
        responseBlock: (model: TradeOrderRespModel) -> Unit
    ) {
        // bookingTime and bookingSubTime are passed through as given, without checks.
        // deliveryDistance, addressId, orderMark, soldOutGoodsIds and payKey may be null.
        val bean = hashMapOf(
            "orderMark" to orderMark,
            "userId" to CacheUtil.getUser()?.id,
            "shopId" to shopId,
            "bookingTime" to bookingTime,
            "bookingSubTime" to bookingSubTime,
            "orderType" to orderType,
            "payType" to payType,
            "deliveryDistance" to deliveryDistance,
            "dealType" to dealType,
            "addressId" to addressId,
            "platType" to platType,
            "appVersion" to "2.8.1",
            "soldOutGoodsIds" to soldOutGoodsIds,
            "cityDelivery" to cityDelivery,
            "payKey" to payKey
        )
        val json = Gson().toJson(bean)
        val body =
            json.toRequestBody("application/json;charset=utf-8".toMediaType())
        request(
            block = { ApiFactory.create(ApiService::class.java).submitOrder(body) },
            success = {
                it?.let {
                    viewModelScope.launch {
                        withContext(Dispatchers.Main) {
                            responseBlock(it)
                        }
                    }
                }
            },
            error = {
                showToast(it.errorMsg)
            }, showLoading = true
        )
    }

    /**
     * 记录待删除的地址
     */
    val deleteAddressList: CustomMutableLiveData<HistoryAddressOBJ<MyAddressBean>> by lazy {
        // Setting the initial value in apply goes through the overridden setValue. That registers
        // the property callback, so later addElement and deleteElement calls re-dispatch this
        // LiveData.
        CustomMutableLiveData<HistoryAddressOBJ<MyAddressBean>>().apply {
            this.value = HistoryAddressOBJ()
        }
    }

    /**
     * 历史记录管理对象
     */
    class HistoryAddressOBJ<T> : BaseObservable() {
        /**
         * The list is mutated in place and never replaced. Observers get the same instance each
         * time and must re-read its contents.
         */
        @get:Bindable
        val historyList: ArrayList<T> by lazy {
            ArrayList<T>()
        }

        /**
         * Appends without checking for duplicates, then raises the bindable change. Through
         * CustomMutableLiveData, that change also re-emits the holder to its observers.
         */
        fun addElement(ele: T) {
            historyList.add(ele)
            notifyPropertyChanged(BR.historyList)
        }

        /**
         * Removes only the first equal element. When the element is absent the list is unchanged,
         * but the change notification is still sent.
         */
        fun deleteElement(ele: T) {
            historyList.remove(ele)
            notifyPropertyChanged(BR.historyList)
        }
    }

    /**
     * 值对象的属性变化时重新分发当前值
     */
    class CustomMutableLiveData<T : BaseObservable> : MutableLiveData<T>(), Parcelable {

        /**
         * Returns 0, so the parcel is declared to hold no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes only the marker 1 and not the held value.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        companion object CREATOR : Parcelable.Creator<CustomMutableLiveData<*>> {
            /**
             * A non-zero marker produces a new, empty instance, so the value is not restored from
             * the parcel. A zero marker gives null.
             */
            override fun createFromParcel(parcel: Parcel): CustomMutableLiveData<*>? {
                return if (parcel.readInt() != 0) {
                    CustomMutableLiveData<BaseObservable>()
                } else {
                    null
                }
            }

            override fun newArray(size: Int): Array<out CustomMutableLiveData<*>?>? {
                return arrayOfNulls(size)
            }

        }

        /**
         * Assigning value to itself calls the overridden setValue. That dispatches the unchanged
         * object to the observers and adds the same callback object to it again, so it must run on
         * the main thread, as LiveData's setValue requires.
         */
        var callback: Observable.OnPropertyChangedCallback =
            object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                    value = value
                }
            }

        /**
         * The value is stored and dispatched before the null assertion, so passing null throws
         * after the null has been stored.
         */
        override fun setValue(value: T?) {
            super.setValue(value)
            value!!.addOnPropertyChangedCallback(callback)
        }

    }

    /**
     * Created lazily and left empty until a caller sets it.
     */
    val remarkHistory: ObservableField<String> by lazy {
        ObservableField<String>()
    }

}
