/*
 * Binds each city-history string to the name text of an adapter_city_history row. The items are
 * plain strings with no other state.
 */
package com.renronia.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R

class CityHistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.adapter_city_history) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.name, item)
    }
}
