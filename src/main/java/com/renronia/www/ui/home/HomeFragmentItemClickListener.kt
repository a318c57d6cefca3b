/*
 * Child-click handler for the home goods list that branches on the clicked view's id. The add-cart
 * button goes through jumpByLogin with an action that does the add. The picture records a click
 * event and opens the goods detail page. Clicks on any other view id do nothing.
 */
package com.renronia.www.ui.home

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renronia.www.R
import com.renronia.www.bean.GoodsBean
import com.renronia.www.bean.WebGoodsDetailSource
import com.renronia.www.comment.bottom_recommendation_products
import com.renronia.www.expand.jumpByLogin
import com.renronia.www.expand.showGoodsDetail

class HomeFragmentItemClickListener(
    val fragment: HomeFragment
) : (BaseQuickAdapter<*, *>, View, Int) -> Unit {

    override fun invoke(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.item_add_cart -> {
                fragment.nav().jumpByLogin(
                    action = HomeFragmentAddCartLogin(
                        listener = this,
                        adapter = adapter,
                        position = position
                    )
                )
            }
            R.id.item_goods_pic -> {
                (adapter.getItem(position) as GoodsBean).goodId?.let {
                    fragment.pointViewModel.clickEvent(
                        eventId = bottom_recommendation_products.first,
                        eventName = bottom_recommendation_products.second,
                        pageId = bottom_recommendation_products.first
                    )
                    // The current cart count is passed along and falls back to 0 while the event
                    // view model holds no value.
                    fragment.nav().showGoodsDetail(
                        id = it,
                        reqCount = fragment.eventViewModel.cartCount.value ?: 0,
                        source = WebGoodsDetailSource.HomeListSource
                    )
                }
            }
        }
    }
}
