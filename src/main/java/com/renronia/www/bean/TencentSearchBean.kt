/*
 * Describes one search hit with its title, category, coordinates and region names.
 */
package com.renronia.www.bean

/**
 * Equality and hashing compare all ten constructor fields.
 */
data class TencentSearchBean(
    val id: String,
    val title: String,
    val address: String,
    val category: String,
    val type: String,
    val location: Location,
    val adcode: String,
    val province: String,
    val city: String,
    val district: String
)
