/*
 * Binds each goods row of a refund list: image, title, optional activity tag, quantity, and a
 * right-hand area whose content depends on the mode. In normal mode, showEdit switches the right
 * side between the price and the editable count block. Images load through Glide with a
 * placeholder, an error image and 5dp rounded corners.
 */
package com.renronia.www.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.utils.DisplayUtils

/**
 * When isRefuned is true, every row shows the refunded label and showEdit has no effect.
 */
class ApplyRefundAdapter(val isRefuned: Boolean) : BaseQuickAdapter<GoodsBeanWrapper, BaseViewHolder>(R.layout.adapter_apply_refund) {
    override fun convert(holder: BaseViewHolder, item: GoodsBeanWrapper) {
        if (!isRefuned) {
            // Rows are recycled, so each branch sets the visibility of both the count block and
            // the price label. Leaving one out would let a reused row keep the other mode's state.
            if (showEdit) {
                holder.getView<ViewGroup>(R.id.ll_rebate).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.tv_right).visibility = View.GONE
                holder.getView<TextView>(R.id.tv_edit_count).text = item.editnum.toString()
            } else {
                holder.getView<ViewGroup>(R.id.ll_rebate).visibility = View.GONE
                holder.getView<TextView>(R.id.tv_right).visibility = View.VISIBLE
                holder.setText(R.id.tv_right, "¥" + item.wrapper.sellingPrice)
            }
        } else {
            val tvRight = holder.getView<TextView>(R.id.tv_right)
            tvRight.visibility = View.VISIBLE
            tvRight.setTextColor(ContextCompat.getColor(context, R.color.color_7B7B8A))
            holder.setText(R.id.tv_right, R.string.text_refunded)
        }
          Glide.with(context)
            .load(item.wrapper.goodsLogo)
            .placeholder(R.mipmap.default_goods_pic) //加载站位图片
            .error(R.mipmap.default_goods_pic)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtils.dp2px(5f))))
            .into(holder.getView<ImageView>(R.id.iv_image))
        holder.setText(R.id.tv_title, item.wrapper.goodsName)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        // Visibility is reset on every bind, and the tag styling below runs whenever the title is
        // non-null. An empty title is still styled but stays hidden.
        tvDesc.visibility = if (item.wrapper.activityTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        item.wrapper.activityTitle?.apply {
            tvDesc.text = this
            tvDesc.setTextColor(ContextCompat.getColor(context, R.color.color_fb4e44))
            tvDesc.background = context.getDrawable(R.drawable.bg_1afb4e44_4dp)
            tvDesc.setPadding(DisplayUtils.dp2px(4f), 0, DisplayUtils.dp2px(4f), 0)
        }
        // For example, a number of 3 shows as x3.
        holder.setText(R.id.tv_count, "x" + item.wrapper.number)
    }

    var showEdit = false
        set(value) {
            field = value
            // Rebinds every row so the new mode shows at once, even when the value did not change.
            notifyDataSetChanged()
        }


}
