/*
 * Pairs a goods title with its id, both kept as strings.
 */
package com.renronia.www.bean

data class HotSearchBean(val goods_title: String, val goods_id: String)
