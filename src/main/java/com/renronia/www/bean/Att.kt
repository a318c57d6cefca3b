package com.renronia.www.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * att of a banner (BannerResponse, HomeBannerListData); the app reads none of its fields.
 */
class Att : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Att> {
        override fun createFromParcel(source: Parcel): Att = Att()

        override fun newArray(size: Int): Array<Att?> = arrayOfNulls(size)
    }
}
