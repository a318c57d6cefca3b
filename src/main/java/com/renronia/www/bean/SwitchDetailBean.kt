/*
 * One switch entry: switch defaults to false, every other field to null.
 */
package com.renronia.www.bean

data class SwitchDetailBean(
    val jumpUrl: String? = null,
    val desc: String? = null,
    val switch: Boolean = false,
    val icon: String? = null,
)
