/*
 * Shows time strings in a dialog as a single-selection list. The selected row shows its check icon
 * and green text, and the others hide the icon and use dark text. The plain bind and the payload
 * bind share one styling method, so either refresh path restyles the row. setSelect clears all
 * flags, marks one row and redraws every row.
 */
package com.renronia.www.adapter

import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.renronia.www.R
import com.renronia.www.bean.BookingBeanWrapper
import com.renronia.www.databinding.AdapterTimeDialogTimeDateBinding

class TimeDialogTimeDateAdapter :
    BaseQuickAdapter<BookingBeanWrapper<String>, BaseDataBindingHolder<AdapterTimeDialogTimeDateBinding>>(
        R.layout.adapter_time_dialog_time_date
    ) {
    override fun convert(
        holder: BaseDataBindingHolder<AdapterTimeDialogTimeDateBinding>,
        item: BookingBeanWrapper<String>
    ) {
        updateView(holder, item)
    }

    private fun updateView(
        holder: BaseDataBindingHolder<AdapterTimeDialogTimeDateBinding>,
        item: BookingBeanWrapper<String>
    ) {
        // The wrapped value is the label text itself.
        holder.dataBinding?.tvName?.text = item.wrapper
        if (item.isSelect) {
            holder.dataBinding?.ivCheck?.visibility = View.VISIBLE
            holder.dataBinding?.tvName?.setTextColor(ContextCompat.getColor(context, R.color.color_31CF6E))
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so the text does not shift when
            // the selection changes.
            holder.dataBinding?.ivCheck?.visibility = View.INVISIBLE
            holder.dataBinding?.tvName?.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        }
    }

    override fun convert(
        holder: BaseDataBindingHolder<AdapterTimeDialogTimeDateBinding>,
        item: BookingBeanWrapper<String>,
        payloads: List<Any>
    ) {
        super.convert(holder, item, payloads)
        // Restyling after super means a payload-only refresh still updates the check icon and the
        // text color.
        updateView(holder, item)
    }

    fun setSelect(position: Int) {
        // Nothing changes for an out-of-range position. Otherwise exactly one row ends up
        // selected; for example, setSelect(0) on two rows leaves true, false.
        data.getOrNull(position)?.let {
            data.forEach {
                it.isSelect = false
            }
            it.isSelect = true
            notifyDataSetChanged()
        }
    }
}
