/*
 * Holds one cart item's fields, mostly nullable strings, next to data binding observables for
 * selection and quantity.
 */
package com.renronia.www.bean

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

/**
 * Nothing in this class keeps isSelect in step with isSelectObservable, or addNum with
 * addNumObservable.
 */
data class CartGoodsBean(
    val goodsActPrice: String? = null,
    val actualFee: String? = null,
    var title: String? = null,
    var price: String? = null,
    var typeId: String? = null,
    var src: String? = null,
    var isSelect: Boolean = false,
    var addNum: String? = null,
    var isSelectObservable: ObservableBoolean = ObservableBoolean(),
    var addNumObservable: ObservableField<Int> = ObservableField(),
    var id: String? = null
)
