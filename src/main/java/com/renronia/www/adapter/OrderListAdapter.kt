/*
 * Binds each OrderBean to an order list row and supports load-more paging through LoadMoreModule.
 * convert fills the text fields first. It then picks the type badge background, the status text
 * colour, the visibility and labels of the two buttons, and rebuilds a row of goods thumbnails
 * from orderGoodsList. Each branch sets its view property in both cases, because row views are
 * recycled and would otherwise keep the previous order's look.
 */
package com.renronia.www.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.OrderBean
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.TextFormatUtils

class OrderListAdapter : BaseQuickAdapter<OrderBean, BaseViewHolder>(R.layout.adapter_order_list),LoadMoreModule{

    /**
     * Thumbnail side in pixels, converted from 48dp once when the adapter is built and reused for
     * every row.
     */
    val width = DisplayUtils.dp2px(48f)
    override fun convert(holder: BaseViewHolder, item: OrderBean) {
        holder.setText(R.id.item_type,item.orderType)
            .setText(R.id.item_shop_name,item.shopName)
            .setText(R.id.item_order_state,item.statusDesc)
            .setText(R.id.item_order_count,String.format(context.getString(R.string.text_goods_count_format),item.goodsNumber.toString()))
            .setText(R.id.item_order_time,item.createAt)
            .setText(R.id.item_order_price,TextFormatUtils.formatPrice(item.realPrice,16))

        val itemType = holder.getView<TextView>(R.id.item_type)
        // Type 7 takes priority over dealType: a type-7 order gets bg_order_pin whatever its
        // dealType. Otherwise dealType 2 picks bg_order_self and any other value picks
        // bg_order_take.
        if(item.type==7){
            itemType.setBackgroundResource(R.drawable.bg_order_pin)
        }else{
            if(item.dealType==2){
                itemType.setBackgroundResource(R.drawable.bg_order_self)
            }else{
                itemType.setBackgroundResource(R.drawable.bg_order_take)
            }
        }

        val itemOrderState = holder.getView<TextView>(R.id.item_order_state)
        if(item.status==1){
            itemOrderState.setTextColor(ContextCompat.getColor(context,R.color.color_333333))
        }else if(item.status==0||item.status==4){
            itemOrderState.setTextColor(ContextCompat.getColor(context,R.color.color_common_dark))
        }else{
            // Only statuses other than 0, 1 and 4 reach this branch. Status 2 or 3 with dealType 2
            // gets color_ff4b33, and every other case gets the main colour, for example status 2
            // with dealType 1.
            if((item.status==2||item.status==3)&&item.dealType==2){
                itemOrderState.setTextColor(ContextCompat.getColor(context,R.color.color_ff4b33))
            }else{
                itemOrderState.setTextColor(ContextCompat.getColor(context,R.color.color_main_color))
            }
        }


        val cancle = holder.getView<TextView>(R.id.item_order_cancle)
        val action = holder.getView<TextView>(R.id.item_order_action)
        // isInvisible hides the action button but keeps its space, so the row layout does not
        // shift for type-7 orders.
        if(item.type==7){
            action.isInvisible = true
        }else{
            action.isInvisible = false
        }
        // Only status 1 shows the cancle button. Status 2 or 3 with dealType 2 relabels the action
        // as text_check_code, and all remaining cases fall to text_another_order.
        if(item.status==1){
            cancle.isVisible = true
            action.text = context.getString(R.string.text_pay_now)
            cancle.text = context.getString(R.string.text_cancle_order)
        }
        else if(item.status==2&&item.dealType==2) {
            cancle.isVisible = false
            action.text = context.getString(R.string.text_check_code)
        }else if(item.status==3&&item.dealType==2){
            cancle.isVisible = false
            action.text = context.getString(R.string.text_check_code)
        }
        else{
            cancle.isVisible = false
            action.text = context.getString(R.string.text_another_order)
        }


        val container = holder.getView<LinearLayout>(R.id.container_order_pics)
        // Clears thumbnails left by the previous order bound to this recycled row; a null
        // orderGoodsList leaves the row empty.
        container.removeAllViews()
        for (bean in item.orderGoodsList?: mutableListOf()) {
            val imageView = ImageView(context)
            Glide.with(context)
                .load(bean.goodsLogo)
                .override(48,48)
                .circleCrop()
                .error(R.mipmap.icon_default_round)
                .into(imageView)
            imageView.setPadding(DisplayUtils.dp2px(5f), 0, 0, 0)
            imageView.layoutParams = LinearLayout.LayoutParams(width, width)
            container.addView(imageView)
        }
    }
}
