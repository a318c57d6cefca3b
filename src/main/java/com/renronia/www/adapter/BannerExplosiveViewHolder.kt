/*
 * Page holder for a banner whose pages each carry a list of goods; bindData sets nothing, so each
 * page keeps its inflated layout.
 */
package com.renronia.www.adapter

import android.view.View
import com.zhpan.bannerview.BaseViewHolder
import com.renronia.www.bean.GoodsBean

class BannerExplosiveViewHolder(itemView: View) : BaseViewHolder<List<GoodsBean>>(itemView) {
    override fun bindData(data: List<GoodsBean>?, position: Int, pageSize: Int) {
    }

}
