/*
 * Binds GoodsBean search results into rows showing name, price, a cart-count badge and a
 * thumbnail, with LoadMoreModule adding the library's paged loading. The full convert draws the
 * whole row. The payload overload refreshes only the badge, so a notify that carries a payload
 * does not reload the image.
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

class SearchResultAdapter :
    BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.adapter_search_result), LoadMoreModule {
    /**
     * The rounding radius is 8dp converted to pixels once per adapter; only the two top corners
     * use it, so the image is rounded on top and square at the bottom.
     */
    val corner: Float = DisplayUtils.dp2px(8f).toFloat()
    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        holder.setText(R.id.item_goods_name, item.showName)
            .setText(R.id.item_goods_price, TextFormatUtils.formatPrice(item.showPrice, 23))
            .setVisible(R.id.item_cart_count, item.addCartNum > 0)
            .setText(R.id.item_cart_count, item.addCartNum.toString())

        Glide.with(context).load(item.thumb)
            .placeholder(R.mipmap.icon_default_home)
            .apply(
                RequestOptions.bitmapTransform(
                    GranularRoundedCorners(
                        corner,
                        corner,
                        0f,
                        0f
                    )
                )
            )
            .into(holder.getView<ImageView>(R.id.item_icon))
    }

    /**
     * The payload path applies the same badge rule as the full bind and leaves name, price and
     * image untouched.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        holder.setVisible(R.id.item_cart_count, item.addCartNum > 0)
            .setText(R.id.item_cart_count, item.addCartNum.toString())
    }
}
