/*
 * Pairs a goods bean with the id of its parent category so the pair can act as a multi-type list
 * item. The item type is taken from the wrapped bean. Both values go through a Parcel, with the
 * bean's own fields written first and parentCateId after them.
 */
package com.renronia.www.adapter

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.renronia.www.bean.GoodsBean

data class GoodsBeanSubListWrapper(val wrapper: GoodsBean, val parentCateId: String?) : MultiItemEntity, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsBeanSubListWrapper?> = object : Parcelable.Creator<GoodsBeanSubListWrapper?> {

            override fun createFromParcel(source: Parcel): GoodsBeanSubListWrapper {
                // Reads in the order writeToParcel writes: the bean through its own CREATOR, then
                // parentCateId. Reordering either side makes the string read land on the wrong
                // bytes.
                return GoodsBeanSubListWrapper(
                    wrapper = GoodsBean.CREATOR.createFromParcel(source),
                    parentCateId = source.readString()
                )
            }

            override fun newArray(size: Int): Array<GoodsBeanSubListWrapper?> {
                return arrayOfNulls(size)
            }

        }
    }

    override val itemType: Int
        get() = wrapper.itemType

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        wrapper.writeToParcel(dest, 0)
        dest.writeString(parentCateId)
    }

}
