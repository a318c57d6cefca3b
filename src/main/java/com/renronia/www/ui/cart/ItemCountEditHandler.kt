/*
 * Handles a typed quantity for a cart item. Input that is not a number, is zero or less, or is
 * above the cap is rejected with a toast. Otherwise the quantity goes to the view model. On
 * success the item and the total are updated, the change is posted to the parent, the selected
 * count is adjusted and the recommendation list is told.
 */
package com.renronia.www.ui.cart

import com.renronia.www.R
import com.renronia.www.bean.CartChangeBean
import com.renronia.www.bean.CartGoodsBean
import com.renronia.www.expand.showToast

class ItemCountEditHandler(
    private val cartGoodsBean: CartGoodsBean,
    private val fragment: CartFragment
) : Function1<String, Unit> {
    override fun invoke(newNumToString: String) {
        if (!with(fragment) { newNumToString.isInt() }) {
            return
        }
        val newNum = newNumToString.toInt()
        if (newNum <= 0) {
            showToast(fragment.getString(R.string.tint_not_reduce))
            return
        }
        // The accepted range is 1 up to CartViewModel.purchaseCap inclusive.
        if (newNum > CartViewModel.purchaseCap) {
            showToast(fragment.getString(R.string.tint_not_add_more))
            return
        }

        try {
            // The old quantity is read before the request so the callback can post the difference;
            // for example, going from 2 to 5 posts a change of 3.
            val oldNum = cartGoodsBean.addNumObservable.get()

            fragment.mViewModel.operCartItem(
                cartGoodsBean.id!!,
                newNum,
                cartGoodsBean.isSelect
            ) {
                cartGoodsBean.addNumObservable.set(newNum)
                //重新计算总价
                fragment.mViewModel.viewCartItemList.value?.apply {
                    fragment.calculateTotal(this)
                }
                // 通知父fragment购物车商品数量变化
                if (oldNum != null) {
                    val changeNum = newNum - oldNum
                    fragment.eventViewModel.cartChange.postValue(
                        CartChangeBean(
                            it.result,
                            cartGoodsBean.id!!,
                            newNum,
                            changeNum,
                            null
                        )
                    )
                    // The badge count is shifted by the difference only for a selected item, and
                    // only when it already holds a value.
                    if (cartGoodsBean.isSelect) {
                        fragment.eventViewModel.cartCount.value?.let {
                            fragment.eventViewModel.cartCount.postValue(it + changeNum)
                        }
                    }
                }
                fragment.notifyRecommendAdapterItemCountChange(newNum, cartGoodsBean)
            }
        } catch (e: Exception) {
        }
    }
}
