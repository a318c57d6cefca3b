/*
 * Implementers supply display text and a URL that may be null.
 */
package com.renronia.www.bean

interface IMarqueeItem {
    fun getMessage(): CharSequence
    fun getUrl(): String?
}
