/*
 * Handles a fetched BookingTimeModel: with no slots it updates pay state from the shop selection,
 * otherwise it may prefill the first slot and may open ArriveTimeSelectDialog. Both flags are
 * fixed at construction, and results go back to ConfirmOrderFragment through setArriveTime and
 * canPayUpdate.
 */
package com.renronia.www.ui.confirmOrder

import android.widget.TextView
import com.renronia.www.R
import com.renronia.www.bean.BookingTimeModel
import com.renronia.www.comment.confirmorder_suretime
import com.renronia.www.dialog.ArriveTimeSelectDialog

internal class ArriveTimeHandler(
    private val fragment: ConfirmOrderFragment,
    private val isGetFirstTime: Boolean,
    private val isShowArriveTimeDialog: Boolean,
    private val nowSelectedTime: String?
) : (BookingTimeModel) -> Unit {
    /**
     * takeIf gives null for a non-empty list, so the elvis runs supportInvoke; for an empty list,
     * also returns that non-null list, so supportInvoke is skipped.
     */
    override fun invoke(bookTimeModel: BookingTimeModel) {
        // No bookable times: payment depends only on whether a shop is selected
        bookTimeModel.bookingTimeList.takeIf { it.isEmpty() }?.also {
            // The second argument checks the self-pickup shop when isPickUpSelf is true, otherwise
            // the special-location shop's shopBean.
            fragment.canPayUpdate(
                false,
                (if (fragment.mViewModel.isPickUpSelf.value!!) fragment.mViewModel.selectedSelfShopInfoBean.value != null
                else fragment.mViewModel.specialLocationShopBean.value?.shopBean != null)
            )
        } ?: supportInvoke(bookTimeModel)
    }

    private fun supportInvoke(bookTimeModel: BookingTimeModel) {
        if (isGetFirstTime) {
            bookTimeModel.bookingTimeList.takeIf { it.isNotEmpty() }?.also {
                // Uses the first day's first slot: the shown text joins the first two characters
                // of dateShow with the slot, while the second value uses the full date.
                fragment.setArriveTime(
                    "${it[0].dateShow!!.substring(0, 2)} ${it[0].timeList[0]}",
                    "${it[0].date} ${it[0].timeList[0]}",
                    fragment.mViewModel.isPickUpSelf.value!!
                )
            }
        }
        if (isShowArriveTimeDialog) {
            fragment.canPayUpdate(true)
            val dialog = ArriveTimeSelectDialog(bookTimeModel, nowSelectedTime)
            dialog.setOnTimeSelectListener(object : ArriveTimeSelectDialog.OnTimeSelectListener {
                override fun onSelect(selectDayIndex: Int, selectHourIndex: Int) {
                    fragment.pointViewModel.clickEvent(
                        confirmorder_suretime.first,
                        confirmorder_suretime.second,
                        confirmorder_suretime.first
                    )
                    // The dialog's indices point into the same bookTimeModel it was built from, so
                    // day and slot stay consistent.
                    fragment.setArriveTime(
                        bookTimeModel.bookingTimeList[selectDayIndex].dateShow!!.substring(0, 2) + " " + bookTimeModel.bookingTimeList[selectDayIndex].timeList[selectHourIndex],
                        bookTimeModel.bookingTimeList[selectDayIndex].date + " " + bookTimeModel.bookingTimeList[selectDayIndex].timeList[selectHourIndex],
                        fragment.mViewModel.isPickUpSelf.value!!
                    )
                    // The tag keeps the full date plus slot, the same as setArriveTime's second
                    // argument.
                    fragment.view!!
                        .findViewById<TextView>(R.id.tv_arrive_time).tag =
                        bookTimeModel.bookingTimeList[selectDayIndex].date + " " + bookTimeModel.bookingTimeList[selectDayIndex].timeList[selectHourIndex]
                }
            })
            dialog.show(fragment.parentFragmentManager, "selectedTime")
        }
    }
}
