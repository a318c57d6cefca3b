/*
 * Predicate that matches a goods entry whose goodsId equals the cart change's id.
 */
package com.renronia.www.ui.home

import com.renronia.www.bean.CartChangeBean
import com.renronia.www.bean.GoodsBean

class HomeFragmentCartChangeFilter(
    private val cartChangeBean: CartChangeBean
) : (GoodsBean) -> Boolean {

    override fun invoke(it: GoodsBean): Boolean = it.goodsId == cartChangeBean.id
}
