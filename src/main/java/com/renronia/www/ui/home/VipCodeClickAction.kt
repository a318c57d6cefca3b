/*
 * Behind jumpByLogin, this first records a click with pointViewModel, passing
 * home_location_member's first, second and first values, then calls showVipCode on the fragment.
 */
package com.renronia.www.ui.home

import com.renronia.www.comment.home_location_member
import com.renronia.www.expand.jumpByLogin

internal class VipCodeClickAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() = openVipCode()
    /**
     * 显示vip码
     */
    private fun openVipCode() {
        fragment.nav().jumpByLogin {
            fragment.pointViewModel.clickEvent(
                home_location_member.first,
                home_location_member.second,
                home_location_member.first
            )
            fragment.showVipCode()
        }
    }
}
