/*
 * Shows a list of images, loading each item's imageUrl into the row's image view with no
 * placeholder or error image.
 */
package com.renronia.www.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.MyOperationPic

class ImageListAdapter() : BaseQuickAdapter<MyOperationPic, BaseViewHolder>(R.layout.adapter_list_image) {

    override fun convert(holder: BaseViewHolder, item: MyOperationPic) {
        Glide.with(context).load(item.imageUrl).into(holder.getView<ImageView>(R.id.iamge))
    }
}
