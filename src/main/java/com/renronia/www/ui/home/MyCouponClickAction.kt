/*
 * When invoked, this opens the personal coupon page by calling showMyCoupon inside jumpByLogin on
 * the fragment's navigation.
 */
package com.renronia.www.ui.home

import com.renronia.www.expand.jumpByLogin

internal class MyCouponClickAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() = openMyCoupon()
    /**
     * 打开个人优惠券页面
     */
    private fun openMyCoupon(){
        fragment.nav().jumpByLogin {
            fragment.showMyCoupon()
        }
    }
}
