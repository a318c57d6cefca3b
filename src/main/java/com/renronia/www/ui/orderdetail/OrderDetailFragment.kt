/*
 * Shows the detail screen for one order. It requests the order by number and type, and when
 * orderDataDetail emits, it binds the bean and rebuilds the status area through initTopView.
 * initTopView also caches the status, dealType and bean that the bottom buttons read when they are
 * clicked, then refreshViewBody and refreshContent fill the status card and the goods, price and
 * order-number rows from the same bean. Paying runs the Alipay SDK on a worker thread and posts
 * the outcome to mHandler, which reloads the order. Cancel and another-order requests go to the
 * view model, and their LiveData results trigger a reload or a jump to the cart.
 */
package com.renronia.www.ui.orderdetail

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.adapter.OrderHorizontalAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.RequestViewModel
import com.renronia.www.base.TabIndex
import com.renronia.www.bean.AliPayModel
import com.renronia.www.bean.AliPayResult
import com.renronia.www.bean.OrderBean
import com.renronia.www.comment.order_list_click
import com.renronia.www.comment.orderdetail_anotherone
import com.renronia.www.comment.orderdetail_applyrefund
import com.renronia.www.comment.orderdetail_awaitlading_applyrefund
import com.renronia.www.comment.orderdetail_complete_anotherone
import com.renronia.www.comment.orderdetail_contactmerchants
import com.renronia.www.comment.orderdetail_contactrider
import com.renronia.www.comment.orderdetail_stop
import com.renronia.www.comment.orderadetail_complete_applyrefund
import com.renronia.www.databinding.FragmentOrderDetailBinding
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.init
import com.renronia.www.expand.parseState
import com.renronia.www.expand.showToast
import com.renronia.www.ui.applyRefund.ApplyRefundFragment
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.Logger
import com.renronia.www.utils.TextFormatUtils
import com.renronia.www.utils.TimeUtils
import com.renronia.www.utils.Utils
import com.renronia.www.utils.ZxingUtils

class OrderDetailFragment : BaseFragment<OrderDetailViewModel, FragmentOrderDetailBinding>() {

    /**
     * Order number read from the "orderNo" argument in initView and passed to every detail reload
     * and to the Alipay request.
     */
    var orderNo: String? = null
    /**
     * Order type from the "orderType" argument, defaulting to 1; it is sent as a string next to
     * orderNo on every getOrderDetail call.
     */
    var status: Int = 1
    /**
     * The status card currently built for the container ll_comtem; refreshViewBody writes the
     * delivery or pickup fields into it after initTopView has chosen its layout.
     */
    var topView: View? = null
    /**
     * Status of the last loaded order, copied in initTopView; it stays 0 until the first load, so
     * a click on the action button before then takes the another-order branch.
     */
    var orderState: Int? = 0
    var dealType: Int? = 0
    var from: Int = 0
    /**
     * Last loaded order bean; cancelOrder takes the order number from here, not from orderNo, so
     * it does nothing before the first load.
     */
    var orderInfo: OrderBean? = null

    /**
     * One adapter instance is reused across reloads; refreshContent swaps its list each time the
     * order is rendered.
     */
    private val orderThumbAdapter: OrderHorizontalAdapter by lazy { OrderHorizontalAdapter() }
    private val requestModel: RequestViewModel by lazy { RequestViewModel() }

    /**
     * Receives the map returned by PayTask.payV2 on the thread that created this fragment. It
     * converts the map to AliPayResult by serialising it to JSON and parsing it back. The
     * message's what value is not checked.
     */
    private val mHandler = Handler { msg ->
        try {
            val gson = Gson()
            val aliPayResult = gson.fromJson(gson.toJson(msg.obj), AliPayResult::class.java)
            // Only a non-null result together with resultStatus "9000" counts as success. Any
            // other combination shows the memo and leaves the screen as it is, without a reload.
            if (aliPayResult.result == null || aliPayResult.resultStatus != "9000") {
                showToast(aliPayResult.memo)
                Logger.d("支付宝支付失败---+" + aliPayResult.memo)
            } else {
                showToast("支付宝支付成功")
                // Reloads the order so the paid status replaces the unpaid layout and its
                // countdown.
                mViewModel.getOrderDetail(orderNo, status.toString())
            }
        } catch (e: Exception) {
            showToast(e.message)
            mViewModel.getOrderDetail(orderNo, status.toString())
            Logger.d("支付宝支付失败---+" + e.message)
        }
        // Returning true marks the message as handled by this callback.
        true
    }


    override fun createObserver() {
        // Each successful detail load rebinds the data-binding item and rebuilds the whole status
        // area; initTopView clears the container first, so reloads do not stack views.
        mViewModel.orderDataDetail.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { orderBean ->
                Logger.d("it " + orderBean.toString())
                mDatabind.item = orderBean
                initTopView(orderBean)
            })
        })

        // Fired after an order action such as a cancel. It stops the running countdown, reloads
        // this order and tells other screens through eventViewModel that an order state changed.
        mViewModel.refreshView.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { bean ->
                mViewModel.cancleTime()
                mViewModel.getOrderDetail(orderNo, status.toString())
                eventViewModel.orderStateChange.postValue(true)
            })
        })
        mViewModel.downtimer.observe(viewLifecycleOwner, Observer { time ->
            showDownTime(time)
        })
        // A successful another-order request opens the cart with canBack set and posts
        // orderSublimt so observers elsewhere can react.
        mViewModel.anotherOrderDetail.observe(viewLifecycleOwner, Observer {
            Logger.d("再来一单")
            parseState(it, { _ ->
                nav().navigate(R.id.action_to_cartFragment, bundleOf("canBack" to true))

                eventViewModel.orderSublimt.postValue(true)
            })
        })
    }

    /**
     * 页面逻辑写到这里
     */
    override fun initView(savedInstanceState: Bundle?) {
        // The toolbar is set up before the arguments are read; its back handler reads from only
        // when clicked, so that order is harmless.
        initToobar()

        orderNo = arguments?.getString("orderNo")
        // If there are no arguments, the elvis keeps 1; getInt itself returns the given default 1
        // when the key is missing.
        status = arguments?.getInt("orderType", 1) ?: 1
        // getInt returns 0 for a missing key, so from is 0 unless the caller passed "comefrom".
        from = arguments?.getInt("comefrom") ?: 0
        var cancelButton = requireView().findViewById<TextView>(R.id.order_cancle)
        // Hidden until the first order loads; initTopView decides its visibility per status.
        cancelButton.setVisibility(View.GONE)

        val actionButton = requireView().findViewById<TextView>(R.id.order_action)
        // Action depends on the cached status. Status 1 pays. Statuses 4 and 2 log their own click
        // event and then request another order. Every other value, including the pre-load 0,
        // requests another order without logging.
        actionButton.clickNoNouble() {
            when (orderState) {
                1 -> {
                    payNow()
                }
                4 -> {
                    orderNo?.let {
                        pointViewModel.clickEvent(
                            orderdetail_complete_anotherone.first,
                            orderdetail_complete_anotherone.second,
                            orderdetail_complete_anotherone.first
                        )
                        mViewModel.getAntherOrder(it)
                    }
                }
                2 -> {
                    orderNo?.let {
                        pointViewModel.clickEvent(orderdetail_anotherone.first, orderdetail_anotherone.second, orderdetail_anotherone.first)
                        mViewModel.getAntherOrder(it)
                    }
                }
                else -> {
                    orderNo?.let {
                        mViewModel.getAntherOrder(it)
                    }
                }
            }

        }

        // The same button means refund or cancel. Refund is chosen only when the order allows it
        // and the status is 2, 4, or 3 with dealType 2. For example, status 3 with dealType 1 and
        // canApplyRefund true still cancels.
        requireView().findViewById<TextView>(R.id.order_cancle).clickNoNouble() {
            if (orderInfo?.canApplyRefund == true ) {
                when (orderState) {
                    2 -> {
                        pointViewModel.clickEvent(orderdetail_applyrefund.first,orderdetail_applyrefund.second, orderdetail_applyrefund.first)
                        refundOrder()
                    }
                    3 -> {
                        if (dealType == 2) {
                            pointViewModel.clickEvent(orderdetail_awaitlading_applyrefund.first,orderdetail_awaitlading_applyrefund.second, orderdetail_awaitlading_applyrefund.first)
                            refundOrder()
                        } else {
                            cancelOrder()
                        }
                    }
                    4 -> {
                        pointViewModel.clickEvent(orderadetail_complete_applyrefund.first,orderadetail_complete_applyrefund.second, orderadetail_complete_applyrefund.first)
                        refundOrder()

                    }
                    else -> cancelOrder()
                }

            } else {
                cancelOrder()
            }
        }

        // Both the goods row and any thumbnail open the goods list, using the list from the bound
        // item, so they show nothing useful before the first load.
        requireView().findViewById<LinearLayout>(R.id.goods_info).clickNoNouble {
            nav().navigate(
                R.id.action_to_goodsListFragment,
                bundleOf("goodsList" to mDatabind.item?.orderGoodsList, "type" to 1)
            )
        }
        // Child clicks fire only for views registered here, so only the thumbnail image reacts.
        orderThumbAdapter.addChildClickViewIds(R.id.iv_thumb)
        orderThumbAdapter.setOnItemChildClickListener(OnItemChildClickListener { baseQuickAdapter, view, i ->
            nav().navigate(
                R.id.action_to_goodsListFragment,
                bundleOf("goodsList" to mDatabind.item?.orderGoodsList, "type" to 1)
            )
        })

    }

    /**
     * Partial refund is offered only for completed orders: status 4 passes true, and statuses 2
     * and 3 pass false.
     */
    private fun refundOrder() {
        nav().navigate(
            R.id.action_orderDetailFragment_to_applyRefundFragment,
            bundleOf(ApplyRefundFragment.ORDER_BEAN to mDatabind.item, ApplyRefundFragment.CAN_PART_REFUND to (orderState == 4))
        )
    }

    /**
     * The server first returns the signed order string. A null model ends the attempt silently.
     */
    private fun payNow() {
        requestModel.aliPay(orderNo) { aliPayModel: AliPayModel? ->
            if (aliPayModel != null) {
                val payInfo = aliPayModel.param
                // payV2 blocks until the user finishes in the Alipay UI, so it runs on a new
                // thread and hands its result map back through mHandler.
                Thread(Runnable {
                    val alipay = PayTask(mActivity)
                    val result: MutableMap<String?, String?> = alipay.payV2(payInfo, true)
                    val msg = Message()
                    msg.what = RequestViewModel.SDK_PAY_FLAG
                    msg.obj = result
                    mHandler.sendMessage(msg)
                }).start()
            }
        }
    }

    /**
     * 获取这个order的状态，改变布局，对应的订单其它的状态在这里增加就行
     */
    private fun initTopView(itemData: OrderBean?) {
        // Only a cityDelivery value of 1 selects the city-delivery label; every other value,
        // including a null bean, shows the one-hour label.
        if (itemData?.cityDelivery == 1) {
            requireView().findViewById<TextView>(R.id.one_hour).text =
                getString(R.string.text_city_delivery)
        } else {
            requireView().findViewById<TextView>(R.id.one_hour).text =
                getString(R.string.text_one_hour)
        }
        // These cached values drive the click handlers set up in initView, so they must be updated
        // before any branch below returns or adds views.
        orderState = itemData?.status
        dealType = itemData?.dealType
        orderInfo = itemData

        // Resets the shared widgets to their defaults on every render; the status branches below
        // then hide or relabel what does not apply.
        requireView().findViewById<TextView>(R.id.order_cancle).visibility = View.VISIBLE
        requireView().findViewById<ConstraintLayout>(R.id.top_info).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.order_action).text =
            getString(R.string.text_another_order)
        requireView().findViewById<TextView>(R.id.order_action).visibility = View.VISIBLE

        // Clears the previous render so a reload does not add a second status card.
        requireView().findViewById<LinearLayout>(R.id.ll_comtem).removeAllViews()

        // Inflated without attaching, so each branch can decide whether to add the common card,
        // replace it or add nothing.
        topView = layoutInflater.inflate(
            R.layout.order_state_common,
            requireView().findViewById<LinearLayout>(R.id.ll_comtem), false
        )

        when (itemData?.status) {
            //订单已取消
            0 -> {
                // Cancelled orders show only the title: the cancel button, the description and the
                // time text are hidden.
                requireView().findViewById<TextView>(R.id.order_state_title).text =
                    getString(R.string.text_order_cancle);
                requireView().findViewById<TextView>(R.id.order_cancle).visibility = View.GONE

                requireView().findViewById<TextView>(R.id.order_state_desc).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.orde_time_desc).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_comtem).addView(topView)
            }
            //待付款
            1 -> {
                requireView().findViewById<TextView>(R.id.order_state_title).text =
                    getString(R.string.text_order_last_time)
                // itemData is non-null here because the when matched status 1. The countdown
                // starts from createAt, and each tick reaches showDownTime through downtimer.
                mViewModel.startDownTime(itemData!!.createAt)
                requireView().findViewById<TextView>(R.id.order_state_desc).text =
                    getString(R.string.text_no_pay_cancel)
                requireView().findViewById<TextView>(R.id.order_action).text =
                    getString(R.string.text_go_pay)
                requireView().findViewById<TextView>(R.id.order_action)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
                requireView().findViewById<TextView>(R.id.order_action)
                    .setBackgroundResource(R.drawable.bg_base_5dp)

                // Type 7 replaces the top info and common card with the self-pickup layout plus a
                // write-off code block. topView is reassigned to that layout, but refreshViewBody
                // returns early for type 7 and does not touch it.
                if (itemData.type == 7) {
                    requireView().findViewById<ConstraintLayout>(R.id.top_info).visibility =
                        View.GONE
                    topView = layoutInflater.inflate(
                        R.layout.order_state_self,
                        requireView().findViewById<LinearLayout>(R.id.ll_comtem), false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_comtem).addView(topView)

                    val topQrCode = layoutInflater.inflate(
                        R.layout.order_order_qrcode,
                        requireView().findViewById<LinearLayout>(R.id.ll_comtem), false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_comtem).addView(topQrCode)
                    requireView().findViewById<TextView>(R.id.order_shop_name).text =
                        itemData.shopName

                    requireView().findViewById<TextView>(R.id.shop_address).text =
                        itemData.shopAddress

                    requireView().findViewById<TextView>(R.id.item_self_order_time).text =
                        itemData.pickTimeSolt

                    // Refund here goes straight to ApplyRefundFragment. INVISIBLE keeps the
                    // button's space in the pickup card when a refund is not allowed.
                    if (itemData.canApplyRefund == true) {
                        requireView().findViewById<TextView>(R.id.order_self_cancle).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.order_self_cancle).run {
                            clickNoNouble {
                                refundOrder()
                            }
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.order_self_cancle).visibility =
                            View.INVISIBLE
                    }

                    // A null writeOffCode yields a null bitmap, so the image view is cleared.
                    requireView().findViewById<ImageView>(R.id.order_qr_code)
                        .setImageBitmap(getBitmapByCode(itemData.writeOffCode))
                    requireView().findViewById<TextView>(R.id.text_order_qr_code).text =
                        String.format(
                            getString(R.string.text_write_code),
                            itemData.writeOffCode
                        )
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_comtem).addView(topView)
                }

                // When opened with comefrom 1, payment starts automatically. This runs on every
                // render of an unpaid order, including reloads.
                if (from == 1) {
                    payNow()
                }
            }
            //已支付
            2 -> {
                // dealType 1 shows the estimated-arrival card. Any other dealType uses the pickup
                // layout with shop details and the write-off code.
                if (itemData?.dealType == 1) {
                    requireView().findViewById<TextView>(R.id.order_state_title).text =
                        getString(R.string.text_estimate)
                    requireView().findViewById<TextView>(R.id.orde_time_desc).text =
                        String.format(
                            getString(R.string.text_arrow_time),
                            itemData?.pickTimeSolt
                        )

                    requireView().findViewById<TextView>(R.id.order_state_desc).text =
                        getString(R.string.text_estimate_desc)

                    requireView().findViewById<LinearLayout>(R.id.ll_comtem).addView(topView)
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.top_info).visibility =
                        View.GONE
                    // This local shadows the topView field, so the field keeps the unattached
                    // common card. For dealType 2, refreshViewBody returns before using it.
                    val topView = layoutInflater.inflate(
                        R.layout.order_state_self,
                        requireView().findViewById<LinearLayout>(R.id.ll_comtem), false
                    )
                    requireView().findViewById<LinearLayout>(R.id.ll_comtem).addView(topView)

                    val topQrCode = layoutInflater.inflate(
                        R.layout.order_order_qrcode,
                        requireView().findViewById<LinearLayout>(R.id.ll_comtem), false
                    )
                   requireView().findViewById<LinearLayout>(R.id.ll_comtem).addView(topQrCode)
                    requireView().findViewById<TextView>(R.id.order_shop_name).text =
                        itemData?.shopName

                    requireView().findViewById<TextView>(R.id.shop_address).text =
                        itemData?.shopAddress

                    requireView().findViewById<TextView>(R.id.item_self_order_time).text =
                        itemData?.pickTimeSolt

                    if (itemData?.canApplyRefund == true) {
                        requireView().findViewById<TextView>(R.id.order_self_cancle).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.order_self_cancle).run {
                            clickNoNouble {
                                refundOrder()
                            }
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.order_self_cancle).visibility =
                            View.INVISIBLE
                    }

                    requireView().findViewById<ImageView>(R.id.order_qr_code)
                        .setImageBitmap(getBitmapByCode(itemData?.writeOffCode))
                    requireView().findViewById<TextView>(R.id.text_order_qr_code).text =
                        String.format(
                            getString(R.string.text_write_code),
                            itemData?.writeOffCode
                        )
                }

            }
            3 -> {
                //预计送达
                if (itemData?.dealType == 1) {
                    requireView().findViewById<TextView>(R.id.order_state_title).text =
                        getString(R.string.text_estimate)

                    // Delivery orders in progress hide the cancel button.
                    requireView().findViewById<TextView>(R.id.order_cancle).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.orde_time_desc).text =
                        String.format(
                            getString(R.string.text_arrow_time),
                            itemData?.pickTimeSolt
                        )

                    requireView().findViewById<TextView>(R.id.order_state_desc).text =
                        getString(R.string.text_sending_desc)

                    // The rider row appears only when both the rider's name and phone are
                    // non-empty. It is added above the common card.
                    if (itemData?.driverPhone.isNullOrEmpty().not() && itemData?.driverName.isNullOrEmpty().not()) {
                        val sendwayView = layoutInflater.inflate(
                            R.layout.order_state_ride,
                            requireView().findViewById<LinearLayout>(R.id.ll_comtem), false
                        )
                        requireView().findViewById<LinearLayout>(R.id.ll_comtem)
                            .addView(sendwayView)

                        requireView().findViewById<TextView>(R.id.ride_name).text =
                            itemData?.driverName

                        requireView().findViewById<ImageView>(R.id.ride_phone).clickNoNouble {
                            pointViewModel.clickEvent(orderdetail_contactrider.first,orderdetail_contactrider.second, orderdetail_contactrider.first)
                            // The !! cannot fail here, because the phone was checked non-empty
                            // before this listener was set.
                            callPhone(itemData?.driverPhone!!)
                        }
                        requireView().findViewById<LinearLayout>(R.id.ll_comtem).addView(topView)
                    } else {
                        requireView().findViewById<LinearLayout>(R.id.ll_comtem).addView(topView)
                    }
                } else {
                    requireView().findViewById<ConstraintLayout>(R.id.top_info).visibility =
                        View.GONE
                    val topView = layoutInflater.inflate(
                        R.layout.order_state_self,
                        requireView().findViewById<LinearLayout>(R.id.ll_comtem), false
                    )
                  requireView().findViewById<LinearLayout>(R.id.ll_comtem).addView(topView)

                    val topQrCode = layoutInflater.inflate(
                        R.layout.order_order_qrcode,
                        requireView().findViewById<LinearLayout>(R.id.ll_comtem), false
                    )
                   requireView().findViewById<LinearLayout>(R.id.ll_comtem).addView(topQrCode)
                    requireView().findViewById<TextView>(R.id.order_shop_name).text =
                        itemData?.shopName

                    requireView().findViewById<TextView>(R.id.shop_address).text =
                        itemData?.shopAddress

                    requireView().findViewById<TextView>(R.id.item_self_order_time).text =
                        itemData?.pickTimeSolt

                    if (itemData?.canApplyRefund == true) {
                        requireView().findViewById<TextView>(R.id.order_self_cancle).visibility =
                            View.VISIBLE
                        requireView().findViewById<TextView>(R.id.order_self_cancle).run {
                            clickNoNouble {
                                refundOrder()
                            }
                        }
                    } else {
                        requireView().findViewById<TextView>(R.id.order_self_cancle).visibility =
                            View.INVISIBLE
                    }

                    requireView().findViewById<ImageView>(R.id.order_qr_code)
                        .setImageBitmap(getBitmapByCode(itemData?.writeOffCode))
                    requireView().findViewById<TextView>(R.id.text_order_qr_code).text =
                        String.format(
                            getString(R.string.text_write_code),
                            itemData?.writeOffCode
                        )
                }

            }
            //已完成
            4 -> {
                // Uses the platform remark as the title when it has text; a null, empty or blank
                // remark falls back to the generic completed text.
                requireView().findViewById<TextView>(R.id.order_state_title).text =
                    itemData?.platRemarks.let {
                        if (it.isNullOrBlank()) {
                            getString(R.string.order_complete)
                        } else {
                            itemData?.platRemarks
                        }
                    }

                if (itemData?.canApplyRefund == true) {
                    requireView().findViewById<TextView>(R.id.order_cancle).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.order_cancle).text =
                        getString(R.string.request_refund)
                } else {
                    // INVISIBLE rather than GONE keeps the bottom bar layout stable when a refund
                    // is not allowed.
                    requireView().findViewById<TextView>(R.id.order_cancle).visibility = View.INVISIBLE
                }

                // Completed type 7 orders get no status card; the container stays empty.
                if (itemData?.type == 7) {
                }else{
                    requireView().findViewById<LinearLayout>(R.id.ll_comtem).addView(topView)
                }

            }
            //用户申请退款
            6 -> {
                requireView().findViewById<TextView>(R.id.order_state_title).text =
                    getString(R.string.order_refund_ing)
                requireView().findViewById<TextView>(R.id.order_cancle).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_comtem).addView(topView)
            }
            //已退款
            5 -> {
                requireView().findViewById<TextView>(R.id.order_state_title).text =
                    getString(R.string.order_refund_complete)
                requireView().findViewById<TextView>(R.id.order_cancle).visibility = View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_comtem).addView(topView)
            }
            else -> {
            }
        }
        // Type 7 orders never show the bottom action or cancel buttons, whatever the status branch
        // set above.
        if (itemData?.type == 7) {
            requireView().findViewById<TextView>(R.id.order_action).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.order_cancle).visibility = View.GONE
        }

        // Both fill-ins need a non-null bean; with a null bean only the default widget states and
        // the cleared container remain.
        itemData?.let {
            refreshViewBody(it)
        }
        itemData?.let {
            refreshContent(it)
        }
    }

    /**
     * Fills the shop-contact button, the goods summary, the price rows and the order number and
     * time from the order.
     */
    private fun refreshContent(order: OrderBean) {
        // The contact-shop button appears only when there is a phone number; otherwise it is
        // removed from the layout.
        if (order.shopTel.isNullOrEmpty()) {
            requireView().findViewById<TextView>(R.id.constont_shop).visibility =
                View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.constont_shop).visibility =
                View.VISIBLE
            requireView().findViewById<TextView>(R.id.constont_shop).run {
                clickNoNouble {
                    pointViewModel.clickEvent(orderdetail_contactmerchants.first,orderdetail_contactmerchants.second, orderdetail_contactmerchants.first)
                    callPhone(order.shopTel!!)
                }
            }
        }

        // Total item count across lines, with a null number counted as 0. For example, lines with
        // numbers 2 and 3 give "5".
        var num = 0
        order.orderGoodsList?.forEach { goodsBean ->
            num += goodsBean.number?.toInt() ?: 0
        }

        requireView().findViewById<TextView>(R.id.tv_goods_count).text =
            String.format(getString(R.string.text_goods_count_format), num.toString())
        // The RecyclerView is re-initialised with the same horizontal adapter on every render
        // before its list is replaced.
        requireView().findViewById<RecyclerView>(R.id.recycle_view)
            .init(
                LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false),
                orderThumbAdapter,
                true
            )
        orderThumbAdapter.setList(order.orderGoodsList)
        requireView().findViewById<TextView>(R.id.order_price).text =  String.format(getString(R.string.text_rmb_format), order.goodsPrice)
        // A null freight or coupon amount prints as "0"; a null goods or real price is passed to
        // the format as it is.
        requireView().findViewById<TextView>(R.id.order_freight).text =  String.format(getString(R.string.text_rmb_format), order.freightPrice?: "0")
        requireView().findViewById<TextView>(R.id.order_coupon).text =  String.format(getString(R.string.text_coupon_format), order.couponDisPrice?: "0")
        requireView().findViewById<TextView>(R.id.total_price).text =  String.format(getString(R.string.text_real_pay), order.realPrice)
        // The promotion row is shown only for a positive amount. For example, null or "0" gives
        // 0.0 or less and hides it, "abc" throws and is caught as null, and "3.5" is passed
        // through and shown.
        preferentialRender(order.preferentialPamount.let {
            try {
                if (it?.toDouble() ?: 0.0 <= 0.0) {
                    return@let null
                }
                return@let it
            } catch (e: Exception) {
                return@let null
            }
        })
        requireView().findViewById<TextView>(R.id.order_code).text =  String.format(getString(R.string.text_order_code), order.orderNo)
        requireView().findViewById<TextView>(R.id.copy_order_code)
            .clickNoNouble {
                // Copies the raw order number, not the formatted label text.
                Utils.copyText(order.orderNo)
            }
        requireView().findViewById<TextView>(R.id.order_time).text =  String.format(getString(R.string.text_order_time), order.createAt)
        requireView().findViewById<TextView>(R.id.order_pay_style).text =  String.format(getString(R.string.text_order_pay_style), order.payType)

    }

    /**
     * A null amount removes both the promotion label and its value; otherwise both show, with the
     * value formatted like the coupon row.
     */
    private fun preferentialRender(preferentialPamount: String?) {
        if (preferentialPamount == null) {
            requireView().findViewById<TextView>(R.id.tv_promotion_discount).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.tv_promotion_discount_value).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tv_promotion_discount).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_promotion_discount_value).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_promotion_discount_value).text = String.format(getString(R.string.text_coupon_format), preferentialPamount)

        }
    }

    /**
     * Builds the write-off code image through ZxingUtils.creatBarCode at 320 by 70 dp converted to
     * pixels. A null code gives null.
     */
    private fun getBitmapByCode(writeOffCode: String?): Bitmap? {
        writeOffCode?.let {
            Logger.d("it " + it)
            return ZxingUtils.creatBarCode(
                it,
                DisplayUtils.dp2px(320F),
                DisplayUtils.dp2px(70F)
            )
        }
        return null
    }


    /**
     * Uses the order number from the loaded bean, so before the first load this does nothing.
     */
    private fun cancelOrder() {
        orderInfo?.orderNo?.let { mViewModel.cancelOrder(it) }
    }

    private fun callPhone(phone: String) {
        Utils.dialPhoneNumber(phone)
    }

    /**
     * Fills the common status card with delivery or pickup details.
     */
    private fun refreshViewBody(order: OrderBean) {
        // Skips the orders whose status area was replaced by the pickup layout: statuses 2 and 3
        // with dealType 2, and every type 7 order.
        if (
            order.status == 3 && order.dealType == 2
            || order.status == 2 && order.dealType == 2
            || order.type == 7) {
            return
        }
        // Safe calls on findViewById let this run against whatever layout topView holds, even one
        // that lacks these ids.
        topView?.let { view ->
            when (order.dealType) {
                // Delivery shows the customer's address and a "name phone" line.
                1 -> {

                    view.findViewById<TextView>(R.id.delivery_time)?.text = order.pickTimeSolt
                    view.findViewById<TextView>(R.id.delivery_address)?.text = order.addressInfo
                    view.findViewById<TextView>(R.id.delivery_user)?.text =
                        order.userName + " " + order.phone
                }
                // Pickup relabels the time and address titles and shows the shop's address and
                // name instead of the customer's. Any other dealType leaves the card unfilled.
                2 -> {
                    view.findViewById<TextView>(R.id.delivery_time_title)?.text =
                        getString(R.string.self_time)
                    view.findViewById<TextView>(R.id.receiver_address_title)?.text =
                        getString(R.string.shop_address)
                    view.findViewById<TextView>(R.id.delivery_time)?.text = order.pickTimeSolt
                    view.findViewById<TextView>(R.id.delivery_address)?.text = order.shopAddress
                    view.findViewById<TextView>(R.id.delivery_user)?.text = order.shopName
                }

            }
        }
    }

    /**
     * Formats a server time string through TimeUtils.formatServerTime.
     */
    private fun getTime(pickTime: String?): String? {
        return TimeUtils.formatServerTime(pickTime)
    }

    private fun initToobar() {

        requireView().findViewById<TextView>(R.id.toobar_title).setText(R.string.text_order_detail)
        requireView().findViewById<TextView>(R.id.toobar_title)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
        requireView().findViewById<ImageView>(R.id.toobar_cancle).setImageResource(R.mipmap.back_white)

        // When opened from another flow (from is not 0), back pops through the main fragment and
        // switches the home tab to orders. Otherwise it simply navigates up.
        requireView().findViewById<ImageView>(R.id.toobar_cancle)
            .clickNoNouble {
                if (from != 0) {
                    nav().navigate(R.id.action_confirmOrderFragment_pop_including_mainfragment)
                    eventViewModel.tabState.postValue(TabIndex.OrderTab)
                } else {
                    nav().navigateUp()
                }

            }

    }

    /**
     * Paired with setResumeTick in onResume so pointViewModel can record the time between resume
     * and stop under orderdetail_stop.
     */
    override fun onStop() {
        super.onStop()
        pointViewModel.getLingeringTick(this::class, orderdetail_stop)
    }

    override fun onResume() {
        super.onResume()
        pointViewModel.setResumeTick(this::class)
    }

    /**
     * Logs the order-list click and requests the detail; it depends on orderNo and status having
     * been read from the arguments in initView.
     */
    override fun lazyLoadData() {
        pointViewModel.clickEvent(order_list_click.first, order_list_click.second,order_list_click.first)
        Logger.d("订单详情页懒加载")
        mViewModel.getOrderDetail(orderNo, status.toString())
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Registers the toolbar as the title bar with ImmersionBar so it is laid out below the
        // status bar.
        ImmersionBar.with(this)
            .titleBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            .init()
    }

    /**
     * Renders the remaining time as minutes and seconds. Null or non-positive values leave the
     * text unchanged, and whole hours are dropped by the % 60. For example, 905 gives 15 and 5,
     * while 3725 gives 2 and 5.
     */
    private fun showDownTime(s: Long?) {
        s?.let {
            if (s <= 0L) {
                return
            }
            var min = (s / 60 % 60).toInt()
            var second = (s % 60).toInt()
            requireView().findViewById<TextView>(R.id.orde_time_desc).text =
                TextFormatUtils.formTime(min)+ ":"+TextFormatUtils.formTime(second)
        }
    }


    override fun layoutId(): Int = R.layout.fragment_order_detail
}
