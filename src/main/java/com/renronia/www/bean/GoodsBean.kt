/*
 * Holds one goods entry that can be filled from several response shapes, such as items with or
 * without a spec, or shop goods versus resource-library goods. The computed getters read whichever
 * of each pair of alternative fields is set. Because it implements MultiItemEntity, itemType lets
 * a multi-type list tell a group header, made by the secondary constructor, from a goods row. It
 * is Parcelable, so writeToParcel and Creator must keep exactly the same field order.
 */
package com.renronia.www.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.databinding.ObservableField
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * Constructor parameter order matters: Creator passes values by position. A new field must go into
 * the parameters, writeToParcel and createFromParcel at the same position.
 */
data class GoodsBean(
    var id: String? = null,
    var goodsId: String? = null,
    /**没规格*/
    var goodsTitle: String? = null,
    /**有规格*/
    var goodsName: String? = null,
    var goodsThumb: String? = null,
    /**没规格*/
    var img: String? = null,
    var goodsPrice: String? = null,
    /**没规格*/
    var price: String? = null,
    /**商家商品的库存*/
    var num: String? = null,
    /**商家是否在订单上加购商品,1加购，0未加购*/
    var isSelected: String? = null,
    var shopId: String? = null,
    var unitId: String? = null,
    var specId: String? = null,
    var addNum: Int = 0,
    var isSelect: Boolean = false,
    /**商家商品的轮播图*/
    var goodsImageList: MutableList<String>? = null,
    /**资源库轮播图*/
    var imgList: MutableList<String>? = null,
    var goodsDesc: String? = null,
    var itemDetailImageList: MutableList<String>? = null,
    var shareImage: String? = null,
    var specName: String? = null,
    var specValue: String? = null,
    var goodsStatus: String? = null,
    var cateId: String? = null,
    var goodsPic: String? = null,
    var addCartNum: Int = 0,
    var goodsLogo: String? = null,
    val statusDesc: String? = null,
    val status: String? = null,
    val shopRefundNumber: String? = null,
    var number: String? = null,
    val sellingPrice: String? = null,
    val crossedPrice: String? = null,
    val serialNumber: String? = null,
    /**总金额*/
    var totalPrice: String? = null,
    /**是否是活动商品,0不是,1是*/
    var isActivityGoods: Int=0,
    /**划线价*/
    var crossedTotalPrice: String? = null,
    /**活动标识*/
    var activityTitle: String? = null,
    /**商品在活动下价格*/
    var goodsActPrice: String? = null,
    var addNumObservable: ObservableField<Int> = ObservableField(),
    override var itemType: Int = 0
) : MultiItemEntity, Parcelable {

     // id wins when set; for example id null and goodsId "12" gives "12", and null only when both
     // are null.
     val goodId get() = id ?: goodsId

     // Prefers the spec-style name; header rows built by the secondary constructor only set
     // goodsTitle, so they fall through to it.
     val showName get() = goodsName ?: goodsTitle

     // img is checked first, so a set img hides goodsThumb even when both are present.
     val thumb get() = img ?: goodsThumb

     // price "9.9" and goodsPrice "12" gives "9.9"; the value stays a String and is never parsed
     // here.
     val showPrice get() = price ?: goodsPrice

     // Shop carousel images come first; the resource-library list is used only when goodsImageList
     // is null, not when it is empty.
     val showImageList get() = goodsImageList ?: imgList

     // goodsPic is checked first, with goodsLogo as the fallback.
     val bigPic get() = goodsPic ?: goodsLogo

     // A group header row: its title is read back through showName.
     constructor(showName: String?, cateId: String?, itemType: Int) : this(goodsTitle = showName, cateId = cateId, itemType = itemType)

    // Writes every constructor field in declaration order; createFromParcel reads them back
    // positionally, so any reordering shifts every later value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(goodsId)
        parcel.writeString(goodsTitle)
        parcel.writeString(goodsName)
        parcel.writeString(goodsThumb)
        parcel.writeString(img)
        parcel.writeString(goodsPrice)
        parcel.writeString(price)
        parcel.writeString(num)
        parcel.writeString(isSelected)
        parcel.writeString(shopId)
        parcel.writeString(unitId)
        parcel.writeString(specId)
        parcel.writeInt(addNum)
        // The Boolean is stored as 1 or 0 and read back as non-zero.
        parcel.writeInt(if (isSelect) 1 else 0)
        // A null list is written as a marker and comes back from createStringArrayList as null, so
        // null lists stay null after unparceling.
        parcel.writeStringList(goodsImageList)
        parcel.writeStringList(imgList)
        parcel.writeString(goodsDesc)
        parcel.writeStringList(itemDetailImageList)
        parcel.writeString(shareImage)
        parcel.writeString(specName)
        parcel.writeString(specValue)
        parcel.writeString(goodsStatus)
        parcel.writeString(cateId)
        parcel.writeString(goodsPic)
        parcel.writeInt(addCartNum)
        parcel.writeString(goodsLogo)
        parcel.writeString(statusDesc)
        parcel.writeString(status)
        parcel.writeString(shopRefundNumber)
        parcel.writeString(number)
        parcel.writeString(sellingPrice)
        parcel.writeString(crossedPrice)
        parcel.writeString(serialNumber)
        parcel.writeString(totalPrice)
        parcel.writeInt(isActivityGoods)
        parcel.writeString(crossedTotalPrice)
        parcel.writeString(activityTitle)
        parcel.writeString(goodsActPrice)
        // The observable is written as a Serializable object and cast back to ObservableField<Int>
        // when read.
        parcel.writeSerializable(addNumObservable)
        // itemType goes last, matching the last constructor argument.
        parcel.writeInt(itemType)
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GoodsBean> {
        override fun createFromParcel(parcel: Parcel): GoodsBean {
            // Each read call lines up with the matching write in writeToParcel; the argument count
            // and types must stay in step with the constructor.
            return GoodsBean(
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
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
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
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as ObservableField<Int>,
                parcel.readInt()
            )
        }

        /**
         * Returns an array of nulls that the platform fills in later.
         */
        override fun newArray(size: Int): Array<GoodsBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoodsBean> = Creator()
    }
}
