/*
 * Lists cities with a divider under every row except the last. The selection mark shows only on
 * the row whose name equals the city given to the constructor. Entries of type 0 get the darker
 * 333333 title colour, and all other types get 666666.
 */
package com.renronia.www.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.MyCity

class CityListAdapter(private val city: String?) :
    BaseQuickAdapter<MyCity, BaseViewHolder>(R.layout.adapter_city_list) {
    override fun convert(holder: BaseViewHolder, item: MyCity) {
        holder.setText(R.id.item_title, item.name)
            .setVisible(R.id.line, holder.layoutPosition != data.size - 1)
            .setGone(R.id.item_select, city != item.name)
        val view = holder.getView<TextView>(R.id.item_title)
        if (item.type == 0) {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        } else {
            view.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
        }
    }
}
