/*
 * Multi-type goods list that hands each row to a provider chosen by the GoodsBean's itemType:
 * ImageHomeSortAdapter or TextItemAdapter, whose type is 1.
 */
package com.renronia.www.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.renronia.www.bean.GoodsBean

/**
 * 分拣-商品列表
 */
class SortHomeAdapter : BaseProviderMultiAdapter<GoodsBean>() {
    init {
        addItemProvider(ImageHomeSortAdapter())
        addItemProvider(TextItemAdapter())
    }

    /**
     * The value returned must be a type that one of the registered providers declares.
     */
    override fun getItemType(data: List<GoodsBean>, position: Int): Int {
        return data[position].itemType
    }
}
