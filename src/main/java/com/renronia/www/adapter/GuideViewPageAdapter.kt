/*
 * Binds each guide page of a banner to an image plus skip and complete buttons, loading the page's
 * Int data through Glide into banner_image. onBind shows skip on every page except the last and
 * complete only on the last, and forwards taps to the two optional listener fields with the page
 * position.
 */
package com.renronia.www.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.zhpan.bannerview.BaseBannerAdapter
import com.renronia.www.R

class GuideViewPageAdapter : BaseBannerAdapter<Int, GuideBannerViewHolder>() {
    /**
     * Left null, taps on skip are ignored.
     */
    var skipListener: ((Int) -> Unit)? = null
    var completeListener: ((Int) -> Unit)? = null
    override fun createViewHolder(itemView: View, viewType: Int): GuideBannerViewHolder {
        return GuideBannerViewHolder(itemView)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.adapter_guide_viewpage
    }

    override fun onBind(holder: GuideBannerViewHolder?, data: Int?, position: Int, pageSize: Int) {
        holder!!.bindData(data, position, pageSize)
        val imageView = holder.itemView.findViewById<ImageView>(R.id.banner_image)
        val skip = holder.itemView.findViewById<TextView>(R.id.tv_skip)
        val complete = holder.itemView.findViewById<TextView>(R.id.tv_complete)
        // With three pages (mList.size 3), only position 2 matches, so it alone shows complete.
        if (mList.size - 1 == position) {
            skip.visibility = View.GONE
            complete.visibility = View.VISIBLE
        } else {
            skip.visibility = View.VISIBLE
            complete.visibility = View.GONE
        }
        skip.setOnClickListener {
          skipListener?.invoke(position)
        }
        complete.setOnClickListener {
           completeListener?.invoke(position)
        }
        Glide.with(imageView).load(data).into(imageView)
    }
}
