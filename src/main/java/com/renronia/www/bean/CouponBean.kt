/*
 * Holds only a coupon name, so equality and copying depend on it alone.
 */
package com.renronia.www.bean

data class CouponBean(val name: String)
