/*
 * Lists refund reasons and marks the chosen one through the selected state of the iv_select image.
 */
package com.renronia.www.adapter

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R

class RefundReasonAdapter : BaseQuickAdapter<ReasonVO, BaseViewHolder>(R.layout.adapter_refund_reason) {
    override fun convert(holder: BaseViewHolder, item: ReasonVO) {
        holder.setText(R.id.tv_reason_title,item.string)
        val imageView = holder.getView<ImageView>(R.id.iv_select)
        // A change to isSelect shows only after the row is rebound.
        imageView.isSelected = item.isSelect
    }
}
