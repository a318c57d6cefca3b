/*
 * Pairs any value with a mutable selection flag, unselected by default.
 */
package com.renronia.www.bean

data class BookingBeanWrapper<T>(
        val wrapper: T,
        var isSelect: Boolean = false
)
