/*
 * Toggles a coupon's detail view on click, swapping the end arrow icon and storing the open state
 * as a Boolean tag.
 */
package com.renronia.www.adapter

import android.view.View
import android.widget.TextView
import com.renronia.www.R

internal class CouponDetailToggleListener constructor(private val tvDetail: TextView, private val detail: View?) : View.OnClickListener {

    override fun onClick(v: View) {
        // The clicked view's tag must already hold a Boolean, or the cast throws.
        if ((v.tag as Boolean).not()) {
            tvDetail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_coupon_up, 0)
            tvDetail.tag = true
            detail?.visibility = View.VISIBLE
        } else {
            tvDetail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_coupon_down, 0)
            tvDetail.tag = false
            detail?.visibility = View.GONE
        }
    }
}
