/*
 * Binds goods rows on the sorting screen with name, description, price, a capped cart count and a
 * thumbnail rounded on all corners. The full bind and the payload bind use the same count rule, so
 * a count change can be pushed with a payload without reloading the image.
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
import com.renronia.www.utils.TextFormatUtils

/**
 * 分拣-商品列表
 */
class SortGoodsAdapter : BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.adapter_sort_home) {
    override fun convert(holder: BaseViewHolder, item: GoodsBean) {

        // Counts above 99 display as 99 (150 shows "99", 7 shows "7"), and the badge is hidden at
        // zero or below. Price comes from item.price here rather than showPrice.
        holder.setText(R.id.item_goods_name, item.showName)
            .setText(R.id.item_goods_desc, item.goodsDesc)
            .setText(R.id.item_goods_price, TextFormatUtils.formatPrice(item.price, 19))
            .setText(
                R.id.item_count,
                if (item.addCartNum > 99) "99" else item.addCartNum.toString()
            )
            .setVisible(R.id.item_count, item.addCartNum > 0)

        // All four corners are rounded by 5dp. A failed load shows default_goods_pic, and no
        // placeholder is set while loading.
        Glide.with(context).load(item.thumb)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtils.dp2px(5f))))
            .error(R.mipmap.default_goods_pic)
            .into(holder.getView<ImageView>(R.id.item_goods_icon))
    }

    /**
     * Payload path writes the capped count to item_count and toggles its visibility.
     */
    override fun convert(holder: BaseViewHolder, item: GoodsBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        holder.setText(
            R.id.item_count,
            if (item.addCartNum > 99) "99" else item.addCartNum.toString()
        )
            .setVisible(R.id.item_count, item.addCartNum > 0)
    }
}
