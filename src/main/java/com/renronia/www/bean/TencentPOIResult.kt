/*
 * Describes one place result and flattens it into an Android Parcel in a fixed field order that
 * CREATOR reads back, with a flag marking whether ad_info is present.
 */
package com.renronia.www.bean

import android.os.Parcel
import android.os.Parcelable

data class TencentPOIResult (
    val id:String,
    val title:String,
    val address:String?,
    val category:String,
// 用户输入地址的经纬度(只有经纬度)
    val location: Location,
    val ad_info: AdInfo?
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(address)
        parcel.writeString(category)
        // Location writes into this same parcel, so its reads sit at this spot.
        location.writeToParcel(parcel, 0)
        // Writes the flag 1 followed by ad_info, or just 0 when ad_info is null.
        if (ad_info != null){
            parcel.writeInt(1)
            ad_info.writeToParcel(parcel,0)
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TencentPOIResult> {
        override fun createFromParcel(parcel: Parcel): TencentPOIResult {
            // The !! throws if id, title or category came back null; address may stay null.
            return TencentPOIResult(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                Location.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0){
                    AdInfo.createFromParcel(parcel)
                }else{
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<TencentPOIResult?> {
            return arrayOfNulls(size)
        }
    }
}
