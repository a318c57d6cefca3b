/*
 * Provides the goods tile for item view type 0 inside a multi-provider adapter, drawing the tile
 * through data binding. The binding is attached once when a holder is created and looked up on
 * each bind. Image, price and cart count are applied first, and then the item is set as the
 * layout's itemVo variable.
 */
package com.renronia.www.adapter

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.BR
import com.renronia.www.R
import com.renronia.www.bean.GoodsBean
import com.renronia.www.databinding.AdapterSortHomeBinding
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.TextFormatUtils

class ImageHomeSortAdapter : BaseItemProvider<GoodsBean>() {

    override val itemViewType: Int = 0

    override val layoutId: Int = R.layout.adapter_sort_home

    override fun onViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
        super.onViewHolderCreated(viewHolder, viewType)
        // Attaching the binding here is what lets convert find it with getBinding; otherwise
        // convert finds none and leaves the tile unbound.
        DataBindingUtil.bind<ViewDataBinding>(viewHolder.itemView)
    }


    override fun convert(helper: BaseViewHolder, item: GoodsBean) {
        val dataBinding = DataBindingUtil.getBinding<AdapterSortHomeBinding?>(helper.itemView)
        if (dataBinding != null) {
            Glide.with(context)
                .load(item.thumb)
                .placeholder(R.mipmap.icon_default_home)
                .error(R.mipmap.icon_default_home)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtils.dp2px(5F))))
                .into(dataBinding.itemGoodsIcon)
            dataBinding.itemGoodsPrice.text = TextFormatUtils.formatPrice(item.price, 17)
            // The capped count, where 120 becomes 99, is written into the item's own observable,
            // so layout expressions on itemVo see the capped value. The badge shows only when that
            // value is above 0.
            val count = if (item.addCartNum > 99) 99 else item.addCartNum
            item.addNumObservable.set(count)
            dataBinding.itemCount.visibility = if (item.addNumObservable.get()!! > 0) View.VISIBLE else View.GONE
            dataBinding.setVariable(BR.itemVo, item)
        }
    }

}
