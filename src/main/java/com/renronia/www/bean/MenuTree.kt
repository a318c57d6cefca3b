/*
 * Holds a category entry with its cart count, plus observable selection and count fields for data
 * binding.
 */
package com.renronia.www.bean

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

data class MenuTree(
    var id: String? = null,
    var cateTitle: String, //分类名称
    var addCartNum: Int = 0,
    var isSelectObservable: ObservableBoolean = ObservableBoolean(),
    var addNumObservable: ObservableField<Int> = ObservableField()
)
