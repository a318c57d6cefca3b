/*
 * Holds an order number, pay price and optional paid flag, and writes them into a Parcel by hand;
 * Creator must read fields in the order writeToParcel writes them.
 */
package com.renronia.www.bean

import android.os.Parcel
import android.os.Parcelable

data class PayBalanceModel(
    var orderNo: String? = null,
    var payPrice: String? = null,
    var isPay: Boolean? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderNo)
        parcel.writeString(payPrice)
        // The nullable Boolean gets a presence marker first: null writes 0, true writes 1 then 1,
        // false writes 1 then 0.
        isPay?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

    class Creator : Parcelable.Creator<PayBalanceModel> {
        override fun createFromParcel(parcel: Parcel): PayBalanceModel {
            // A marker of 0 yields null without reading a second int.
            return PayBalanceModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 }
            )
        }

        override fun newArray(size: Int): Array<PayBalanceModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayBalanceModel> = Creator()
    }

}
