/*
 * Lists saved addresses with name, phone, and the area joined to the address text. Labels 1, 2 and
 * 3 pick the home, company and school icons, which formatTag combines with that text. Any other
 * label shows the plain text.
 */
package com.renronia.www.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.MyAddressBean
import com.renronia.www.utils.TextFormatUtils

class MyAddressAdapter : BaseQuickAdapter<MyAddressBean, BaseViewHolder>(R.layout.adapter_address_mine) {

    override fun convert(holder: BaseViewHolder, item: MyAddressBean) {
        holder.setText(R.id.item_name, item.username)
                .setText(R.id.item_phone, item.phone)
        val addressView = holder.getView<TextView>(R.id.item_address)
        // For example, label 2 pairs the text with icon_company, while label 4 falls to else and
        // shows no icon.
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
