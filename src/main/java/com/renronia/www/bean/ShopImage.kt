/*
 * Holds a top image URL and two optional URL lists.
 */
package com.renronia.www.bean

data class ShopImage(var topUrl: String? = null, var cateUrl: List<String>? = null,var packageUrl: List<String>? = null) {
}
