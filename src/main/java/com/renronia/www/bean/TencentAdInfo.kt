/*
 * Makes a name, city code and city triple Parcelable.
 */
package com.renronia.www.bean

import android.os.Parcel
import android.os.Parcelable

data class TencentAdInfo (
    val name:String,
    val city_code:String,
    val city:String
) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(city_code)
        parcel.writeString(city)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TencentAdInfo> {
        override fun createFromParcel(parcel: Parcel): TencentAdInfo {
            // A null string read back becomes empty, so a parcel round trip never yields null
            // fields.
            return TencentAdInfo(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")
        }

        override fun newArray(size: Int): Array<TencentAdInfo?> {
            return arrayOfNulls(size)
        }
    }
}
