/*
 * Binds one Ticket to a coupon row. The row layout and amount colour come from the CouponListType
 * given to the constructor. The amount text depends on the coupon's fType, and every nullable
 * field goes through CouponNullToEmpty before display. The rule text starts hidden behind a click
 * listener on tv_detail, which is given both the tv_detail view and the rule view.
 */
package com.renronia.www.adapter

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.FTypeNum
import com.renronia.www.bean.FUseTypeNum
import com.renronia.www.bean.Ticket

/**
 * 我的优惠券；type 决定行布局（未使用/已使用/已过期）和金额颜色，使用规则可展开收起
 */
class MyCouponAdapter(private val type: CouponListType) : BaseQuickAdapter<Ticket, BaseViewHolder>(type.layoutId) {

    override fun convert(holder: BaseViewHolder, item: Ticket) {
        // A null fType, or one getTypeNum maps to nothing other than ZKQ, falls to the currency
        // format below and adds no coupon-type label.
        val fType = item.fType?.let { FTypeNum.getTypeNum(it) }
        // 折扣券显示“x折”，其余显示金额
        val money = if (fType == FTypeNum.ZKQ) {
            context.getString(R.string.text_coupon_discount, CouponNullToEmpty(item.fMoney))
        } else {
            context.getString(R.string.text_rmb_format, CouponNullToEmpty(item.fMoney))
        }
        // tv_type joins the non-empty labels of the coupon type and the use type with " · ". With
        // one non-empty label it shows alone, with no separator, and with neither the text is
        // empty.
        holder.setText(R.id.tv_money, money)
            .setTextColor(R.id.tv_money, ContextCompat.getColor(context, type.color))
            .setText(R.id.tv_condition, CouponNullToEmpty(item.conditions))
            .setText(R.id.tv_name, CouponNullToEmpty(item.fName))
            .setText(R.id.tv_type, listOfNotNull(fType?.couponType, item.fUseType?.let { FUseTypeNum.getTypeNum(it) }?.couponType)
                .filter { it.isNotEmpty() }.joinToString(" · "))
            .setText(R.id.tv_time, context.getString(R.string.text_coupon_time, CouponNullToEmpty(item.fStartTime), CouponNullToEmpty(item.fEndTime)))
            .setText(R.id.tv_rule, CouponNullToEmpty(item.useRules))

        // 每次绑定都收起规则，复用的行不会带着上一张券的展开状态
        val tvDetail = holder.getView<TextView>(R.id.tv_detail)
        val rule = holder.getView<View>(R.id.tv_rule)
        // The down arrow, a false tag and a GONE rule view together make up the collapsed state.
        tvDetail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_coupon_down, 0)
        tvDetail.tag = false
        rule.visibility = View.GONE
        // Setting a listener on each bind replaces the one left on this holder by an earlier item.
        tvDetail.setOnClickListener(CouponDetailToggleListener(tvDetail, rule))
    }
}
