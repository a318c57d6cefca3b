/*
 * Handles taps on the child views of a cart row: toggling selection, opening the count editor, and
 * decreasing or increasing the purchase count. Each branch finds the row by its adapter position.
 * The count branches call operCartItem on the cart view model with the new count and a handler
 * object, passing it the row, the old count and the row's count observable. The count shown is not
 * changed here before that request. Edit and add taps first report a click event to the point view
 * model.
 */
package com.renronia.www.ui.cart

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renronia.www.R
import com.renronia.www.comment.shoppingcart_purchasequantity
import com.renronia.www.expand.showToast

internal class CartItemChildClickListener(private val fragment: CartFragment) : OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        when (view.id) {
            R.id.iv_select -> {
                // Sends the inverted selection flag for this row along with a handler that gets
                // the row, view and position. The id!! throws if the row has no id.
                fragment.cartItemAdapter.data[position].run {
                    fragment.mViewModel.updateIsSelected(
                        !isSelect,
                        id!!,
                        ItemSelectToggleHandler(this, fragment, view, position)
                    )
                }
            }
            R.id.tv_edit_count -> {
                //编辑数量
                fragment.pointViewModel.clickEvent(
                    shoppingcart_purchasequantity.first,
                    shoppingcart_purchasequantity.second,
                    shoppingcart_purchasequantity.first
                )
                fragment.editItemCount(position)
            }
            R.id.tv_minus -> {
                // Counts are read from the view model's current cart list, not from the adapter
                // data. A null list, row or count makes the tap do nothing.
                fragment.mViewModel.viewCartItemList.value?.goodDetails?.let {
                    val item = it[position]
                    val count = item?.addNumObservable?.get()
                    count?.run {
                        when {
                            // The count only goes down while it is at least two: a count of 3
                            // requests 2, while a count of 1 shows a toast and sends nothing.
                            count > 1 -> {
                                fragment.mViewModel.viewCartItemList.value?.goodDetails?.let {
                                    val cartItem = it[position]
                                    cartItem?.run {
                                        fragment.mViewModel.operCartItem(
                                            cartItem.id!!, count - 1, cartItem.isSelect,
                                            ItemCountDecreaseHandler(cartItem, count, item.addNumObservable, fragment, position))
                                    }
                                }
                            }
                            else -> {
                                showToast(fragment.getString(R.string.tint_not_reduce))
                            }
                        }
                    }
                }

            }
            R.id.tv_add -> {
                //增加数量
                fragment.pointViewModel.clickEvent(
                    shoppingcart_purchasequantity.first,
                    shoppingcart_purchasequantity.second,
                    shoppingcart_purchasequantity.first
                )
                fragment.mViewModel.viewCartItemList.value?.goodDetails?.let {
                    val item = it[position]
                    item?.addNumObservable?.get()?.let { num ->
                        fragment.mViewModel.viewCartItemList.value?.goodDetails?.let {
                            val cartItem = it[position]
                            cartItem?.run {
                                // Example: a shown count of 4 requests 5. If that goes over
                                // CartViewModel.purchaseCap, a toast is shown and the return
                                // leaves onItemChildClick without sending anything.
                                val count = num + 1
                                // 最多5000件
                                if (count > CartViewModel.purchaseCap) {
                                    showToast(fragment.getString(R.string.tint_not_add_more))
                                    return
                                }
                                fragment.mViewModel.operCartItem(
                                    cartItem.id!!, count, isSelect,
                                    ItemCountIncreaseHandler(cartItem,num,item.addNumObservable,fragment, position)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
