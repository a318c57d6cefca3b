/*
 * Shows service entries, each with its name and an image set directly from the item's imageResouse
 * drawable resource id, so nothing is loaded over the network.
 */
package com.renronia.www.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.ServiceBean

class MyServiceAdapter : BaseQuickAdapter<ServiceBean, BaseViewHolder>(R.layout.adapter_my_service) {

    override fun convert(holder: BaseViewHolder, item: ServiceBean) {
        holder.setText(R.id.item_name, item.name)
        holder.getView<ImageView>(R.id.item_image).setImageResource(item.imageResouse)
    }
}
