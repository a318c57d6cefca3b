/*
 * Page holder for banner pages of HomeListData; bindData sets nothing, so pages show their layout
 * as inflated.
 */
package com.renronia.www.adapter

import android.view.View
import com.zhpan.bannerview.BaseViewHolder
import com.renronia.www.bean.HomeListData

class BannerViewHolder(itemView: View) : BaseViewHolder<HomeListData>(itemView) {
    override fun bindData(data: HomeListData?, position: Int, pageSize: Int) {
    }
}
