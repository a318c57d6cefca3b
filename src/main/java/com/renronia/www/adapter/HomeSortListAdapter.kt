/*
 * Binds category rows with a title and logo, laid out in one of two modes chosen by type. A type
 * of 1 gives wrapped rows with side margins. Any other value, including null and the default 0,
 * gives full-width rows.
 */
package com.renronia.www.adapter

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.SortTree
import com.renronia.www.utils.DisplayUtils

class HomeSortListAdapter(val type: Int? = 0) : BaseQuickAdapter<SortTree, BaseViewHolder>(R.layout.adapter_home_sort_list) {
    private val marginLeft = DisplayUtils.dp2px(10F)
    private val marginRight = DisplayUtils.dp2px(5F)
    override fun convert(holder: BaseViewHolder, item: SortTree) {
        // The trailing empty_view appears only when type is 1 and this is the last row, for
        // example position 4 of 5 items. Rows with a null id hide item_view.
        holder.setText(R.id.item_name, item.cateTitle)
                .setGone(R.id.empty_view, type != 1 || holder.layoutPosition != data.size - 1)
                .setGone(R.id.item_view, item.id == null)
        Glide.with(context)
                .load(item.logo)
                .error(R.mipmap.icon_default_round)
                .into(holder.getView<ImageView>(R.id.item_image))

        // New params are built on each bind, so a recycled row keeps no margins from the other
        // mode.
        holder.getView<ConstraintLayout>(R.id.item_view).layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
            if (type != 1) {
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                leftMargin = 0
                rightMargin = 0
            } else {
                width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                leftMargin = marginLeft
                rightMargin = marginRight
            }
        }
    }
}
