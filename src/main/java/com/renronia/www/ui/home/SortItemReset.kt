/*
 * When invoked on a goods item, this sets its addCartNum back to zero.
 */
package com.renronia.www.ui.home

import com.renronia.www.bean.GoodsBean

internal object SortItemReset : (GoodsBean) -> Unit {
    override fun invoke(goodsBean: GoodsBean) {
        goodsBean.addCartNum = 0
    }
}
