/*
 * Shows each home banner item as a single image, loading its imgUrl with Glide and falling back to
 * default_goods_pic while loading or when the load fails.
 */
package com.renronia.www.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter
import com.renronia.www.R
import com.renronia.www.bean.HomeListData

/**
 * @Description: 首页广告推荐
 */
class HomeBannerAdapter : BaseBannerAdapter<HomeListData,BannerViewHolder>() {
    override fun createViewHolder(itemView: View, viewType: Int): BannerViewHolder {
        return BannerViewHolder(itemView)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.adapter_home_adapter
    }

    override fun onBind(holder: BannerViewHolder?, data: HomeListData?, position: Int, pageSize: Int) {
        // Both holder and data are forced non-null here, so a null item throws before any image is
        // requested.
        holder!!.bindData(data, position, pageSize)
        val imageView = holder.itemView.findViewById<ImageView>(R.id.banner_image)
        Glide.with(imageView)
            .load(data!!.imgUrl)
            .placeholder(R.mipmap.default_goods_pic)
            .error(R.mipmap.default_goods_pic)
            .into(imageView)
    }
}
