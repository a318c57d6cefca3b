/*
 * Runs after a successful select-toggle request for one cart item. If the clicked view is an
 * ImageView, it flips the item's flags and the view, recomputes the total, refreshes that row and
 * rechecks the select-all state.
 */
package com.renronia.www.ui.cart

import android.view.View
import android.widget.ImageView
import com.renronia.www.bean.CartGoodsBean
import com.renronia.www.bean.CartOperationResult

class ItemSelectToggleHandler(
    private val cartGoodsBean: CartGoodsBean,
    private val fragment: CartFragment,
    private val view: View,
    private val position: Int
) : Function1<CartOperationResult, Unit> {
    override fun invoke(it: CartOperationResult) {
        view.run {
            if (view is ImageView) {
                cartGoodsBean.apply {
                    // Both flags take the inverse of the view's state, read before the view itself
                    // is flipped below, so the bean and the view end up agreeing.
                    isSelect = !view.isSelected
                    isSelectObservable.set(!view.isSelected)
                }
                view.apply { isSelected = !isSelected }

                //重新计算总价
                fragment.mViewModel.viewCartItemList.value?.apply {
                    fragment.calculateTotal(this)
                }
                fragment.cartItemAdapter.notifyItemChanged(position, "isSelected")
                fragment.mViewModel.viewCartItemList.value?.apply {
                    fragment.isAllSelect(this)
                }
            }
        }
    }
}
