/*
 * Carries two optional CouponInfo lists and a payment key, and can be passed as an Android Parcel.
 * Each list is written as a presence flag, a size and then each item through CouponInfo's own
 * writeToParcel. createFromParcel reads the same sequence back with CouponInfo.CREATOR, then the
 * key.
 */
package com.renronia.www.bean

import android.os.Parcel
import android.os.Parcelable

data class OrderCouponModel(
    val couponInfos: List<CouponInfo>?,
    val gqCouponInfos: List<CouponInfo>?,
    val payKey: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Null writes a single 0; a two-item list writes 1, 2 and then both items; an empty list
        // writes 1, 0 and reads back as empty, not null.
        couponInfos?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { info ->
                info.writeToParcel(dest, 0)
            }
        } ?: dest.writeInt(0)
        gqCouponInfos?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach { info ->
                info.writeToParcel(dest, 0)
            }
        } ?: dest.writeInt(0)
        dest.writeString(payKey)
    }

    companion object CREATOR : Parcelable.Creator<OrderCouponModel> {
        override fun createFromParcel(parcel: Parcel): OrderCouponModel = with(parcel) {
            val list = if (readInt() != 0) {
                val count = readInt()
                // Capacity is preset from the stored count, and exactly that many items are read.
                ArrayList<CouponInfo>(count).apply {
                    repeat(count) {
                        add(CouponInfo.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null
            val gqList = if (readInt() != 0) {
                val count = readInt()
                ArrayList<CouponInfo>(count).apply {
                    repeat(count) {
                        add(CouponInfo.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null
            // Key is read last, after both lists are consumed, matching where payKey was written.
            OrderCouponModel(list, gqList, readString())
        }

        override fun newArray(size: Int): Array<OrderCouponModel?> {
            return arrayOfNulls(size)
        }
    }
}
