/*
 * Creates a new RecommendListAdapter with no arguments on each call.
 */
package com.renronia.www.ui.cart

import com.renronia.www.adapter.RecommendListAdapter

internal object RecommendAdapterFactory : () -> RecommendListAdapter {
    override fun invoke(): RecommendListAdapter {
        return RecommendListAdapter()
    }
}
