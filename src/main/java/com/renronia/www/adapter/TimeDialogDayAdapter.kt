/*
 * Lists booking days for a time dialog as a single-selection column, each row showing the wrapped
 * day's week label. The selected row gets a white background and dark text, and the others get a
 * grey background and light text. The full bind and the payload bind both go through one styling
 * method, so partial refreshes restyle the row as well. setSelect moves the selection flag and
 * redraws the whole list.
 */
package com.renronia.www.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.renronia.www.R
import com.renronia.www.bean.BookingBeanWrapper
import com.renronia.www.bean.BookingTime
import com.renronia.www.databinding.AdapterTimeDialogDayBinding

class TimeDialogDayAdapter : BaseQuickAdapter<BookingBeanWrapper<BookingTime>, BaseDataBindingHolder<AdapterTimeDialogDayBinding>>(R.layout.adapter_time_dialog_day) {
    override fun convert(holder: BaseDataBindingHolder<AdapterTimeDialogDayBinding>, item: BookingBeanWrapper<BookingTime>) {
        updateView(holder, item)
    }

    private fun updateView(holder: BaseDataBindingHolder<AdapterTimeDialogDayBinding>, item: BookingBeanWrapper<BookingTime>) {
        // Text and both colors are set on every bind because recycled holders keep the previous
        // row's styling.
        holder.dataBinding?.tvName?.text = item.wrapper.dateShowWeek
        if (item.isSelect) {
            holder.dataBinding?.container?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_white))
            holder.dataBinding?.tvName?.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        } else {
            holder.dataBinding?.container?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f5f5f5))
            holder.dataBinding?.tvName?.setTextColor(ContextCompat.getColor(context, R.color.color_999999))
        }
    }


    override fun convert(
        holder: BaseDataBindingHolder<AdapterTimeDialogDayBinding>,
        item: BookingBeanWrapper<BookingTime>,
        payloads: List<Any>
    ) {
        // Super runs first, then the row is restyled, so a payload-only update still reflects the
        // current isSelect value.
        super.convert(holder, item, payloads)
        updateView(holder, item)
    }

    fun setSelect(position: Int) {
        // An out-of-range position leaves everything unchanged. Otherwise every flag is cleared
        // before the target is set, so at most one row stays selected; for example, setSelect(2)
        // on three rows leaves false, false, true.
        data.getOrNull(position)?.let {
            data.forEach {
                it.isSelect = false
            }
            it.isSelect = true
            notifyDataSetChanged()
        }
    }
}
