/*
 * Holds one reason's text and whether it is currently selected.
 */
package com.renronia.www.adapter

data class ReasonVO(
    val string: String,
    var isSelect: Boolean = false
)
