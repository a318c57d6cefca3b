/*
 * Overwrites a goods entry's addCartNum with the count carried by the cart change.
 */
package com.renronia.www.ui.home

import com.renronia.www.bean.CartChangeBean
import com.renronia.www.bean.GoodsBean

class HomeFragmentCartChangeUpdate(
    private val cartChangeBean: CartChangeBean
) : (GoodsBean) -> Unit {

    override fun invoke(it: GoodsBean) {
        it.addCartNum = cartChangeBean.count
    }
}
