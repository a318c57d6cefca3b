/*
 * Two-kind goods list on BaseMultiItemQuickAdapter whose items are GoodsBeanSubListWrapper: type 0
 * rows use the data-bound goods layout and type 1 rows show a title. For goods rows, convert binds
 * the image and price directly, syncs the observable cart count, and then passes the wrapped bean
 * to the layout's itemVo variable.
 */
package com.renronia.www.adapter

import android.view.View

import androidx.databinding.DataBindingUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.BR
import com.renronia.www.R
import com.renronia.www.databinding.AdapterSortHomeBinding
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.TextFormatUtils

/**
 * 分拣-商品列表
 */
class SortHomeAdapter2 :
    BaseMultiItemQuickAdapter<GoodsBeanSubListWrapper, BaseViewHolder>() {
    init {
        // These type numbers must match the wrapper.itemType values that getDefItemViewType
        // returns; any other value has no layout registered.
        addItemType(0, R.layout.adapter_sort_home)
        addItemType(1, R.layout.adapter_sort_text)
    }

    override fun convert(holder: BaseViewHolder, item: GoodsBeanSubListWrapper) {
        when (item.wrapper.itemType) {
            0 -> {
                // Reuses the binding already attached to a recycled view and binds the view only
                // the first time; if binding still yields null, the goods row is left unfilled.
                var binding = DataBindingUtil.getBinding<AdapterSortHomeBinding>(holder.itemView)
                if (binding == null) {
                    binding = DataBindingUtil.bind(holder.itemView)
                }
                if (binding != null) {
                    Glide.with(context).load(item.wrapper.thumb)
                        .placeholder(R.mipmap.icon_default_home)
                        .error(R.mipmap.icon_default_home)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtils.dp2px(5f))))
                        .into(binding.itemGoodsIcon)
                    binding.itemGoodsPrice.text =
                        TextFormatUtils.formatPrice(item.wrapper.price, 17)
                    // Copies addCartNum into the observable before it is read, so the badge and
                    // the layout expressions see the current count; the !! below relies on this
                    // set.
                    item.wrapper.addNumObservable.set(item.wrapper.addCartNum)
                    binding.itemCount.visibility =
                        if (item.wrapper.addNumObservable.get()!! > 0) View.VISIBLE else View.GONE
                    // Layout expressions fill the remaining fields from itemVo, and
                    // notifyPropertyChanged asks them to re-evaluate for this row.
                    binding.setVariable(BR.itemVo, item.wrapper)
                    binding.notifyPropertyChanged(BR.itemVo)
                }
            }
            1 -> {
                holder.setText(R.id.item_goods_title, item.wrapper.goodsTitle)
            }
        }

    }

    /**
     * The view type is read from the wrapped bean, not from the wrapper.
     */
    override fun getDefItemViewType(position: Int): Int {
        return data[position].wrapper.itemType
    }
}
