/*
 * Supplies a new invalid-goods list adapter on every call, as a function.
 */
package com.renronia.www.ui.cart

import com.renronia.www.adapter.CarInvalidListItemAdapter

object CartInvalidAdapterFactory : () -> CarInvalidListItemAdapter {
    override fun invoke() = CarInvalidListItemAdapter()
}
