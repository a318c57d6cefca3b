/*
 * Supplies a new cart item list adapter on every call, as a function.
 */
package com.renronia.www.ui.cart

import com.renronia.www.adapter.CarListItemAdapter

object CartItemAdapterFactory : () -> CarListItemAdapter {
    override fun invoke() = CarListItemAdapter()
}
