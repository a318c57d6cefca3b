/*
 * Lists shops with single selection, where the selection is stored as the isSelect flag on the
 * ShopBean items themselves. setSelect clears the flag at the previous index, sets it at the new
 * one and redraws. Both convert paths then paint a framed background and a check icon on the
 * selected row, and lastSelect remembers which index to clear next time.
 */
package com.renronia.www.adapter

import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.ShopBean

class ShopInfoAdapter : BaseQuickAdapter<ShopBean, BaseViewHolder>(R.layout.adapter_shop_info),
    LoadMoreModule {

    /**
     * The index of the selected item, or -1 for none; it can point outside data, and the range
     * checks in setSelect allow for that.
     */
    private var lastSelect = -1
    override fun convert(holder: BaseViewHolder, item: ShopBean) {
        holder.setText(R.id.item_shop_name, item.shopName)
            .setText(
                R.id.item_open_time,
                String.format(
                    context.getString(R.string.text_shop_trade_time),
                    item.startTime,
                    item.endTime
                )
            )
            .setText(R.id.item_distance, item.distance)
            .setText(R.id.item_shop_address, item.address)
            .setVisible(R.id.shop_near_type, item.recentShop)
        // Both branches set the background and the icon explicitly because recycled holders keep
        // the previous row's state; resource 0 removes the background.
        if (item.isSelect) {
            holder.getView<ConstraintLayout>(R.id.item_info)
                .setBackgroundResource(R.drawable.bg_frame_base_5)
            holder.getView<ImageView>(R.id.item_default).visibility = View.VISIBLE
        } else {
            holder.getView<ConstraintLayout>(R.id.item_info)
                .setBackgroundResource(0)
            holder.getView<ImageView>(R.id.item_default).visibility = View.GONE
        }
    }

    /**
     * The payload path repeats only the selection styling, so selection can be repainted without
     * rebinding the text.
     */
    override fun convert(holder: BaseViewHolder, item: ShopBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        if (item.isSelect) {
            holder.getView<ConstraintLayout>(R.id.item_info)
                .setBackgroundResource(R.drawable.bg_frame_base_5)
            holder.getView<ImageView>(R.id.item_default).visibility = View.VISIBLE
        } else {
            holder.getView<ConstraintLayout>(R.id.item_info)
                .setBackgroundResource(0)
            holder.getView<ImageView>(R.id.item_default).visibility = View.GONE
        }
    }

    fun setSelect(position: Int) {
        // Choosing the same index again does nothing, so a row cannot be deselected this way.
        if (lastSelect == position) {
            return
        }
        // Example: with lastSelect 2 and position 5 in a 4-item list, item 2 is cleared, nothing
        // is selected, and lastSelect still becomes 5.
        if (lastSelect in data.indices) {
            data[lastSelect].isSelect = false
        }
        if (position in data.indices) {
            data[position].isSelect = true
        }
        // Redraws every row through the full convert.
        notifyDataSetChanged()
        lastSelect = position
    }

}
