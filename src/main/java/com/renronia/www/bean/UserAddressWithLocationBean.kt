/*
 * Holds a saved address with contact details, a label and coordinates, and any field may be null.
 */
package com.renronia.www.bean

data class UserAddressWithLocationBean(
    val address: String?,
    val addressId: Int?,
    val addressLabel: Int?,
    val distance:String?,
    val latitude: Double?,
    val longitude: Double?,
    val phone: String?,
    val username: String?
)
