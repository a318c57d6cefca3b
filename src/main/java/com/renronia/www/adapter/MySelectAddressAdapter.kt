/*
 * Lists addresses for selection, using its own row layout and optionally starting from a supplied
 * list. Each row shows name, phone, and the area joined to the address. Labels 1, 2 and 3 attach
 * the home, company and school icons through formatTag.
 */
package com.renronia.www.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.MyAddressBean
import com.renronia.www.utils.TextFormatUtils

class MySelectAddressAdapter(data: MutableList<MyAddressBean>? = null) :
    BaseQuickAdapter<MyAddressBean, BaseViewHolder>(R.layout.adapter_select_address_mine, data) {

    override fun convert(holder: BaseViewHolder, item: MyAddressBean) {
        holder.setText(R.id.item_name, item.username)
                .setText(R.id.item_phone, item.phone)

        val addressView = holder.getView<TextView>(R.id.item_address)
        // Any label outside 1 to 3, such as 0, shows the joined text with no icon.
        when (item.addressLabel) {
            1 -> {
                addressView.text = TextFormatUtils.formatTag(item.area + item.address,
                        ContextCompat.getDrawable(context, R.mipmap.icon_home))
            }
            2 -> {
                addressView.text = TextFormatUtils.formatTag(item.area + item.address,
                        ContextCompat.getDrawable(context, R.mipmap.icon_company))
            }
            3 -> {
                addressView.text = TextFormatUtils.formatTag(item.area + item.address,
                        ContextCompat.getDrawable(context, R.mipmap.icon_school))
            }
            else -> {
                addressView.text = item.area + item.address
            }
        }
    }
}
