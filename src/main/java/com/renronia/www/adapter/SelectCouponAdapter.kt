/*
 * Binds one CouponInfo to a checkout coupon row. It shows the amount in currency format, the
 * condition, the name and the start and end times, each null field first going through
 * CouponNullToEmpty.
 */
package com.renronia.www.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.CouponInfo

/**
 * 下单选择优惠券；iv_select 的选中态表示本单正在使用这张券
 */
class SelectCouponAdapter : BaseQuickAdapter<CouponInfo, BaseViewHolder>(R.layout.adapter_select_coupon) {

    override fun convert(holder: BaseViewHolder, item: CouponInfo) {
        holder.setText(R.id.tv_money, context.getString(R.string.text_rmb_format, CouponNullToEmpty(item.ticketMoney)))
            .setText(R.id.tv_condition, CouponNullToEmpty(item.conditions))
            .setText(R.id.tv_name, CouponNullToEmpty(item.ticketName))
            .setText(R.id.tv_time, context.getString(R.string.text_coupon_time, CouponNullToEmpty(item.startTime), CouponNullToEmpty(item.endTime)))
        // status is a nullable Boolean. Comparing with true turns both null and false into an
        // unselected icon.
        holder.getView<ImageView>(R.id.iv_select).isSelected = item.status == true
    }
}
