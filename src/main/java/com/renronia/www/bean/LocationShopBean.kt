/*
 * Passes an optional location, shop, search text and type between Android components by writing
 * them to a Parcel and rebuilding them in the same field order. writeToParcel and Creator share
 * one format, so changing fields in one requires the same change in the other.
 */
package com.renronia.www.bean

import android.os.Parcel
import android.os.Parcelable

data class LocationShopBean(
    var location: Location? = null,//地图信息
    var shopBean: ShopBean? = null,//商品信息
    var searchString: String? = null,
    var type: Int? = null
) : Parcelable {
    constructor(shopBean: ShopBean?, searchContent: String?) : this(shopBean = shopBean, searchString = searchContent)

    /**
     * With no location, a shop, search "a" and type 2, this writes 0, 1, the shop's fields, "a",
     * 1, 2.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        location.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.writeToParcel(parcel, 0)
            }
        }
        shopBean.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                this.writeToParcel(parcel, 0)
            }
        }
        // There is no presence flag here because writeString records null itself and readString
        // returns it.
        parcel.writeString(searchString)
        type.run {
            if (this == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(this)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LocationShopBean> {
        override fun createFromParcel(parcel: Parcel): LocationShopBean {
            // each nullable field is preceded by a presence flag
            return LocationShopBean(
                parcel.run { if (readInt() == 0) null else Location.CREATOR.createFromParcel(this) },
                parcel.run { if (readInt() == 0) null else ShopBean.CREATOR.createFromParcel(this) },
                parcel.readString(),
                parcel.run { if (readInt() == 0) null else readInt() }
            )
        }

        override fun newArray(size: Int): Array<LocationShopBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * This makes CREATOR a static field, so the framework can find it by reflection.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<LocationShopBean> = Creator()
    }
}
