/*
 * Rows are inflated from the get-coupon layout, and convert sets no CouponBean data on them.
 */
package com.renronia.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.CouponBean

class CouponAdapter : BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.adapter_get_coupon) {
    override fun convert(holder: BaseViewHolder, item: CouponBean) {

    }
}
