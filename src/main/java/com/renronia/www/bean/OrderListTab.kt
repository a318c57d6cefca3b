/*
 * Defines a closed set of four order-list tabs, each a singleton with a position index, a display
 * title and an event pair from imported constants. Every tab is Parcelable, so it can pass between
 * Android components. Writing stores only a marker int, and reading returns the same singleton
 * instance, so identity checks and when-branches on the tab still hold after a round trip. The
 * parcel holds no tab identity: which tab comes back depends only on which CREATOR reads it.
 */
package com.renronia.www.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.renronia.www.comment.order_awaitgoods
import com.renronia.www.comment.order_click_all
import com.renronia.www.comment.order_list_awaitpay
import com.renronia.www.comment.order_selfraising

/**
 * Across the subclasses, index takes each value from 0 to 3 exactly once.
 */
sealed class OrderListTab(val index: Int, val title: String, val pointEvent: Pair<String, String>) : Parcelable {
    @SuppressLint("ParcelCreator")
    object OrderListAllTab : OrderListTab(0, "全部", order_click_all) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The int is only a presence marker, and it must stay nonzero or createFromParcel
            // returns null.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OrderListAllTab> = Creator()

        class Creator : Parcelable.Creator<OrderListAllTab> {
            override fun createFromParcel(parcel: Parcel): OrderListAllTab? {
                // Reads exactly the one int written above and hands back the existing object,
                // never a new one. A zero read yields null.
                return if (parcel.readInt() != 0)
                    OrderListAllTab
                else
                    null
            }

            // Returns size empty slots; for example, size 3 gives an array of three nulls.
            override fun newArray(size: Int): Array<OrderListAllTab?> {
                return arrayOfNulls(size)
            }
        }
    }

    @SuppressLint("ParcelCreator")
    object OrderListWaitPayTab : OrderListTab(1, "待支付", order_list_awaitpay) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OrderListWaitPayTab> = Creator()

        class Creator : Parcelable.Creator<OrderListWaitPayTab> {
            override fun createFromParcel(parcel: Parcel): OrderListWaitPayTab? {
                return if (parcel.readInt() != 0)
                    OrderListWaitPayTab
                else
                    null
            }

            override fun newArray(size: Int): Array<OrderListWaitPayTab?> {
                return arrayOfNulls(size)
            }
        }
    }

    @SuppressLint("ParcelCreator")
    object OrderListWaitReceiveTab : OrderListTab(2, "待收货", order_awaitgoods) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Keep this write in step with the single readInt in this tab's Creator.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OrderListWaitReceiveTab> = Creator()

        class Creator : Parcelable.Creator<OrderListWaitReceiveTab> {
            override fun createFromParcel(parcel: Parcel): OrderListWaitReceiveTab? {
                return if (parcel.readInt() != 0)
                    OrderListWaitReceiveTab
                else
                    null
            }

            override fun newArray(size: Int): Array<OrderListWaitReceiveTab?> {
                return arrayOfNulls(size)
            }
        }
    }

    @SuppressLint("ParcelCreator")
    object OrderListWaitPayUpTab : OrderListTab(3, "待自提", order_selfraising) {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<OrderListWaitPayUpTab> = Creator()

        class Creator : Parcelable.Creator<OrderListWaitPayUpTab> {
            override fun createFromParcel(parcel: Parcel): OrderListWaitPayUpTab? {
                // Any nonzero marker maps to this one instance.
                return if (parcel.readInt() != 0)
                    OrderListWaitPayUpTab
                else
                    null
            }

            override fun newArray(size: Int): Array<OrderListWaitPayUpTab?> {
                return arrayOfNulls(size)
            }
        }
    }
}
