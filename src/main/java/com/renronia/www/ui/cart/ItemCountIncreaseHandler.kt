/*
 * Runs after a successful one-unit increase of a cart item. It sets the raised quantity and
 * recomputes the total and the selected count. It then reports the new quantity to the
 * recommendation list and to the parent fragment with a change of +1.
 */
package com.renronia.www.ui.cart

import androidx.databinding.ObservableField
import com.renronia.www.bean.CartChangeBean
import com.renronia.www.bean.CartGoodsBean
import com.renronia.www.bean.CartOperationResult

class ItemCountIncreaseHandler(
    private val cartGoodsBean: CartGoodsBean,
    private val count: Int,
    private val addNumObservable: ObservableField<Int>,
    private val fragment: CartFragment,
    private val position: Int
) : Function1<CartOperationResult, Unit> {
    override fun invoke(it: CartOperationResult) {
        // count is the quantity captured before the request, so 2 becomes 3.
        addNumObservable.set(count + 1)
        //重新计算总价
        fragment.mViewModel.viewCartItemList.value?.apply {
            fragment.calculateTotal(this)
            // The count is summed anew over selected items, with a null quantity counted as 0; for
            // example, selected quantities 2 and 3 post 5.
            fragment.eventViewModel.cartCount.postValue(this.goodDetails
                ?.filter {
                    it.isSelectObservable.get()
                }?.sumOf {
                    it.addNumObservable.get() ?: 0
                })
        }
        fragment.notifyRecommendAdapterItemCountChange(count + 1, cartGoodsBean)

        // 通知父fragment购物车商品数量变化
        fragment.eventViewModel.cartChange.postValue(
            CartChangeBean(
                "",
                cartGoodsBean.id!!,
                count + 1,
                1
            )
        )
    }
}
