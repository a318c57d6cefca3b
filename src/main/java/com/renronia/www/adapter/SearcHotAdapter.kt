/*
 * Shows hot-search goods names as tags. The first three positions get icon_hot, btn_fff1f2_5 and
 * color_ff576d, and the rest get no icon, btn_grey_5 and color_666666.
 */
package com.renronia.www.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.GoodsBean

class SearcHotAdapter : BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.adapter_hot_search) {

    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        holder.setText(R.id.name,item.showName)
        val adapterPosition = holder.bindingAdapterPosition
        val textView = holder.getView<TextView>(R.id.name)
        // Positions 0, 1 and 2 are highlighted. The else branch clears the icon and resets the
        // background and colour, because a recycled tag may have been one of the first three.
        if(adapterPosition<3){
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_hot,0,0,0)
            textView.setBackgroundResource(R.drawable.btn_fff1f2_5)
            textView.setTextColor(ContextCompat.getColor(context,R.color.color_ff576d))
        }else{
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0)
            textView.setBackgroundResource(R.drawable.btn_grey_5)
            textView.setTextColor(ContextCompat.getColor(context,R.color.color_666666))
        }
    }
}
