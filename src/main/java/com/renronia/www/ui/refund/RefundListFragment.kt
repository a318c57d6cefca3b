/*
 * Shows one tab's list of refund records, choosing the processed or untreated list from the shared
 * RefundViewModel by the tab index in its arguments. It sends no request itself; it observes
 * refundData, which the parent RefundFragment loads. Tapping a row opens the refund detail screen
 * with that row's order number.
 */
package com.renronia.www.ui.refund

import android.os.Bundle

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelProvider

import com.renronia.www.R
import com.renronia.www.adapter.RefundOrderListAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.Refund
import com.renronia.www.databinding.FramentRefundListBinding
import com.renronia.www.expand.init
import com.renronia.www.expand.parseState

import com.renronia.www.expand.setNoDoubleOnItemClickListener

/**
 * 售后退款列表
 */
class RefundListFragment : BaseFragment<RefundViewModel, FramentRefundListBinding>() {

    /**
     * 0未处理 1已处理
     */
    var tabType = 0
    val adapter by lazy {
        RefundOrderListAdapter()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewModel = ViewModelProvider(requireActivity()).get(RefundViewModel::class.java)
        // If no arguments are set, this falls back to 0, the untreated tab.
        tabType = arguments?.getInt("data") ?: 0
        requireView().findViewById<RecyclerView>(R.id.recycle_view).init(
            LinearLayoutManager(requireContext()),
            adapter
        )
        //跳详情页
        adapter.setNoDoubleOnItemClickListener { quickAdapter, _, position ->
            val refund = quickAdapter.getItem(position) as Refund
            // orderNo may be null and is put into the navigation bundle unchanged.
            showDetail(refund.orderNo)
        }
    }

    /**
     * 跳转退款详情
     */
    private fun showDetail(orderNo: String?) {
        nav().navigate(
            R.id.action_to_refundDetailFragment,
            bundleOf(Pair("orderNo", orderNo))
        )
    }

    override fun lazyLoadData() {
        // The observer is registered here rather than in createObserver, so the list only fills
        // once this page's lazy load has run.
        mViewModel.refundData.observe(viewLifecycleOwner) {
            parseState(it, {
                it?.apply {
                    // Any tabType other than 1 shows the untreated list.
                    if (tabType == 1) {
                        adapter.setList(processedResList)
                        if (processedResList.isNullOrEmpty()) {
                            // The empty view is set only when the chosen list is null or empty.
                            // setList still runs first, so rows from an earlier result are
                            // replaced.
                            adapter.setEmptyView(R.layout.layout_empty_refund)
                        }

                    } else {
                        adapter.setList(untreatedResList)
                        if (untreatedResList.isNullOrEmpty()) {
                            adapter.setEmptyView(R.layout.layout_empty_refund)
                        }
                    }
                }
            })
        }

    }

    override fun createObserver() {

    }


    override fun layoutId(): Int = R.layout.frament_refund_list


}
