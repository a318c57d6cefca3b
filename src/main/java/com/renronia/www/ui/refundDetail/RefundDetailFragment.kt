/*
 * Shows the details of one refund order. lazyLoadData reads the "orderNo" argument and asks
 * RefundDetailViewMode to fetch that order. createObserver watches the view model's refundData
 * and, for a non-null successful result, fills the header and summary views through refreshView
 * and passes the refunded goods list to the adapter. initView attaches that same adapter to the
 * RecyclerView and sets up the toolbar. Every view lookup goes through view!!, so these methods
 * depend on the fragment's view already existing.
 */
package com.renronia.www.ui.refundDetail

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.adapter.RefundOrderDetailAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.RefundOrderBean
import com.renronia.www.databinding.FragmentRefundDetailBinding
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.init
import com.renronia.www.expand.parseState
import com.renronia.www.utils.Utils

class RefundDetailFragment : BaseFragment<RefundDetailViewMode, FragmentRefundDetailBinding>() {

    /**
     * The adapter is created lazily, so the instance attached to the RecyclerView in initView is
     * the same one that later receives setList in createObserver.
     */
    val adapter by lazy {
        RefundOrderDetailAdapter()
    }

    override fun layoutId() = R.layout.fragment_refund_detail

    override fun initView(savedInstanceState: Bundle?) {
        // The toolbar's close icon navigates with an action that pops back to and including the
        // main fragment, rather than simply going back one screen.
        view!!.findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
            //清楚退款页面
            nav().navigate(R.id.action_confirmOrderFragment_pop_including_mainfragment)
        }
        view!!.findViewById<Toolbar>(R.id.toolbar)
            .setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_white))
        view!!.findViewById<TextView>(R.id.toobar_title).text =
            getString(R.string.text_refund_detail)
        view!!.findViewById<RecyclerView>(R.id.recycle_view).init(
            LinearLayoutManager(requireContext()), adapter
        )
    }

    override fun lazyLoadData() {
        // If there are no arguments or no "orderNo" entry, nothing is requested and the screen
        // stays empty.
        val orderNo = arguments?.getString("orderNo")
        orderNo?.let {
            mViewModel.getOderDetail(it)
        }
    }

    override fun createObserver() {
        // Observing with viewLifecycleOwner stops the updates once the fragment's view is
        // destroyed, which keeps the view!! lookups in refreshView from running without a view.
        mViewModel.refundData.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, {
                it?.let {
                    refreshView(it)
                    adapter.setList(it.refundGoodsResList)
                }
            })
        })
    }

    private fun refreshView(bean: RefundOrderBean) {
        // A refundType of 0 gets the full-refund title and an orange price. Any other value is
        // shown as a partial refund with a grey price.
        if (bean.refundType == 0) {
            view!!.findViewById<TextView>(R.id.order_state_title)
                .text = getString(R.string.text_refund_all)
            view!!.findViewById<TextView>(R.id.text_price)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ff5613))
        } else {
            view!!.findViewById<TextView>(R.id.order_state_title)
                .text = getString(R.string.text_refund_part)

            view!!.findViewById<TextView>(R.id.text_price)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_666666))
        }
        view!!.findViewById<TextView>(R.id.order_state)
            .text = bean.orderStatusDesc
        // Only status 5 and statuses 6 to 9 change the status text colour. Any other status keeps
        // whatever colour the view already has.
        when (bean.orderStatus) {
            5 ->
                view!!.findViewById<TextView>(R.id.order_state)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_808080))
            6, 7, 8, 9 ->
                view!!.findViewById<TextView>(R.id.order_state)
                    .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_ff5400))
        }
        view!!.findViewById<TextView>(R.id.text_price)
            .text = bean.applyRefundMoney
        view!!.findViewById<TextView>(R.id.refund_price)
            .text =
            String.format(getString(R.string.text_request_refund_price), bean.applyRefundMoney)
        view!!.findViewById<TextView>(R.id.refund_reason).text = bean.refundReason
        // The remarks title and text are hidden together for null or empty remarks. Both are set
        // back to VISIBLE otherwise, because a later result may bring remarks after an earlier one
        // had none.
        if (bean.refundRemarks.isNullOrEmpty()) {
            view!!.findViewById<TextView>(R.id.refund_reason_title).visibility = View.GONE
            view!!.findViewById<TextView>(R.id.refund_reason_edit).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.refund_reason_title).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.refund_reason_edit).visibility = View.VISIBLE
            view!!.findViewById<TextView>(R.id.refund_reason_edit).text = bean.refundRemarks
        }
        view!!.findViewById<TextView>(R.id.refund_order).text =
            String.format(getString(R.string.text_refund_orderno), bean.orderNo)
        // The click copies the order number of the bean passed to this particular call.
        view!!.findViewById<TextView>(R.id.text_copy).clickNoNouble {
            Utils.copyText(bean.orderNo)
        }
        view!!.findViewById<TextView>(R.id.refund_count).text =
            String.format(getString(R.string.text_refund_order_count), bean.refundNumber.toString())
        view!!.findViewById<TextView>(R.id.refund_time).text =
            String.format(getString(R.string.text_refund_order_time), bean.applyRefundTime.toString())
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // After the base setup, the toolbar is registered as the title bar so that it sits below
        // the status bar.
        ImmersionBar.with(this)
            .titleBar(view!!.findViewById<Toolbar>(R.id.toolbar))
            .init()
    }

}
