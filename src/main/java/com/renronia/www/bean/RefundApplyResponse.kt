/*
 * Parcelable result holding one optional info string that defaults to null.
 */
package com.renronia.www.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RefundApplyResponse(
    val info: String? = null
) : Parcelable
