/*
 * Category menu for the sorting screen, drawn through data binding with the layout's itemVo
 * variable. Selection is stored in each MenuTree's isSelectObservable, so setSelect updates rows
 * through binding and never notifies the adapter.
 */
package com.renronia.www.adapter

import android.text.TextUtils

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.BR
import com.renronia.www.R
import com.renronia.www.bean.MenuTree
import com.renronia.www.databinding.AdapterSortMenuBinding

/**
 * 分拣大类
 */
class SortMenuAdapter : BaseQuickAdapter<MenuTree, BaseViewHolder>(R.layout.adapter_sort_menu) {
    private var prePosition: Int = -1

    override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onItemViewHolderCreated(viewHolder, viewType)
        // Creates the binding once per new holder so that convert can fetch it with getBinding; if
        // it is missing, convert skips the row.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(holder: BaseViewHolder, item: MenuTree) {
        val binding = DataBindingUtil.getBinding<AdapterSortMenuBinding>(holder.itemView)
        if (binding != null) {
            // Id "-2" gets a start-side hot icon; every other row clears its drawables so recycled
            // views do not keep the icon.
            if (TextUtils.equals("-2", item.id)) {
                binding.itemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.mipmap.sort_hot,
                    0,
                    0,
                    0
                )
            } else {
                binding.itemTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
            }
            // Refreshes the observable count from addCartNum before the bean is handed to the
            // layout.
            item.addNumObservable.set(item.addCartNum)
            binding.setVariable(BR.itemVo, item)
        }
    }

    /**
     * Selects the given index and clears only rows that are currently selected, so unchanged rows
     * fire no change; an out-of-range position clears all rows.
     */
    fun setSelect(position: Int) {
        data.forEachIndexed { index, menuTree ->
            if (index == position) {
                menuTree.isSelectObservable.set(true)
            } else if (menuTree.isSelectObservable.get()) {
                menuTree.isSelectObservable.set(false)
            }
        }
    }

    fun setPreSelect(position: Int) {
        prePosition = position
    }
}
