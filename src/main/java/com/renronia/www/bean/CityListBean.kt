/*
 * Pairs a letter string with a read-only list of city strings.
 */
package com.renronia.www.bean

data class CityListBean(val letter: String, val cityList: List<String>)
