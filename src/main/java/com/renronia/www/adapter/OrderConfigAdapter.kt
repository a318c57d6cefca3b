package com.renronia.www.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.OrderBean
import com.renronia.www.utils.DisplayUtils

class OrderConfigAdapter : BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.adapter_order_config){

    override fun convert(holder: BaseViewHolder, item: OrderBean) {
        val containerPicView = holder.getView<LinearLayout>(R.id.container_order_pics)
        // Throws if orderGoodsList is null. The images of a recycled row are cleared first, so an
        // empty list shows none. Each goods entry adds one image with 5dp left padding.
        containerPicView.removeAllViews()
        item.orderGoodsList!!.forEach {
            val imageView = ImageView(context)
            Glide.with(context).load(it.goodsLogo).error(R.mipmap.default_goods_pic).into(imageView)
            imageView.setPadding(DisplayUtils.dp2px(5F), 0,0 ,0)
            containerPicView.addView(imageView)
        }
    }
}
