/*
 * Lists map POI results, showing each one's address and marking the row whose title equals the
 * title of the cached current location.
 */
package com.renronia.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.TencentPOIResult
import com.renronia.www.utils.CacheUtil

class TencentAddressAdapter(data: MutableList<TencentPOIResult>? = null, val type: Int = 0) :
    BaseQuickAdapter<TencentPOIResult, BaseViewHolder>(R.layout.adapter_address_tencent, data){
    /**
     * Read once when the adapter is constructed, so later changes to the cached location are not
     * reflected.
     */
    val current:String?

    init {
        val currentLocation = CacheUtil.getCurrentLocation()
        current = currentLocation?.title
    }

    override fun convert(holder: BaseViewHolder, item: TencentPOIResult) {
        // Falls back to the title when the address is null or empty, and hides the divider on the
        // last row.
        holder.setText(R.id.item_title, item.title)
            .setText(R.id.item_address,
                if (item.address.isNullOrEmpty()) item.title
                else item.address!!)
            .setVisible(R.id.item_current,item.title == current)
            .setVisible(R.id.line,holder.layoutPosition!=data.size-1)
    }
}
