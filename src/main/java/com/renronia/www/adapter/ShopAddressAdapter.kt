/*
 * Lists shops for address selection, filling trading hours from a string resource and marking the
 * row whose id matches shopInfo as the default. setSelect only stores the shop, so rows change
 * only after the caller notifies the adapter.
 */
package com.renronia.www.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.bean.ShopBean

class ShopAddressAdapter : BaseQuickAdapter<ShopBean, BaseViewHolder>(R.layout.adapter_address_shop),
    LoadMoreModule {
    /**
     * Compared by id in convert; while null, no row shows the default mark.
     */
    var shopInfo: ShopBean? = null
    override fun convert(holder: BaseViewHolder, item: ShopBean) {
        // The divider is hidden on the last row: with 5 items, position 4 equals data.size - 1.
        holder.setText(R.id.item_shop_name, item.shopName)
            .setText(
                R.id.item_open_time,
                String.format(
                    context.getString(R.string.text_shop_trade_time),
                    item.startTime,
                    item.endTime
                )
            )
            .setText(R.id.item_distance, item.distance)
            .setText(R.id.item_shop_address, item.address)
            .setVisible(R.id.shop_near_type, item.recentShop)
            .setVisible(R.id.item_default, item.id == shopInfo?.id)
            .setVisible(R.id.line, holder.layoutPosition != data.size - 1)
    }

    fun setSelect(shop: ShopBean?) {
        shopInfo = shop
    }
}
