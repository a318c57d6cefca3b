/*
 * Binds goods rows in one of two modes chosen by type. Mode 1 reads goodsName, sellingPrice,
 * number, crossedTotalPrice and goodsLogo, and it shows the activity label and struck price from
 * isActivityGoods. Any other value reads goodsTitle, price, num, crossedPrice and goodsThumb, and
 * it hides both. Both modes format prices at size 12 and show the divider except under the last
 * row. They also load the picture with rounded corners and the default goods image. Set type
 * before rows bind, because convert reads it for each row.
 */
package com.renronia.www.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.GoodsBean
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.TextFormatUtils

class GoodsListAdapter : BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.adapter_goods_list) {
    /**
     * Row mode, 1 by default and reachable through type. The setter only stores the value, so rows
     * already bound keep their old mode until they are rebound.
     */
    private var mType = 1
    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        if (mType == 1) {
            // The label is gone unless isActivityGoods is 1, but the mark price is visible
            // whenever it is not 0. For example, a value of 2 shows the struck price without the
            // label.
            holder.setText(R.id.item_goods_name, item.goodsName)
                .setText(
                    R.id.item_goods_single_price, String.format(
                        context.getString(R.string.text_goods_single_price),
                        TextFormatUtils.formatPriceNo(item.sellingPrice, 12)
                    )
                )
                .setText(
                    R.id.item_goods_count, String.format(
                        context.getString(R.string.text_goods_count), item.number
                    )
                )
                .setText(
                    R.id.item_goods_price,
                    TextFormatUtils.formatPriceNo(item.totalPrice, 12)
                )
                .setGone(R.id.item_activity, item.isActivityGoods != 1)
                .setText(R.id.item_activity, item.activityTitle)
                .setVisible(R.id.item_goods_mark_price, item.isActivityGoods != 0)
                .setText(
                    R.id.item_goods_mark_price, TextFormatUtils.formatPriceNo(
                        item.crossedTotalPrice,
                        12
                    )
                )
                .setVisible(R.id.line, holder.layoutPosition != data.size - 1)
            val paint = holder.getView<TextView>(R.id.item_goods_mark_price).paint
            // Assigning flags replaces every paint flag with strike-through alone, which also
            // clears anti-aliasing, so the next line turns anti-aliasing back on.
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            paint.isAntiAlias = true
            Glide.with(context)
                .load(item.goodsLogo)
                .placeholder(R.mipmap.default_goods_pic)
                .error(R.mipmap.default_goods_pic)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtils.dp2px(5f))))
                .into(holder.getView<ImageView>(R.id.item_goods_pic))
        } else {
            // In this mode the activity label is gone and the mark price invisible for every row.
            // Both still receive text, and the strike-through is still applied below.
            holder.setText(R.id.item_goods_name, item.goodsTitle)
                .setText(
                    R.id.item_goods_single_price, String.format(
                        context.getString(R.string.text_goods_single_price),
                        TextFormatUtils.formatPriceNo(item.price, 12)
                    )
                )
                .setText(
                    R.id.item_goods_count, String.format(
                        context.getString(R.string.text_goods_count), item.num
                    )
                )
                .setText(R.id.item_goods_price, TextFormatUtils.formatPriceNo(item.totalPrice, 12))
                .setGone(R.id.item_activity, true)
                .setText(R.id.item_activity, item.activityTitle)
                .setVisible(R.id.item_goods_mark_price, false)
                .setVisible(R.id.line, holder.layoutPosition != data.size - 1)
                .setText(
                    R.id.item_goods_mark_price, TextFormatUtils.formatPriceNo(item.crossedPrice, 12)
                )
            val paint = holder.getView<TextView>(R.id.item_goods_mark_price).paint
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            paint.isAntiAlias = true
            // This mode loads goodsThumb instead of goodsLogo, with the default picture as both
            // placeholder and error image.
            Glide.with(context)
                .load(item.goodsThumb)
                .placeholder(R.mipmap.default_goods_pic)
                .error(R.mipmap.default_goods_pic)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtils.dp2px(5f))))
                .into(holder.getView<ImageView>(R.id.item_goods_pic))
        }
    }

    /**
     * Any value other than 1 selects the second mode in convert.
     */
    var type: Int
        get() = mType
        set(type) {
            this.mType = type
        }

}
