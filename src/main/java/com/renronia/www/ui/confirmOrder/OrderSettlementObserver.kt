/*
 * Fills the confirm-order screen whenever new settlement data arrives. It refreshes the item
 * thumbnails and the data binding, then checks payment permissions if no coupon is bound. It also
 * lists sold-out goods in a dialog, but only when the two recorded shops differ.
 */
package com.renronia.www.ui.confirmOrder

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.renronia.www.BR
import com.renronia.www.bean.OrderSettlementModel
import com.renronia.www.bean.SoldOutGoodsDetail
import kotlinx.coroutines.launch

internal class OrderSettlementObserver(
    private val fragment: ConfirmOrderFragment
) : Observer<OrderSettlementModel> {

    override fun onChanged(bean: OrderSettlementModel) = fragment.run {
        orderThumbAdapter.setList(bean.goodDetails)
        mDatabind.setItem(bean)
        mDatabind.notifyPropertyChanged(BR.item)
        mViewModel.viewModelScope.launch {
            if (mDatabind.usedCoupon == null) {
                // Self pickup checks against selfPayAmount and delivery against payAmount, and
                // isPickUpSelf must already hold a value.
                checkPayPermissions(if (mViewModel.isPickUpSelf.value!!) bean.selfPayAmount else bean.payAmount)
            }
        }
        if (!bean.soldOutGoodsList.isNullOrEmpty()) {
            // Both shop records are read at index 0 and 1, and when their ids match the dialog is
            // skipped.
            if (mViewModel.twoShopBeanRecord[0]?.id != mViewModel.twoShopBeanRecord[1]?.id) {
                // Titles are joined with an ideographic comma, so ["A", "B"] becomes "A、B".
                showSoldOutDialog(
                    bean.soldOutGoodsList!!.mapIndexed { index: Int, goods: SoldOutGoodsDetail ->
                        if (index > 0) "\u3001${goods.goodsTitle}" else goods.goodsTitle
                    }.joinTo(StringBuilder(), "").toString(), bean.goodDetails
                )
            }
        }
    }
}
