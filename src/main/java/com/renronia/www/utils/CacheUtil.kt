/*
 * Keeps app state in the MMKV store from mmkvWithID(STOREKEY). Flags and plain strings are written
 * directly, while the user, shop and both locations are saved as Gson JSON and parsed back on
 * read. Each getter looks the store up again instead of caching, so a setter's write shows on the
 * next read. Object getters return null, and list getters a new empty list, when nothing or an
 * empty string is stored.
 */
package com.renronia.www.utils

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV
import com.renronia.www.bean.Location
import com.renronia.www.bean.ShopBean
import com.renronia.www.bean.UserInfo
import com.renronia.www.comment.STOREKEY

object CacheUtil {

    /**
     * These are the storage keys, and renaming one leaves values saved under the old name
     * unreadable here.
     */
    private const val GUIDE = "guide"
    private const val USER = "user"
    private const val LOGIN = "login"
    private const val HASREAD = "has_read"
    private const val ISFIRST = "first"
    private const val SEARCH_HISTORY = "search_goods_history"

    private const val SHOPINFO = "shop"
    private const val CURRENTTENCENTLOCATION = "currentlocation" //当前定位
    private const val TENCENTLOCATION = "location"
    private const val MYTOKEN = "my_token"


    private const val CITY_HISTORY = "city_history"

    private const val SEARCH = "search_key"

    private const val UPDATEADDRESSTIP = "update_address_tip"

    fun getUser(): UserInfo? {
        val userStr = MMKV.mmkvWithID(STOREKEY).decodeString(USER)
        // decodeString gives null for a missing key, and isEmpty treats null and empty alike, so
        // both end in the null return.
        if (!TextUtils.isEmpty(userStr)){
            // A stored string that is not valid JSON for UserInfo makes Gson throw here rather
            // than return null.
            return Gson().fromJson(userStr,UserInfo::class.java)
        }
        return null
    }

    fun setUser(userResponse : UserInfo?) {
        MMKV.mmkvWithID(STOREKEY).apply {
            if (userResponse == null){
                // Clearing writes an empty string instead of removing the key, which getUser reads
                // back as null.
                encode(USER, "")
            }else{
                encode(USER, Gson().toJson(userResponse))
            }
        }
    }

    fun isLogin(): Boolean {
        return MMKV.mmkvWithID(STOREKEY).decodeBool(LOGIN,false)
    }

    fun setIsLogin(isLogin: Boolean) {
        MMKV.mmkvWithID(STOREKEY).encode(LOGIN, isLogin)
    }

    //是否阅读过隐私政策
    fun hasAgreeRule(): Boolean {
        return MMKV.mmkvWithID(STOREKEY).decodeBool(HASREAD,false)
    }

    //是否阅读过隐私政策
    fun setHasAgree(isRead: Boolean) {
        MMKV.mmkvWithID(STOREKEY).encode(HASREAD, isRead)
    }


    fun isFirst(): Boolean {
        // Defaults to true, so a fresh or cleared store reports a first run until setFirst(false)
        // is saved.
        return MMKV.mmkvWithID(STOREKEY).decodeBool(ISFIRST,true)
    }

    fun setFirst(first: Boolean): Boolean {
        return MMKV.mmkvWithID(STOREKEY).encode(ISFIRST,first)
    }

    fun getSearchHistoryData(): ArrayList<String> {
        val searchResponseStr = MMKV.mmkvWithID(STOREKEY).decodeString(SEARCH_HISTORY)
        if (!TextUtils.isEmpty(searchResponseStr)) {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds an
            // ArrayList<String> rather than a raw list.
            val searchTypeToken = object : TypeToken<ArrayList<String>>() {}.type
            return Gson().fromJson(searchResponseStr, searchTypeToken)
        }
        // The list is a new object, and changes to it persist only when passed back as JSON
        // through setSearchHistoryData.
        return arrayListOf()
    }

    fun setSearchHistoryData(searchResponseStr : String){
        // The string is stored unchecked, so it must be a JSON array of strings or
        // getSearchHistoryData fails to parse it.
        MMKV.mmkvWithID(STOREKEY).encode(
            SEARCH_HISTORY,
            searchResponseStr
        )
    }


    fun getShopinfo(): ShopBean? {
        val shopInfoStr = MMKV.mmkvWithID(STOREKEY).decodeString(SHOPINFO)
        if (!TextUtils.isEmpty(shopInfoStr)) {
            val shopInfoTypeToken = object : TypeToken<ShopBean>() {}.type
            return Gson().fromJson(shopInfoStr, shopInfoTypeToken)
        }
        return null
    }

    fun setShopinfo(shopInfo: ShopBean) {
        MMKV.mmkvWithID(STOREKEY).encode(
            SHOPINFO,
            Gson().toJson(shopInfo)
        )
    }

    fun setCurrentLocation(location: Location?) {
        // Gson writes a null location as the text null, which getCurrentLocation parses back to
        // null.
        MMKV.mmkvWithID(STOREKEY).encode(
            CURRENTTENCENTLOCATION,
            Gson().toJson(location)
        )
    }

    fun getCurrentLocation(): Location? {
        val locationStr = MMKV.mmkvWithID(STOREKEY).decodeString(
            CURRENTTENCENTLOCATION, null)

        if (!TextUtils.isEmpty(locationStr)) {
            val type = object : TypeToken<Location>() {}.type
            return Gson().fromJson(locationStr, type)
        }
        return null
    }

    /**
     * Uses a key apart from the current location, so the two values are saved and read
     * independently.
     */
    fun setLocation(location: Location?) {
        MMKV.mmkvWithID(STOREKEY).encode(
            TENCENTLOCATION, Gson().toJson(
                location
            )
        )
    }

    fun getLocation(): Location? {
        val strLocation =
            MMKV.mmkvWithID(STOREKEY).decodeString(TENCENTLOCATION, null)
        if (!TextUtils.isEmpty(strLocation)) {
            val type = object : TypeToken<Location>() {}.type
            return Gson().fromJson(strLocation, type)
        }
        return null
    }


    fun setToken(token: String?) {
        MMKV.mmkvWithID(STOREKEY).encode(MYTOKEN, token)
    }

    fun getToken(): String? {
        return MMKV.mmkvWithID(STOREKEY).decodeString(MYTOKEN, null)
    }

    fun setSearchKey(keyword: String?){
        MMKV.mmkvWithID(STOREKEY).encode(SEARCH,keyword)
    }

    fun getSearchKey(): String? {
        return MMKV.mmkvWithID(STOREKEY).decodeString(SEARCH, null)
    }


    fun hasGuide(): Boolean {
        return MMKV.mmkvWithID(STOREKEY).decodeBool(GUIDE,false)
    }

    fun setGuide(guide: Boolean) {
        MMKV.mmkvWithID(STOREKEY).encode(GUIDE, guide)
    }

    //清除收货地址弹出功能
    fun setNoTip(noTip: Boolean) {
        // getTip reads this same key, so it returns the last value passed here, or false if none
        // was.
        MMKV.mmkvWithID(STOREKEY).encode(UPDATEADDRESSTIP, noTip)
    }

    fun getTip(): Boolean {
        return MMKV.mmkvWithID(STOREKEY).decodeBool(UPDATEADDRESSTIP,false)
    }

    fun getCityHistoryData(): ArrayList<String> {
        val cityHistoryStr = MMKV.mmkvWithID(STOREKEY).decodeString(CITY_HISTORY)
        if (!TextUtils.isEmpty(cityHistoryStr)) {
            val cityTypeToken = object : TypeToken<ArrayList<String>>() {}.type
            return Gson().fromJson(cityHistoryStr, cityTypeToken)
        }
        return arrayListOf()
    }
    /**
     * Takes a JSON array of city names, as getCityHistoryData() parses it as a list.
     */
    fun setCityHistoryData(cityHistoryStr : String){
        MMKV.mmkvWithID(STOREKEY).encode(
            CITY_HISTORY,
            cityHistoryStr
        )
    }

    fun clearCache() {
        // Removes every key in the store, so afterwards isLogin and hasGuide give false, getToken
        // gives null and isFirst gives true again.
        MMKV.mmkvWithID(STOREKEY).clearAll()
    }

}
