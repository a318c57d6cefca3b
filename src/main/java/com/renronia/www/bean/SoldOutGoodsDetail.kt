/*
 * Sold-out goods record made Parcelable by @Parcelize-generated code.
 */
package com.renronia.www.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SoldOutGoodsDetail(val goodsId: Int, val goodsTitle: String, val differenceOfAmount: Double): Parcelable
