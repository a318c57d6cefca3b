/*
 * Simple value type for a city name with an optional type.
 */
package com.renronia.www.bean

data class MyCity(val name: String, val type: Int? = 1)
