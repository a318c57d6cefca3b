/*
 * Binds each RefundGoodsBean to a row showing its name, the refunded quantity as "x" followed by
 * refundNumber, and its image with rounded corners.
 */
package com.renronia.www.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.RefundGoodsBean
import com.renronia.www.utils.DisplayUtils

class RefundOrderDetailAdapter : BaseQuickAdapter<RefundGoodsBean, BaseViewHolder>(R.layout.adapter_refund_order_detail){
    override fun convert(holder: BaseViewHolder, item: RefundGoodsBean) {
        holder.setText(R.id.item_goods_name,item.goodsName)
            .setText(R.id.item_goods_count,"x${item.refundNumber}")
        // default_goods_pic is shown while the image loads and also when loading fails. The corner
        // radius is converted from 5dp to pixels on each bind.
        Glide.with(context)
            .load(item.goodsImage)
            .placeholder(R.mipmap.default_goods_pic)
            .error(R.mipmap.default_goods_pic)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtils.dp2px(5f))))
            .into(holder.getView<ImageView>(R.id.item_goods_pic))
    }
}
