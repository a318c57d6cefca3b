/*
 * Binds Refund records to refund order rows showing the order number, status, goods count, refund
 * amount and a strip of circular goods thumbnails built from imageList. Each bind rebuilds the
 * thumbnail strip because rows are recycled.
 */
package com.renronia.www.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.Refund
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.TextFormatUtils

class RefundOrderListAdapter : BaseQuickAdapter<Refund,BaseViewHolder>(R.layout.adapter_refund_order) {
    val width = DisplayUtils.dp2px(48f)
    override fun convert(holder: BaseViewHolder, item: Refund) {
        holder.setText(R.id.item_shop_name, String.format(context.getString(R.string.text_order_code),item.orderNo))
            .setText(R.id.item_order_state,item.orderStatusDesc)
            .setText(R.id.item_order_count,String.format(context.getString(R.string.text_goods_count_format),item.goodsCount))
        val tvPrice = holder.getView<TextView>(R.id.item_order_price)
        // Only refundType 0 shows the formatted refundMoney; any other type shows the
        // text_part_refund string instead of an amount.
        if(item.refundType==0){
            tvPrice.text = TextFormatUtils.formatPrice(item.refundMoney,16)
        }else{
            tvPrice.text = context.getString(R.string.text_part_refund)
        }
        val container = holder.getView<LinearLayout>(R.id.container_order_pics)
        // Drops thumbnails from the row's previous binding; a null imageList adds none. Each image
        // is requested at width by width pixels, the same size as its layout params, and falls
        // back to icon_default_round when loading fails.
        container.removeAllViews()
        for (bean in item.imageList?: mutableListOf()) {
            val imageView = ImageView(context)
            Glide.with(context)
                .load(bean)
                .override(width,width)
                .circleCrop()
                .error(R.mipmap.icon_default_round)
                .into(imageView)
            imageView.setPadding(DisplayUtils.dp2px(5f), 0, 0, 0)
            imageView.layoutParams = LinearLayout.LayoutParams(width, width)
            container.addView(imageView)
        }
    }
}
