/*
 * Deletes the given goods through the fragment's view model, and once that finishes it refreshes
 * the cart and posts true to orderSublimt.
 */
package com.renronia.www.ui.cart

class CartDeleteAction(
    private val cartFragment: CartFragment,
    private val countNeedDelete: List<*>
) : () -> Unit {

    override fun invoke() = clearGoodsAndRefresh()

    fun clearGoodsAndRefresh() {
        cartFragment.mViewModel.apply {
            clearGoods(countNeedDelete) { cartFragment.apply { refresh(); eventViewModel.orderSublimt.postValue(true) } }
        }
    }

}
