/*
 * Holds one banner group (name, id, type, optional sort and desc, an Att and an optional list of
 * HomeBannerListData) so Android can pass it between components as a Parcelable. The Parcel
 * constructor reads values in exactly the order writeToParcel writes them, and CREATOR hands
 * unparcelling to that constructor.
 */
package com.renronia.www.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

public data class BannerResponse(

    var name: String = "",
    var id: Int = 0,
    var type: String = "",
    var sort: String? = null,
    var att: Att,
    var desc: String? = null,
    var items: List<HomeBannerListData>? = null
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readInt(),
        source.readString()!!,
        source.readString(),
        Att.CREATOR.createFromParcel(source),
        source.readString(),
        // a non-zero marker means the list is present, followed by its size
        if (source.readInt() != 0) {
            val size = source.readInt()
            ArrayList<HomeBannerListData>(size).apply {
                repeat(size) {
                    add(source.readParcelable<HomeBannerListData>(HomeBannerListData::class.java.classLoader)!!)
                }
            }
        } else {
            null
        })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(id)
        dest.writeString(type)
        dest.writeString(sort)
        // Att is written inline, with no class name, so the constructor reads it back through
        // Att.CREATOR directly.
        att.writeToParcel(dest, 0)
        dest.writeString(desc)

        // Writes 1, the size, then each item, or only 0 when items is null; e.g. two items give 1,
        // 2, item, item.
        items?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {
                dest.writeParcelable(it, 0)
            }
        } ?: dest.writeInt(0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BannerResponse> {
            override fun createFromParcel(source: Parcel): BannerResponse = BannerResponse(source)

            override fun newArray(size: Int): Array<BannerResponse?> = arrayOfNulls(size)
        }
    }
}
