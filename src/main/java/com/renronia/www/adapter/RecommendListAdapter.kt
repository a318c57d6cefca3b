/*
 * Binds GoodsBean items to recommended-goods cards with load-more paging. The full convert sets
 * the name, price, cart badge and thumbnail. The payload overload refreshes only the cart-count
 * badge, so a cart change can update a card without reloading its image.
 */
package com.renronia.www.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.GoodsBean
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.TextFormatUtils

class RecommendListAdapter : BaseQuickAdapter<GoodsBean,BaseViewHolder>(R.layout.adapter_recommend_list),LoadMoreModule{

    /**
     * Corner radius in pixels converted from 5dp. It is applied only to the image's top-left and
     * top-right corners, so the bottom corners stay square.
     */
    val corner = DisplayUtils.dp2px(5f).toFloat()
    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        holder.setText(R.id.item_goods_name,item.showName)
            .setText(R.id.item_goods_price,TextFormatUtils.formatPrice(item.showPrice,19))
            .setVisible(R.id.item_cart_count,item.addCartNum>0)
            .setText(R.id.item_cart_count,item.addCartNum.toString())
        Glide.with(context)
            .load(item.thumb)
            .placeholder(R.mipmap.icon_default_home)
            .apply(RequestOptions.bitmapTransform(GranularRoundedCorners(corner,corner,0f,0f)))
            .into(holder.getView<ImageView>(R.id.item_icon))
    }

    override fun convert(holder: BaseViewHolder, item: GoodsBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        holder.setVisible(R.id.item_cart_count,item.addCartNum>0)
            .setText(R.id.item_cart_count,item.addCartNum.toString())
    }
}
