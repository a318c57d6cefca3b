/*
 * Wraps one nullable search keyword that defaults to an empty string.
 */
package com.renronia.www.bean

data class SearchData(val keyword: String? = "")
