/*
 * Wraps a goods bean together with a mutable edit count that defaults to zero, and parcels both
 * with the bean first.
 */
package com.renronia.www.adapter

import android.os.Parcel
import android.os.Parcelable
import com.renronia.www.bean.GoodsBean

class GoodsBeanWrapper(val wrapper: GoodsBean, var editnum: Int = 0) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GoodsBeanWrapper> {
            override fun createFromParcel(source: Parcel): GoodsBeanWrapper {
                // The bean is read before editnum, matching writeToParcel; if either order
                // changes, the int is read from the wrong place.
                return GoodsBeanWrapper(
                    wrapper = GoodsBean.CREATOR.createFromParcel(source),
                    editnum = source.readInt()
                )
            }

            override fun newArray(size: Int): Array<GoodsBeanWrapper?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        wrapper.writeToParcel(dest, 0)
        dest.writeInt(editnum)
    }

}
