/*
 * Wraps one mutable id string, which cannot be null.
 */
package com.renronia.www.bean

data class RechargeBean(
    /**
     * 活动主键
     */
    var id: String
)
