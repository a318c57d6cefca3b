/*
 * Holds one order record and copies it into and out of an Android Parcel so it can be passed
 * between components. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor reads them back in exactly that order, so the two must always be changed together.
 * Nullable Int and Boolean fields are stored as a 0/1 presence flag followed by the value. Lists
 * are stored as a count followed by each GoodsBean's own parcel data. CREATOR is the entry point
 * that rebuilds instances from a parcel.
 */
package com.renronia.www.bean

import android.os.Parcel
import android.os.Parcelable

data class OrderBean(
        var shopId: String,
        val preferentialPamount: String?,
        val platRemarks: String?,
        var realPrice: String,
        var status: Int,
        var statusDesc: String,
        var type: Int,
        var createAt: String,
        var orderNo: String,
        var id: String,
        var userId: String,
        var dealType: Int,
        var shopName: String,
        var shopAddress: String,
        var activityId: String,
        var orderType: String,
        var goodsLogo: String,
        var orderGoodsList: List<GoodsBean>?,
        var goodsNumber: Int?,
        var refundGoodsList: List<GoodsBean>,
        var goodsList: List<GoodsBean>,//超市、外卖、团购订单商品
        var pickTime: String?,//自提时间
        var pickTimeSolt: String?,//自提时间段
        var pickPhone: String?,//自提电话
        var writeOffCode: String?,//核销码
        var userName: String?,//收货人姓名
        var addressInfo: String?,
        var phone: String?,//收货人电话
        var driverName: String?,//配送员姓名
        var driverPhone: String?,//配送员电话
        var shopTel: String?,//店铺电话
        var number: Int?,//商品数量
        var goodsPrice: String?,//商品金额
        var freightPrice: String?,//运费金额
        var couponDisPrice: String?,
        var payType: String?,
        var canApplyRefund: Boolean?,//true标识支持申请退款
        var distributionStartTime: String?,//配送开始时间
        var distributionEndTime: String?,//配送结束时间
        var page: Int = 1,
        var cityDelivery: Int?//订单配送方式
) : Parcelable {
    /**
     * Rebuilds an order by reading the same sequence that writeToParcel produced. The !! on a
     * String read throws if that slot held null, which writeToParcel does not write for those
     * non-null fields. Reading page overrides its default of 1.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) {
                // A 0 flag means orderGoodsList was null when it was written, so no count or items
                // follow.
                null
            } else {
                ArrayList<GoodsBean>()
                        .apply {
                            // The item count comes before the items. For example, a count of 2
                            // reads two GoodsBean records back to back from the same parcel.
                            val size = parcel.readInt()
                            for (i in 0 until size) {
                                this.add(GoodsBean.CREATOR.createFromParcel(parcel))
                            }
                        }
            },
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            },
            ArrayList<GoodsBean>().apply {
                // refundGoodsList and goodsList have no presence flag, so they always come back as
                // lists, and a count of 0 gives an empty list.
                val size = parcel.readInt()
                for (i in 0 until size) {
                    this.add(GoodsBean.CREATOR.createFromParcel(parcel))
                }
            },
            ArrayList<GoodsBean>().apply {
                val size = parcel.readInt()
                for (i in 0 until size) {
                    this.add(GoodsBean.CREATOR.createFromParcel(parcel))
                }
            },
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
            if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) {
                null
            } else {
                // The flag is followed by 1 for true or 0 for false, and any nonzero value reads
                // as true.
                parcel.readInt() != 0
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            if (parcel.readInt() == 0) {
                null
            } else {
                // cityDelivery is the last value read, and it matches the last value written.
                parcel.readInt()
            }
    ) {
    }

    /**
     * Any missing, extra or reordered write here shifts every later read in the Parcel
     * constructor. flags is not used, and each GoodsBean is written with flags 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(shopId)
        parcel.writeString(preferentialPamount)
        parcel.writeString(platRemarks)
        parcel.writeString(realPrice)
        parcel.writeInt(status)
        parcel.writeString(statusDesc)
        parcel.writeInt(type)
        parcel.writeString(createAt)
        parcel.writeString(orderNo)
        parcel.writeString(id)
        parcel.writeString(userId)
        parcel.writeInt(dealType)
        parcel.writeString(shopName)
        parcel.writeString(shopAddress)
        parcel.writeString(activityId)
        parcel.writeString(orderType)
        parcel.writeString(goodsLogo)
        // A null list writes only 0. A list of 3 writes 1, then 3, then three GoodsBean records.
        if (orderGoodsList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(orderGoodsList!!.size)
            orderGoodsList!!.forEach {
                it.writeToParcel(
                        parcel, 0
                )
            }
        }
        // A null goodsNumber writes a single 0, and a value of 7 writes 1 and then 7.
        if (goodsNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(goodsNumber!!)
        }
        // These list types are non-null, so no flag is written, and an empty list writes just its
        // size of 0.
        parcel.writeInt(refundGoodsList.size)
        refundGoodsList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(goodsList.size)
        goodsList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeString(pickTime)
        parcel.writeString(pickTimeSolt)
        parcel.writeString(pickPhone)
        parcel.writeString(writeOffCode)
        parcel.writeString(userName)
        parcel.writeString(addressInfo)
        parcel.writeString(phone)
        parcel.writeString(driverName)
        parcel.writeString(driverPhone)
        parcel.writeString(shopTel)
        if (number == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(number!!)
        }
        parcel.writeString(goodsPrice)
        parcel.writeString(freightPrice)
        parcel.writeString(couponDisPrice)
        parcel.writeString(payType)
        if (canApplyRefund == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The Boolean becomes an int after the flag, so false is written as 1, 0 and true as
            // 1, 1.
            parcel.writeInt(if (canApplyRefund!!) 1 else 0)
        }
        parcel.writeString(distributionStartTime)
        parcel.writeString(distributionEndTime)
        // page is written unconditionally, so any value set after construction survives the round
        // trip instead of resetting to 1.
        parcel.writeInt(page)
        if (cityDelivery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cityDelivery!!)
        }
    }

    /**
     * Returns 0, meaning no special contents such as file descriptors are flagged.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcel looks up
     * when it unmarshals an OrderBean.
     */
    companion object CREATOR : Parcelable.Creator<OrderBean> {
        override fun createFromParcel(parcel: Parcel): OrderBean {
            return OrderBean(parcel)
        }

        /**
         * Returns an array with every slot null, of the requested size, for the caller to fill.
         */
        override fun newArray(size: Int): Array<OrderBean?> {
            return arrayOfNulls(size)
        }
    }
}
