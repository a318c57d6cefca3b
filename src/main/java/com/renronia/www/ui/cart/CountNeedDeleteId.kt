/*
 * Maps a cart row to its id as an Int, or null when the id is null.
 */
package com.renronia.www.ui.cart

import com.renronia.www.bean.CartGoodsBean

internal object CountNeedDeleteId : (CartGoodsBean) -> Int? {
    override fun invoke(item: CartGoodsBean): Int? {
        return item.id?.toInt()
    }
}
