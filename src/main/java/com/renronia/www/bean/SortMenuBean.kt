/*
 * Pairs a list of SortTree categories with a description string.
 */
package com.renronia.www.bean

data class SortMenuBean(var cateVOs : List<SortTree>,var desc:String)
