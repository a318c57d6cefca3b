/*
 * Lets layout XML bind isSelected to an ImageView's selected state.
 */
package com.renronia.www.adapter

import android.widget.ImageView
import androidx.databinding.BindingAdapter

@BindingAdapter("isSelected")
fun isSelected(view: ImageView, isSelected: Boolean) {
    view.isSelected = isSelected
}
