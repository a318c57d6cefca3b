/*
 * Shows one text row per MapType with its name, bound through the row's data-binding class.
 */
package com.renronia.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.renronia.www.R
import com.renronia.www.databinding.AdapterItemBottomMapTextBinding
import com.renronia.www.dialog.MapType

class BottomMapListAdapter : BaseQuickAdapter<MapType, BaseDataBindingHolder<AdapterItemBottomMapTextBinding>>(R.layout.adapter_item_bottom_map_text) {
    init {
        // Stable ids let RecyclerView match rows by id across data changes instead of by position
        // alone.
        setHasStableIds(true)
    }

    override fun convert(holder: BaseDataBindingHolder<AdapterItemBottomMapTextBinding>, item: MapType) {
        val dataBinding = holder.dataBinding
        // If the holder has no binding, the safe calls skip the bind and the row keeps its current
        // text.
        dataBinding?.tvContent?.text = item.name
    }

}
