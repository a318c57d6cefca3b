/*
 * Exposes a title and logo URL through IMarqueeItem's getMessage and getUrl.
 */
package com.renronia.www.bean

data class MarqueeBean(
    var title: String,
    var logoUrl: String,
) : IMarqueeItem {
    override fun getUrl(): String = logoUrl
    override fun getMessage(): CharSequence = title
}
