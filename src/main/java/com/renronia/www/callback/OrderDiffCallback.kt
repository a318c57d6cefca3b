/*
 * Lets DiffUtil match orders by id and treat a matched order as unchanged while its type stays
 * equal.
 */
package com.renronia.www.callback

import androidx.recyclerview.widget.DiffUtil
import com.renronia.www.bean.OrderBean

class OrderDiffCallback : DiffUtil.ItemCallback<OrderBean>() {
    override fun areItemsTheSame(oldItem: OrderBean, newItem: OrderBean): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: OrderBean, newItem: OrderBean): Boolean {
        // No other field is compared, so changes elsewhere alone do not trigger a rebind.
        return oldItem.type == newItem.type
    }

}
