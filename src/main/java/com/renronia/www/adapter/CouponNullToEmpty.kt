/*
 * Function object that turns a null string into an empty one and passes any other value through
 * unchanged.
 */
package com.renronia.www.adapter

internal object CouponNullToEmpty : (String?) -> CharSequence {
    override fun invoke(value: String?): CharSequence {
        return value ?: ""
    }
}
