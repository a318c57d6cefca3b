/*
 * Shows recharge options as a single-choice list whose selection is the adapter's own
 * currentPosition. setSelect moves the selection and triggers partial rebinds with a payload. Both
 * convert overloads paint the selected row with bg_base_5dp and the others with bg_frame_base_5.
 */
package com.renronia.www.adapter

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.RechargeBean

class RechargeAdapter : BaseQuickAdapter<RechargeBean, BaseViewHolder>(R.layout.adapter_recharge) {

    /**
     * Starts at 0, so the first row appears selected before any setSelect call.
     */
    private var currentPosition = 0
    override fun convert(holder: BaseViewHolder, item: RechargeBean) {
        holder.setText(R.id.item_money,item.id)
            .setText(R.id.item_discount,item.id)
        val container = holder.getView<ConstraintLayout>(R.id.content_container)
        if(holder.layoutPosition==currentPosition){
            container.setBackgroundResource(R.drawable.bg_base_5dp)
        }else{
            container.setBackgroundResource(R.drawable.bg_frame_base_5)
        }
    }

    override fun convert(holder: BaseViewHolder, item: RechargeBean, payloads: List<Any>) {
        super.convert(holder, item, payloads)
        val container = holder.getView<ConstraintLayout>(R.id.content_container)
        if(holder.layoutPosition==currentPosition){
            container.setBackgroundResource(R.drawable.bg_base_5dp)
        }else{
            container.setBackgroundResource(R.drawable.bg_frame_base_5)
        }
    }

    fun setSelect(position :Int){
        // Selecting the row that is already selected does nothing. Otherwise, for example when
        // going from 0 to 2, rows 0 and 2 are both rebound through the payload overload.
        if(currentPosition!=position){
            val lastPosition = currentPosition
            currentPosition = position
            notifyItemChanged(lastPosition,"change")
            notifyItemChanged(position,"change")
        }
    }
}
