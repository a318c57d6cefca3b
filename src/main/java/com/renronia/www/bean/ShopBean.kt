/*
 * Holds one store's details as mostly nullable strings plus four flags, and lets it travel between
 * Android components through a Parcel. writeToParcel writes the fields in declaration order, with
 * each Boolean as an Int. The secondary constructor, reached through CREATOR.createFromParcel,
 * reads them back in that exact order. The two sides share no state, so field order and types are
 * their only link and must change together.
 */
package com.renronia.www.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @description:门店
 */
data class ShopBean(
        var address: String?,
        var citicNo: String?,
        var city: String?,
        var country: String?,
        var crmTerminalId: String?,
        var deeNo: String?,
        var deliveryPrice: String?,
        var distance: String?,
        var distanceSort: String?,
        var endTime: String?,//结束营业
        var id: String?,
        var isSelfPick: Boolean,
        var isShow: String?,
        var latitude: String?,
        var longitude: String?,
        var openTime: String?,
        var province: String?,
        var shopMan: String?,//联系人
        var shopName: String?,//店铺名
        var shopSimpleName: String?,//简称
        var shopNo: String?,//门店代码
        var shopTel: String?,//电话
        var sort: String?,
        var startTime: String?,//开始营业
        var isFlash: String?,
        var isSelect:Boolean,
        var bottomLineShop:Boolean,
        var recentShop:Boolean
) : Parcelable {
    /**
     * Rebuilds a store from a Parcel by reading values by position; the twelfth read and the last
     * three are Ints turned back into Booleans, where any nonzero value gives true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    /**
     * Any field added, removed or reordered here must be mirrored in the Parcel constructor, or
     * every later read would pick up the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(address)
        parcel.writeString(citicNo)
        parcel.writeString(city)
        parcel.writeString(country)
        parcel.writeString(crmTerminalId)
        parcel.writeString(deeNo)
        parcel.writeString(deliveryPrice)
        parcel.writeString(distance)
        parcel.writeString(distanceSort)
        parcel.writeString(endTime)
        parcel.writeString(id)
        // Booleans go out as 1 or 0; for example, isSelfPick true writes 1, which the constructor
        // reads as 1 != 0, that is true.
        parcel.writeInt(if (isSelfPick) 1 else 0)
        parcel.writeString(isShow)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(openTime)
        parcel.writeString(province)
        parcel.writeString(shopMan)
        parcel.writeString(shopName)
        parcel.writeString(shopSimpleName)
        parcel.writeString(shopNo)
        parcel.writeString(shopTel)
        parcel.writeString(sort)
        parcel.writeString(startTime)
        parcel.writeString(isFlash)
        parcel.writeInt(if (isSelect) 1 else 0)
        parcel.writeInt(if (bottomLineShop) 1 else 0)
        parcel.writeInt(if (recentShop) 1 else 0)
    }

    /**
     * Zero means the flattened form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks for a static field named CREATOR when unparceling, so the companion object
     * carries that name.
     */
    companion object CREATOR : Parcelable.Creator<ShopBean> {
        override fun createFromParcel(parcel: Parcel): ShopBean {
            return ShopBean(parcel)
        }

        override fun newArray(size: Int): Array<ShopBean?> {
            return arrayOfNulls(size)
        }
    }


}
