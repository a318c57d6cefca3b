/*
 * Carries a place's title, address, city and coordinates as strings plus an optional integer
 * label, and makes it Parcelable. writeToParcel writes the five strings in order, then a 1
 * followed by the label or a lone 0 for null; CREATOR reads them back in that same order, so the
 * two must change together.
 */
package com.renronia.www.bean

import android.os.Parcel
import android.os.Parcelable

data class Location(
    var title: String? = null,
    var address: String? = null,
    var city: String? = null,
    var lat: String? = "0",
    var lng: String? = "0",
    var addressLabel: Int? = -2 // 标签id，-2：默认值
) : Parcelable {
    /**
     * Only the coordinates are set here, so addressLabel keeps its default of -2, not null.
     */
    constructor(latitude: String?, longitude: String?) : this(lat = latitude, lng = longitude)

    // A non-null label may also be passed by the name type.
    constructor(title: String?, address: String?, city: String?, lat: String?, lng: String?, type: Int) :
            this(title, address, city, lat, lng, addressLabel = type)

    companion object {
        // @JvmField exposes CREATOR as a static field, which Android's Parcelable lookup expects.
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = object : Parcelable.Creator<Location> {
            override fun createFromParcel(parcel: Parcel): Location {
                return Location(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    // a leading 0 marks a null addressLabel
                    with(parcel) {
                        // Any nonzero flag makes the next int the label, e.g. a flag of 1 followed
                        // by 5 gives 5.
                        when (readInt()) {
                            0 -> null
                            else -> readInt()
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<Location?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.title)
        dest.writeString(this.address)
        dest.writeString(this.city)
        dest.writeString(this.lat)
        dest.writeString(this.lng)
        this.addressLabel?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: kotlin.run {
            dest.writeInt(0)
        }

    }
}
