/*
 * Carries a scan code's number, image and refresh time, each nullable.
 */
package com.renronia.www.bean

data class ScanCodeBean(
        val scancodeNum: String?,
        val scancodePng: String?,
        val refreshTime: Int?
)
