/*
 * Click handler that flips a coupon detail section between expanded and collapsed, swapping the
 * end-side arrow on tvDetail and showing or hiding the optional detail view.
 */
package com.renronia.www.adapter

import android.view.View
import android.widget.TextView

import com.renronia.www.R

private class CouponDetailToggle(
    private val tvDetail: TextView,
    private val detail: View?
) : View.OnClickListener {
    override fun onClick(view: View) {
        // The clicked view's tag must already hold a Boolean, or this cast throws; false means
        // collapsed, so that click expands.
        val hasShowDetail = view.tag as Boolean
        if (!hasShowDetail) {
            tvDetail.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.mipmap.icon_coupon_up,
                0
            )
            tvDetail.tag = true
            detail?.visibility = View.VISIBLE
        } else {
            tvDetail.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0,
                0,
                R.mipmap.icon_coupon_down,
                0
            )
            tvDetail.tag = false
            detail?.visibility = View.GONE
        }
    }
}
