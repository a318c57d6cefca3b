/*
 * Banner page holder for Int data whose bindData sets nothing on the page view.
 */
package com.renronia.www.adapter

import android.view.View
import com.zhpan.bannerview.BaseViewHolder

class GuideBannerViewHolder(itemView: View) : BaseViewHolder<Int>(itemView) {
    override fun bindData(data: Int?, position: Int, pageSize: Int) {

    }
}
