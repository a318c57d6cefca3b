/*
 * Function object that is true for cart goods whose isSelect flag is set.
 */
package com.renronia.www.ui.cart

import com.renronia.www.bean.CartGoodsBean

object IsSelectedPredicate : (CartGoodsBean) -> Boolean {
    override fun invoke(it: CartGoodsBean) = it.isSelect
}
