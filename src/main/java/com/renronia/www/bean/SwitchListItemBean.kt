/*
 * Holds two optional switch details, each null when absent.
 */
package com.renronia.www.bean

data class SwitchListItemBean (
    val integralShop:SwitchDetailBean? = null,
    val integralDraw:SwitchDetailBean? = null
)
