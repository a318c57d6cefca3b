/*
 * Binds goods tiles through data binding and uses each goods id as a stable RecyclerView id. The
 * type field, changed through setType, chooses between full-width tiles and wrapped tiles with an
 * 11dp right margin. A change affects only rows bound after it.
 */
package com.renronia.www.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.renronia.www.BR
import com.renronia.www.R
import com.renronia.www.bean.GoodsBean
import com.renronia.www.databinding.AdapterMenuHotBinding
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.TextFormatUtils

class MenuHotAdapter : BaseQuickAdapter<GoodsBean, BaseDataBindingHolder<AdapterMenuHotBinding>>(R.layout.adapter_menu_hot) {

    init {
        // This is set in init, before the adapter can have observers, because RecyclerView rejects
        // a stable-id change once observers are registered.
        setHasStableIds(true)
    }
    private var type: Int? = 0
    private val marginLeft = DisplayUtils.dp2px(11F)
    override fun convert(holder: BaseDataBindingHolder<AdapterMenuHotBinding>, item: GoodsBean) {
        val dataBinding = holder.dataBinding
        if (dataBinding != null) {
            Glide.with(context)
                .load(item.thumb)
                .placeholder(R.mipmap.icon_default_home)
                .error(R.mipmap.icon_default_home)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtils.dp2px(5F))))
                .into(dataBinding.itemImage)
            dataBinding.itemPrice.text = TextFormatUtils.formatPrice(item.price, 17)
            // The raw cart count is copied into the item's observable here, with no cap.
            item.addNumObservable.set(item.addCartNum)
            dataBinding.itemView.layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                if (type != 1) {
                    width = ConstraintLayout.LayoutParams.MATCH_PARENT
                    leftMargin = 0
                } else {
                    width = ConstraintLayout.LayoutParams.WRAP_CONTENT
                    // The value named marginLeft is applied as the right margin.
                    rightMargin = marginLeft
                }
            }
            dataBinding.setVariable(BR.itemVo, item)
        }
    }

    override fun getItemId(position: Int): Long {
        // Every item needs a non-null id, or this throws.
        return data[position].id!!.toLong()
    }

    fun setType(type: Int) {
        this.type = type
    }
}
