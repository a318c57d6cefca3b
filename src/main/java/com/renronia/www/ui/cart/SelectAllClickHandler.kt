/*
 * Handles the select-all button. It asks the view model to set all items to the opposite of the
 * button's state. On success it flips the button, copies the button's new state to each item and
 * recomputes the total.
 */
package com.renronia.www.ui.cart

import android.widget.ImageView
import com.renronia.www.R

class SelectAllClickHandler(
    private val fragment: CartFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.mViewModel.updateIsSelected(!fragment.requireView().findViewById<ImageView>(R.id.iv_all_select).isSelected) {
            // The button is flipped first so that the state read next is the new one.
            fragment.requireView().findViewById<ImageView>(R.id.iv_all_select).apply { isSelected = !isSelected }
            // 同步所有商品的选中状态
            fragment.requireView().findViewById<ImageView>(R.id.iv_all_select).isSelected.let { allSeletectState ->
                fragment.mViewModel.viewCartItemList.value?.run {
                    // The map is used only for its side effects; toMutableList forces the lazy
                    // sequence so every item gets updated.
                    this.goodDetails
                        ?.asSequence()
                        ?.map { goodItem ->
                            goodItem.isSelect = allSeletectState
                            goodItem.isSelectObservable.set(goodItem.isSelect)
                        }?.toMutableList()
                }
            }

            //重新计算总价
            fragment.mViewModel.viewCartItemList.value?.apply {
                fragment.calculateTotal(this)
            }
        }
    }
}
