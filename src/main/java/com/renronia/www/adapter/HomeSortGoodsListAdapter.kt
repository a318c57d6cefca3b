/*
 * Binds goods rows with a name, a formatted price, a cart count badge and a thumbnail. A full bind
 * sets everything, while a payload bind refreshes only the badge, so a count change does not
 * reload the image.
 */
package com.renronia.www.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.GoodsBean
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.TextFormatUtils

class HomeSortGoodsListAdapter : BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.adapter_home_goods_list) {
    /**
     * Corner radius in pixels, computed once per adapter from 8dp.
     */
    val corner = DisplayUtils.dp2px(8F).toFloat()
    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        // Counts above 99 show as 99, so 150 gives "99", and a count of 0 hides the badge.
        holder.setText(R.id.item_goods_name, item.showName)
                .setText(R.id.item_goods_price, TextFormatUtils.formatPrice(item.showPrice, 18))
                .setText(R.id.item_count, if (item.addCartNum > 99) "99" else item.addCartNum.toString())
                .setGone(R.id.item_count, item.addCartNum == 0)
        // Only the top-left and top-right corners are rounded; the bottom corners stay square.
        Glide.with(context)
            .load(item.thumb)
            .placeholder(R.mipmap.icon_default_home)
            .error(R.mipmap.icon_default_home)
            .apply(RequestOptions.bitmapTransform(GranularRoundedCorners(corner, corner, 0F, 0F)))
            .into(holder.getView<ImageView>(R.id.item_goods_pic))
    }

    override fun convert(holder: BaseViewHolder, item: GoodsBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        // Same badge rule as the full bind, so both bind paths show the same count.
        holder.setText(R.id.item_count, if (item.addCartNum > 99) "99" else item.addCartNum.toString())
                .setGone(R.id.item_count, item.addCartNum == 0)
    }
}
