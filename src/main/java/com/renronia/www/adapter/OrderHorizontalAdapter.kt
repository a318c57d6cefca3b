/*
 * Shows a horizontal strip of goods thumbnails with 5dp rounded corners, falling back to the
 * default goods picture when loading fails.
 */
package com.renronia.www.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.GoodsBean
import com.renronia.www.utils.DisplayUtils

class OrderHorizontalAdapter : BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.adapter_confirm_horizontal) {


    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        val picView = holder.getView<ImageView>(R.id.iv_thumb)

        Glide.with(context)
            .load(getPic(item))
            .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtils.dp2px(5F))))
            .error(R.mipmap.default_goods_pic)
            .into(picView)
    }

    private fun getPic(item: GoodsBean): String? {
        // Uses goodsThumb, and goodsLogo only when goodsThumb is null. If both are null, Glide
        // gets a null model and shows the error image.
        return item.goodsThumb?:item.goodsLogo
    }
}
