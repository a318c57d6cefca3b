/*
 * Names three coupon list states, each pairing a row layout with a colour resource. The states
 * differ only in their default layout, all default to the same colour, and a caller can pass other
 * values at construction.
 */
package com.renronia.www.adapter

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import com.renronia.www.R

sealed class CouponListType(@LayoutRes val layoutId: Int, @ColorRes val color: Int) {
    class NotUse(layoutId: Int = R.layout.adapter_coupon_list, color: Int = R.color.color_FF454F) :
        CouponListType(layoutId, color)

    class Used(layoutId: Int = R.layout.adapter_coupon_list_used, color: Int = R.color.color_FF454F) :
        CouponListType(layoutId, color)

    class OverDue(layoutId: Int = R.layout.adapter_coupon_list_overdue, color: Int = R.color.color_FF454F) :
        CouponListType(layoutId, color)
}
