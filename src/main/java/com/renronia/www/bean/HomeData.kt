/*
 * One home section of type, name, id and items; only id is non-null.
 */
package com.renronia.www.bean

data class HomeData(
        val type: String?,
        val name: String?,
        val id: Int,
        val items: List<HomeListData>?
)
