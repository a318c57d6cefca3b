/*
 * Carries version-upgrade details as four nullable strings and makes them Parcelable for passing
 * between Android components. writeToParcel and the nested Creator use the same field order;
 * writeString accepts null, so no presence flags are needed.
 */
package com.renronia.www.bean

import android.os.Parcel
import android.os.Parcelable

data class VersionUpgrade(var version: String? = null,
                          var method: String? = null,
                          var content: String? = null,
                          var packageUrl: String? = null) : Parcelable {

    /**
     * Write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(version)
        parcel.writeString(method)
        parcel.writeString(content)
        parcel.writeString(packageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<VersionUpgrade> {
        override fun createFromParcel(parcel: Parcel): VersionUpgrade {
            // Arguments are positional, so the reads map to version, method, content, packageUrl
            // in turn.
            return VersionUpgrade(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<VersionUpgrade?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionUpgrade> = Creator()
    }


}
