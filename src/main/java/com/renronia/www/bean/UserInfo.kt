/*
 * Holds a user's profile, account and token values in a mutable data class and flattens them into
 * an Android Parcel so the object can be passed between components. writeToParcel writes every
 * field in constructor order, and the nested Creator rebuilds the object by reading them back in
 * that same order and passing them positionally to the constructor, so the two lists must always
 * change together. CREATOR exposes that Creator under the static name the Parcelable machinery
 * looks for.
 */
package com.renronia.www.bean

import android.os.Parcel
import android.os.Parcelable

data class UserInfo(var id: String? = null,
                    var nickname: String? = "",
                    var headimg: String? = null,
                    var birthday: String? = null,
                    var sex: Int? = 0,
                    var phone: String? = null,
                    var realName: String? = "",
                    var appToken: String? = null,
                    var cusCode: String? = null,
                    var kzCusCode: String? = null,
                    var cusName: String? = null,
                    var accountMoney: String? = "0",
                    var core: String? = "0",
                    var remark: String? = null,
                    var avatarUrl: String? = null,
                    var openid: String? = null,
                    var crmCardNo: String? = null,
                    var cusLevel: String? = null,
                    var cusLevelName: String? = null,
                    var couponCount: Int = 0,
                    var fScanCode: String? = null,
                    var loginToken: String = "",
                    var unionid: String? = null,
                    var register:Boolean = true
) : Parcelable {

    /**
     * The order of writes is the wire format: inserting, removing or reordering one write without
     * the matching read in createFromParcel shifts every later field onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(nickname)
        parcel.writeString(headimg)
        parcel.writeString(birthday)
        // nullable sex: presence flag, then the value when present
        val sex = this.sex
        if (sex != null) {
            parcel.writeInt(1)
            parcel.writeInt(sex)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(phone)
        parcel.writeString(realName)
        parcel.writeString(appToken)
        parcel.writeString(cusCode)
        parcel.writeString(kzCusCode)
        parcel.writeString(cusName)
        parcel.writeString(accountMoney)
        parcel.writeString(core)
        parcel.writeString(remark)
        parcel.writeString(avatarUrl)
        parcel.writeString(openid)
        parcel.writeString(crmCardNo)
        parcel.writeString(cusLevel)
        parcel.writeString(cusLevelName)
        // couponCount is a non-null Int, so unlike sex it is written directly with no presence
        // flag.
        parcel.writeInt(couponCount)
        parcel.writeString(fScanCode)
        // loginToken is non-null by type, so a written value is never null, which is what the !!
        // on its read relies on.
        parcel.writeString(loginToken)
        parcel.writeString(unionid)
        // Parcel has no Boolean write here, so register travels as an int: true becomes 1, false
        // becomes 0, and the reader treats any nonzero as true.
        parcel.writeInt(if(register) 1 else 0)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            // The fifth argument first reads the presence flag; a flag of 0 yields null for sex
            // instead of the constructor default 0.
            return UserInfo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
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
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readInt() != 0)
        }

        /**
         * Returns an array of nulls of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserInfo> = Creator()
    }

}
