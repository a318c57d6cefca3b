/*
 * DiffUtil treats SortTree entries with equal ids as one item and redraws them only when
 * addCartNum differs.
 */
package com.renronia.www.callback

import androidx.recyclerview.widget.DiffUtil
import com.renronia.www.bean.SortTree

//商品分类菜单差异比较
class SortMenuChangeCallback : DiffUtil.ItemCallback<SortTree>() {
    override fun areItemsTheSame(oldItem: SortTree, newItem: SortTree): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: SortTree, newItem: SortTree): Boolean {
        // If the cart counts are equal, DiffUtil skips rebinding that row.
        return oldItem.addCartNum == newItem.addCartNum
    }
}
