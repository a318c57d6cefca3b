/*
 * Item provider that renders type-1 rows of a multi-type goods list as a single title line.
 */
package com.renronia.www.adapter

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.GoodsBean

/**
 * 分拣-具体分类
 */
class TextItemAdapter : BaseItemProvider<GoodsBean>() {
    /**
     * GoodsBean items meant for this provider must carry itemType 1.
     */
    override val itemViewType: Int = 1

    override val layoutId: Int = R.layout.adapter_sort_text

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Attaches a data binding to each new row view, although convert sets the title directly
        // through the holder.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }

    override fun convert(helper: BaseViewHolder, item: GoodsBean) {
        helper.setText(R.id.item_goods_title, item.goodsTitle)
    }
}
