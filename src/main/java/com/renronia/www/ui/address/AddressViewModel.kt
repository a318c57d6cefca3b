/*
 * Builds JSON request bodies for the store-member address and shop endpoints, then passes each
 * call to request from BaseViewModel along with a target LiveData. Each LiveData's type matches
 * its call's result. Each public method fills one field: the address list, save results, delete
 * results, a phone string, one nearby shop or a shop list. No method reads another's field, so the
 * calls need no fixed order.
 */
package com.renronia.www.ui.address

import androidx.lifecycle.MutableLiveData
import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.MyAddressBean
import com.renronia.www.bean.ShopBean
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.CacheUtil
import org.json.JSONObject

class AddressViewModel:BaseViewModel(){
    /**
     * Both addAddress and updataAddress feed this field, so an observer cannot tell from it alone
     * which call produced a result.
     */
    var saveData = MutableLiveData<ResultState<Any>>()
    var deletData = MutableLiveData<ResultState<Any>>()
    var mAddressData = MutableLiveData<ResultState<List<MyAddressBean>>>()
    var userPhone = MutableLiveData<ResultState<String>>()
    var shopInfo = MutableLiveData<ResultState<ShopBean>>()
    var mShopList = MutableLiveData<ResultState<List<ShopBean>>>()

    /**
     * 获取地址列表
     */
    fun getAddressList(){
        // The member id is read from the cached user, so with no cached user, null is handed to
        // addParam for "mid".
        val requestBody = JSONObject().addParam("mid",CacheUtil.getUser()?.id).toBody()
        // A fresh service is created from ApiFactory for this call, as in every method below.
        request({ApiFactory.create(ApiService::class.java).getAddressList(requestBody)},mAddressData, true)
    }

    /**
     * 添加地址
     * @param useId 用户ID
     * @param userName 联系人姓名
     * @param phone 联系方式
     * @param detail 详细地址
     */
    fun addAddress(useId:String?,userName:String,sex:Int,phone:String,
                   area:String,latitude:String,longitude:String,detail:String,addressLabel:Int) {
        // The body carries mid, username, sex, phone, area, latitude, longitude, address (taken
        // from detail) and addressLabel, with the coordinates sent as strings.
        val requestBody = JSONObject()
            .addParam("mid",useId).addParam("username",userName)
            .addParam("sex",sex).addParam("phone",phone)
            .addParam("area",area).addParam("latitude",latitude)
            .addParam("longitude",longitude).addParam("address",detail)
            .addParam("addressLabel",addressLabel)
            .toBody()
        request({
            ApiFactory.create(ApiService::class.java).saveStoreMemberAddress(requestBody)
        },saveData,true)
    }
    /**
     * 修改地址
     * @param useId 用户ID
     * @param addressId 地址ID
     * @param userName 联系人姓名
     * @param phone 联系方式
     * @param detail 详细地址
     */
    fun updataAddress(useId:String?,addressId:String?,userName:String,sex:Int,phone:String,
                   area:String,latitude:String,longitude:String,detail:String,addressLabel:Int) {
        // The keys are the same as in addAddress, plus "id" to name the address being changed.
        val requestBody = JSONObject()
            .addParam("mid",useId).addParam("id",addressId)
            .addParam("username",userName).addParam("sex",sex)
            .addParam("phone",phone).addParam("area",area)
            .addParam("latitude",latitude).addParam("longitude",longitude)
            .addParam("address",detail).addParam("addressLabel",addressLabel)
            .toBody()
        request({
            ApiFactory.create(ApiService::class.java).updateStoreMemberAddress(requestBody)
        },saveData,true)
    }

    fun deletAddress(id:String) {
        // Only the address id is sent; no member id goes with the delete.
        val requestBody = JSONObject()
            .addParam("id",id)
            .toBody()
        request({
            ApiFactory.create(ApiService::class.java).deleteStoreMemberAddress(requestBody)
        },deletData,true)
    }

    fun getNearFirstShop(longitude: String?,latitude: String?){
        // Both coordinates are nullable and are passed to addParam without checks.
        val requestBody = JSONObject()
            .addParam("longitude",longitude).addParam("latitude",latitude)
            .toBody()
        request({
            ApiFactory.create(ApiService::class.java).getNearFirstShop(requestBody)
        },shopInfo,true)
    }
    fun getPhone(id: String?,name: String?){
        val requestBody = JSONObject()
            .addParam("mid",id).addParam("userName",name)
            .toBody()
        // Unlike every other call here, this one passes false as request's third argument.
        request({
            ApiFactory.create(ApiService::class.java).getPhone(requestBody)
        },userPhone,false)
    }

    fun getLocatorShop(longitude:String?,latitude:String?,cityName: String?,isDelivery:Boolean){
        // The isDelivery flag is sent as a boolean next to the coordinates and city name.
        val requestBody = JSONObject()
            .addParam("longitude",longitude).addParam("latitude",latitude)
            .addParam("cityName",cityName).addParam("isDelivery",isDelivery)
            .toBody()
        request({
            ApiFactory.create(ApiService::class.java).getLocatorShop(requestBody)
        },mShopList,true)
    }
}
