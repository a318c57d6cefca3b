/*
 * Supplies a fresh OrderHorizontalAdapter on every invoke, never a shared one.
 */
package com.renronia.www.ui.confirmOrder

import com.renronia.www.adapter.OrderHorizontalAdapter

internal object OrderThumbAdapterProvider : () -> OrderHorizontalAdapter {
    override fun invoke(): OrderHorizontalAdapter = OrderHorizontalAdapter()
}
