/*
 * Carries one coupon offered at checkout in a form that can go through a Parcel, for example
 * inside a Bundle. Every field is nullable with a null default, so a partly filled coupon still
 * builds, and its nulls survive the round trip.
 */
package com.renronia.www.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * 下单可选的优惠券；ticketDeductType 1充值，2抵扣，3组合；status true 表示本单已使用该券
 */
data class CouponInfo(
    val ticketName: String? = null,
    val ticketMoney: String? = null,
    val conditions: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val status: Boolean? = null,
    val ticketDeductType: Int? = null,
    val ticketTypeCode: String? = null,
    val ticketCode: String? = null,
    val ticketType: Int? = null,
    val ticketSource: String? = null
) : Parcelable {

    /**
     * The write order must match createFromParcel; nullable Int/Boolean go through writeValue.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ticketName)
        parcel.writeString(ticketMoney)
        parcel.writeString(conditions)
        parcel.writeString(startTime)
        parcel.writeString(endTime)
        // writeValue records a type tag before the value, so a null Boolean or Int reads back as
        // null, not false or 0.
        parcel.writeValue(status)
        parcel.writeValue(ticketDeductType)
        parcel.writeString(ticketTypeCode)
        parcel.writeString(ticketCode)
        parcel.writeValue(ticketType)
        parcel.writeString(ticketSource)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<CouponInfo> {
        /**
         * Reads in the constructor's parameter order, and the three readValue results are cast
         * back to their nullable boxed types.
         */
        override fun createFromParcel(parcel: Parcel): CouponInfo {
            return CouponInfo(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Boolean::class.java.classLoader) as Boolean?,
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString()
            )
        }

        /**
         * Slots start null and are filled by whoever reads a typed array.
         */
        override fun newArray(size: Int): Array<CouponInfo?> {
            return arrayOfNulls(size)
        }
    }
}
