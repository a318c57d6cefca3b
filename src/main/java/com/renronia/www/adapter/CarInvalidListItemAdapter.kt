/*
 * Fills each row of the invalid-cart list from a cart goods bean through data binding. The image
 * is loaded with rounded corners and falls back to the default goods picture. The price is
 * formatted at size 17. The bean's observable selection and quantity are refreshed from its plain
 * fields before the bean is bound as itemVo.
 */
package com.renronia.www.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.renronia.www.BR
import com.renronia.www.R
import com.renronia.www.bean.CartGoodsBean
import com.renronia.www.databinding.AdapterCarInvalidListItemBinding
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.TextFormatUtils

class CarInvalidListItemAdapter :
    BaseQuickAdapter<CartGoodsBean, BaseDataBindingHolder<AdapterCarInvalidListItemBinding>>(R.layout.adapter_car_invalid_list_item) {
    init {
        // Stable ids come from getItemId, so every bean in data needs a non-null id that converts
        // to a number, or getItemId throws.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        return data[position].id!!.toLong()
    }

    override fun convert(holder: BaseDataBindingHolder<AdapterCarInvalidListItemBinding>, item: CartGoodsBean) {
        val dataBinding = holder.dataBinding
        if (dataBinding != null) {
            Glide.with(context)
                .load(item.src)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtils.dp2px(5f))))
                .error(R.mipmap.default_goods_pic)
                .into(dataBinding.itemGoodsIcon)
            dataBinding.tvItemPrice.text =
                TextFormatUtils.formatPrice(item.price, 17)
            // The observables are reset from isSelect and addNum on each bind, so the layout shows
            // the bean's current plain values; a null addNum sets the quantity observable to null.
            item.isSelectObservable
                .set(item.isSelect)
            item.addNumObservable.set(item.addNum?.toInt())
            dataBinding.setVariable(BR.itemVo, item)
        }
    }
}
