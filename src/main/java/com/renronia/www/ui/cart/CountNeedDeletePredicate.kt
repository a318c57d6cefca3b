/*
 * Picks out cart rows whose isSelect flag is true.
 */
package com.renronia.www.ui.cart

import com.renronia.www.bean.CartGoodsBean

internal object CountNeedDeletePredicate : (CartGoodsBean) -> Boolean {
    override fun invoke(item: CartGoodsBean) = item.isSelect
}
