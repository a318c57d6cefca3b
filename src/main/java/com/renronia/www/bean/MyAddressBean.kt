/*
 * Holds one sender address record with location, contact, label and status fields, and can be
 * passed between Android components as a Parcel. writeToParcel writes the fields in a fixed order,
 * and CREATOR.createFromParcel reads them back by position into the primary constructor. The two
 * sequences must match exactly, so adding or reordering a field means changing both together.
 */
package com.renronia.www.bean

import android.os.Parcel
import android.os.Parcelable

data class MyAddressBean(
    var id: String? = null,
    var mid: String? = null,
    var phone: String? = null,//发件人号码
    var province: String? = null,//省（北京）
    var longitude: String? = null,//经度
    var area: String? = null,//市（市辖区）
    var latitude: String? = null,//纬度
    var createAt: String? = null,//创建时间
    var address: String? = null,//详细地址
    var city: String? = null,//县区(蔡甸区)
    var username: String? = null,//发件人姓名
    var isDeleted: String? = null,
    var isDefault: Boolean = false,//是否为默认项
    var addressLabel: Int? = 0,//地址备注(1同宿舍，2宿舍间，3邻居)
    var sync: String? = null,
    var status: String? = null,
    var sex: Int = 0//0男，1女
) : Parcelable {
    /**
     * Fills only coordinates, name and city; every other field keeps its default, so isDefault is
     * false and addressLabel is 0.
     */
    constructor(lat: String?, lng: String?, consignee: String?, cityname: String?) :
            this(latitude = lat, longitude = lng, username = consignee, city = cityname)

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(mid)
            writeString(phone)
            writeString(province)
            writeString(longitude)
            writeString(area)
            writeString(latitude)
            writeString(createAt)
            writeString(address)
            writeString(city)
            writeString(username)
            writeString(isDeleted)
            // Boolean goes out as an int, 1 for true and 0 for false; the reader treats any
            // non-zero value as true.
            writeInt(if (isDefault) 1 else 0)
            // Nullable label is written with a presence flag: label 3 writes 1 then 3, while null
            // writes a lone 0.
            addressLabel?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(sync)
            writeString(status)
            writeInt(sex)
        }
    }

    companion object CREATOR : Parcelable.Creator<MyAddressBean> {
        override fun createFromParcel(parcel: Parcel): MyAddressBean {
            with(parcel) {
                // Arguments are positional and Kotlin evaluates them left to right, so they follow
                // the write order: twelve strings, the default flag, the flagged label, two
                // strings, then sex.
                return MyAddressBean(
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readString(),
                    readInt() != 0,
                    if (readInt() != 0) readInt() else null,
                    readString(),
                    readString(),
                    readInt()
                )
            }
        }

        override fun newArray(size: Int): Array<MyAddressBean?> {
            return arrayOfNulls(size)
        }
    }
}
