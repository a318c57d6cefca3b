/*
 * Action passed to jumpByLogin when a recommendation item's add-to-cart button is tapped. It
 * records a click event, plays the add-cart animation from the item's picture and asks the request
 * model to add one unit.
 */
package com.renronia.www.ui.home

import android.widget.ImageView
import androidx.navigation.NavController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renronia.www.R
import com.renronia.www.bean.GoodsBean
import com.renronia.www.comment.bottom_recommendation_shoppingcart

class HomeFragmentAddCartLogin(
    private val listener: HomeFragmentItemClickListener,
    private val adapter: BaseQuickAdapter<*, *>,
    private val position: Int
) : (NavController) -> Unit {
    override fun invoke(it: NavController) {
        listener.fragment.pointViewModel.clickEvent(
            eventId = bottom_recommendation_shoppingcart.first,
            eventName = bottom_recommendation_shoppingcart.second,
            pageId = bottom_recommendation_shoppingcart.first
        )
        val bean = adapter.getItem(position) as GoodsBean
        listener.fragment.addCartAction(
            adapter.getViewByPosition(position, R.id.item_goods_pic) as ImageView,
            bean.thumb, 100f
        )
        // The request is sent only when the goods has a goodId, but the event and animation above
        // still run without one. num is the new total: addCartNum 2 gives num 3 with addNum 1.
        bean.goodId?.let {
            listener.fragment.requestModel.addGoodsCart(
                goodsId = it,
                num = bean.addCartNum + 1,
                addNum = 1,
                isSelected = true,
                cartId = bean.cateId
            )
        }
    }
}
