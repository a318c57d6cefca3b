/*
 * Every field is nullable, so callers must handle a missing flag, region list or type.
 */
package com.renronia.www.bean

data class IndexActivityAxisVO(
    val isOpen: Boolean?,
    val regionList: List<PromotionRegion>?,
    val type: String?
)
