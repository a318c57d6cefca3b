/*
 * Handles the pay-now tap on the confirm-order fragment. It parses the arrival slot stored in the
 * arrive-time view's tag into start and end times, and moves the end to the next day when needed.
 * It then hands two lambdas to checkForSubmit. One logs a click event. The other publishes the
 * chosen shop or address, logs another event and submits the order. After submitting, it either
 * opens the order detail or first pays from the balance.
 */
package com.renronia.www.ui.confirmOrder

import android.widget.ImageView
import android.widget.TextView
import com.renronia.www.R
import com.renronia.www.comment.confirmorder_nowpay
import com.renronia.www.comment.confirmorder_nowpay2
import com.renronia.www.expand.showToast
import com.renronia.www.utils.Logger
import com.renronia.www.utils.TimeUtils
import java.util.Calendar

internal class PayNowAction(
    private val fragment: ConfirmOrderFragment
) : () -> Unit {

    override fun invoke(): Unit = fragment.run {
        val view = requireView()
        val arriveTime = view.findViewById<TextView>(R.id.tv_arrive_time)
        // The tag is expected to read as a day, a space and an hour range, such as "D 22-02",
        // giving a start string "D 22:00" and an end string "D 02:00".
        val arriveParts = (arriveTime.tag as String?)?.split(" ")
        val hourParts = arriveParts?.get(1)?.split("-")
        var arriveStartTime = "${arriveParts?.get(0)} ${hourParts?.get(0)}:00"
        // startTime is only used for the hour comparison below, while the unshifted
        // arriveStartTime string is what gets submitted.
        val startTime = TimeUtils.stringToDate(arriveStartTime, TimeUtils.DATE_PATTERN_SS)
            ?.let { date ->
                Calendar.getInstance().apply { time = date }
            }
        var arriveEndTime = "${arriveParts?.get(0)} ${hourParts?.get(1)}:00"
        TimeUtils.stringToDate(arriveEndTime, TimeUtils.DATE_PATTERN_SS)
            ?.let { date ->
                Calendar.getInstance().apply { time = date }
            }?.run {
                // An end hour before the start hour means the slot ends on the next day
                if (startTime != null && this.get(Calendar.HOUR_OF_DAY) < startTime.get(Calendar.HOUR_OF_DAY)) {
                    add(Calendar.DATE, 1)
                }
                // For the "D 22-02" example, 02 is less than 22, so the end is reformatted as the
                // following day at 02:00.
                arriveEndTime = TimeUtils.formatDate(TimeUtils.DATE_PATTERN_SS, time) ?: ""
            } ?: run { arriveEndTime = "" }

        checkForSubmit({
            pointViewModel.clickEvent(
                confirmorder_nowpay2.first,
                confirmorder_nowpay2.second,
                confirmorder_nowpay2.first
            )
        }) {
            if (mViewModel.isPickUpSelf.value!!) {
                eventViewModel.shopinfo.postValue((mDatabind.shopBean!!))
            } else {
                eventViewModel.mAddrss.postValue(mViewModel.selectedMyAddressBean.value)
            }
            pointViewModel.clickEvent(
                confirmorder_nowpay.first,
                confirmorder_nowpay.second,
                confirmorder_nowpay.first
            )
            // dealType is 2 for self pickup and 1 for delivery. addressId and deliveryDistance are
            // sent only for delivery. payType is 1 when the Alipay icon is selected and 3
            // otherwise.
            mViewModel.submitOrder(
                soldOutGoodsIds = mViewModel.mOrderSettlementModel.value?.soldOutGoodsList?.map { it.goodsId }?.toList(),
                payKey = mViewModel.fromSelectCoupon.value?.payKey,
                shopId = mDatabind.shopBean!!.id!!,
                bookingTime = arriveEndTime,
                bookingSubTime = arriveStartTime,
                addressId = if (!mViewModel.isPickUpSelf.value!!) mViewModel.selectedMyAddressBean.value!!.id!!.toInt() else null,
                dealType = if (mViewModel.isPickUpSelf.value!!) 2 else 1,
                deliveryDistance = if (!mViewModel.isPickUpSelf.value!!) mDatabind.shopBean!!.distanceSort!!.toInt() else null,
                payType = if (requireView().findViewById<ImageView>(R.id.iv_alipay_select).isSelected) 1 else 3,
                cityDelivery = if (!mViewModel.isPickUpSelf.value!!) {
                    // cityDelivery is 1 only for a delivery order from a shop whose isFlash is
                    // "1".
                    if (mDatabind.shopBean?.isFlash == "1") 1 else 0
                } else {
                    0
                },
                orderMark = mViewModel.remarkHistory.get()
            ) {
                // orderNo is stored before the result is checked, so it is kept even when
                // submission fails.
                orderNo = it.orderNo
                Logger.d("order = $it")
                when {
                    // With Alipay selected, the detail opens at once. Otherwise the balance
                    // payment runs first, and the detail opens with true on success or false after
                    // an error toast.
                    it.isSuccess == true -> if (requireView().findViewById<ImageView>(R.id.iv_alipay_select).isSelected) {
                        showOrderDetail(it.orderNo)
                    } else {
                        requestModel.selfBalancePay(it.orderNo, { _ ->
                            showOrderDetail(it.orderNo, true)
                        }, { e ->
                            showToast(e.message)
                            showOrderDetail(it.orderNo, false)
                        })
                    }
                    // When isSuccess is null, neither branch runs and nothing is shown.
                    it.isSuccess == false -> showToast(it.msg!!)
                }
            }
        }
    }
}
