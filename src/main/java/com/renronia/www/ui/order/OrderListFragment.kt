/*
 * Shows one tab's order list and handles the actions on each order. initView reads the tab
 * arguments and wires pull-to-refresh and the adapter's load-more to
 * OrderViewModel.requestOrderListData. createObserver turns each resulting PageListData into list
 * updates and saves the last order's id and page as the cursor for the next load. Row buttons pay,
 * cancel, reorder or open the order detail. Paying runs the Alipay SDK on a worker thread and
 * hands its result back through mHandler, and tracking events go to pointViewModel on resume, stop
 * and most clicks.
 */
package com.renronia.www.ui.order

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import androidx.annotation.RequiresApi
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.renronia.www.R
import com.renronia.www.adapter.OrderListAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.RequestViewModel
import com.renronia.www.bean.AliPayResult
import com.renronia.www.bean.OrderBean
import com.renronia.www.bean.OrderListTab
import com.renronia.www.bean.PageListData
import com.renronia.www.comment.*
import com.renronia.www.databinding.FragmentListChilderBinding
import com.renronia.www.expand.*
import com.renronia.www.utils.Logger

/**
 * Bundle key for the OrderListTab, written by the parent fragment and read back in initView.
 */
const val ORDER_TAB_TYPE = "ORDER_TAB_TYPE"

class OrderListFragment : BaseFragment<OrderViewModel, FragmentListChilderBinding>() {

    override fun layoutId() = R.layout.fragment_list_childer

    val orderAdapter by lazy { OrderListAdapter() }

    /**
     * Tab position from the parent; OrderViewModel turns it into the server's order status.
     */
    var tabType = 0

    var orderType : OrderListTab? = null
    /**
     * Cursor for the next load-more request: the id of the last loaded order, null until a page
     * with more data arrives.
     */
    var loadMordeOrderId: String? = null
    /**
     * Page value taken from the last loaded order; it starts at 1 and is sent only with load-more
     * requests.
     */
    var loadMorePage = 1

    private val requestModel by lazy { RequestViewModel() }

    override fun initView(savedInstanceState: Bundle?) {
        tabType = (arguments?.getInt("tab") ?: 0)
        val position = (arguments?.getInt("currentIndex") ?: 0)
        orderType = (arguments?.getParcelable<OrderListTab>(ORDER_TAB_TYPE))
        Logger.d("tabType == ${tabType}+ ---${position}")

        requireView().findViewById<RecyclerView>(R.id.recycle_view).init(LinearLayoutManager(requireContext()), orderAdapter)
        // Pull-to-refresh only reloads from the first page; paging is left to the adapter's
        // load-more module below.
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener {
            // Passing refresh = true makes the view model ignore page and cursor and ask for page
            // 1.
            mViewModel.requestOrderListData(tabType, true)
        }
        orderAdapter.loadMoreModule.apply {

            isEnableLoadMore = true
            isAutoLoadMore = true
            // Load more is not triggered while the items do not fill the list.
            isEnableLoadMoreIfNotFullPage = false
            enableLoadMoreEndClick = false
            setOnLoadMoreListener {
                // Uses the cursor that the dataList observer saved from the previously received
                // page.
                mViewModel.requestOrderListData(tabType, false, loadMorePage, loadMordeOrderId)
            }
        }

        orderAdapter.setNoDoubleOnItemClickListener { adapter,view,position ->
            var item = (adapter.getItem(position) as OrderBean)
           showOrderDeail(item)
        }
        orderAdapter.addChildClickViewIds(
            R.id.item_order_cancle,
            R.id.item_order_action,
            R.id.container_order_pics
        )

        // Cancel sends the order number; its result comes back through refreshView, whose observer
        // reloads this list.
        orderAdapter.setNoDoubleOnItemChildClickListener { adapter, view, position ->
            when(view.id) {
                R.id.item_order_action-> {
                    dealAction(adapter.getItem(position) as OrderBean, position)
                }
                R.id.item_order_cancle-> {
                    mViewModel.cancelOrder((adapter.getItem(position) as OrderBean).orderNo, position)
                    pointViewModel.clickEvent(order_awaitpay_cancel.first, order_awaitpay_cancel.second, order_awaitpay_cancel.first)
                }
                R.id.container_order_pics-> {
                    var item = (adapter.getItem(position) as OrderBean)
                    showOrderDeail(item)
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        Logger.d("onResume")
        orderType?.let {
            pointViewModel.clickEvent(it.pointEvent.first, it.pointEvent.second, it.pointEvent.first)
        }
        // Paired with getLingeringTick in onStop, both keyed by this class.
        pointViewModel.setResumeTick(this::class)
    }

    override fun onStop() {
        super.onStop()
        pointViewModel.getLingeringTick(this::class, order_list_stop)
    }

    /**
     * Order being paid, kept so mHandler can open its detail once the pay result arrives; only
     * dealAction sets it, for status 1.
     */
    var orderBeanData : OrderBean ?= null

    @SuppressLint("HandlerLeak")
    @RequiresApi(Build.VERSION_CODES.M)
    val mHandler = Handler(Handler.Callback {
        try {
            var gson = Gson()
            var payResult = gson.fromJson(gson.toJson(it.obj),
                AliPayResult::class.java)
            // Every outcome opens the order detail; only a non-null result whose resultStatus is
            // "9000" also reloads the list from page 1.
            if (payResult.result == null || payResult.resultStatus != "9000") {
                showOrderDeail(orderBeanData)
            } else {
                showOrderDeail(orderBeanData)
                mViewModel.requestOrderListData(tabType, true)
            }
        }catch (e:Exception) {
            showToast(e.message)
            Logger.d("支付宝支付失败---+" + e.message)
            showOrderDeail(orderBeanData)
        }
        // Returning true marks the message as handled.
        true
    })

    private fun dealAction(orderBean: OrderBean, position: Int) {
        // Status 1 pays. For statuses 2 and 3, a dealType of 2 opens the detail and any other
        // dealType reorders. Every other status logs the tab-specific event, then reorders.
        when(orderBean.status) {
            // 待支付：立即支付
            1 -> {
                orderBeanData = orderBean
                pointViewModel.clickEvent(order_awaitpay_nowpay.first, order_awaitpay_nowpay.second, order_awaitpay_nowpay.first)
                payNow(orderBean.orderNo)
                return
            }
            2 -> {
                if (orderBean.dealType == 2) {
                    showOrderDeail(orderBean)
                } else {
                    mViewModel.getAntherOrder(orderBean.orderNo)
                }
                return
            }
            3 -> {
                if (orderBean.dealType == 2) {
                    pointViewModel.clickEvent(order_pickupgoods_code.first, order_pickupgoods_code.second, order_pickupgoods_code.first)
                    showOrderDeail(orderBean)
                } else {
                    mViewModel.getAntherOrder(orderBean.orderNo)
                }
                return
            }
            else -> {
                orderType?.let {
                    pointEventAnotherOne(it, orderBean)
                }
                mViewModel.getAntherOrder(orderBean.orderNo)
            }
        }
    }

    // 再来一单埋点
    private fun pointEventAnotherOne(
        tab: OrderListTab,
        orderBean: OrderBean
    ) {

        // On the all-orders tab only statuses 0 and 4 are logged; on the wait-receive tab every
        // reorder is logged; other tabs log nothing.
        if (tab == OrderListTab.OrderListAllTab) {
            when(orderBean.status) {
                0 -> {
                    pointViewModel.clickEvent(order_cancellist_anotherone.first, order_cancellist_anotherone.second, order_cancellist_anotherone.first)
                }
                4 -> {
                    pointViewModel.clickEvent(order_finishlist_anotherone.first, order_finishlist_anotherone.second, order_finishlist_anotherone.first)
                }
            }
            return
        }
        if (tab == OrderListTab.OrderListWaitReceiveTab) {
            pointViewModel.clickEvent(order_awaitpay_anotherone.first, order_awaitpay_anotherone.second, order_awaitpay_anotherone.first)
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun payNow(orderNo: String) {
        // The callback's argument may be null, in which case no payment starts.
        requestModel.aliPay(orderNo) {
            it?.let {
                val payInfo = it.param
                val payRunnable = Runnable {
                    val alipay = PayTask(mActivity)
                    // payV2 blocks until the user finishes the payment flow, which is why it runs
                    // on its own thread.
                    val result = alipay.payV2(payInfo, true)
                    val msg = Message()
                    msg.what = RequestViewModel.SDK_PAY_FLAG
                    msg.obj = result
                    // The callback treats every message as a pay result, whatever its what value.
                    mHandler.sendMessage((msg))
                }
                val payThread = Thread(payRunnable)
                payThread.start()
            }
        }
    }





    @RequiresApi(Build.VERSION_CODES.M)
    private fun showOrderDeail(orderBean: OrderBean?) {
        // Null also covers orderBeanData never having been set.
        if (orderBean == null) {
            return
        }
        pointViewModel.clickEvent(orderdetail_click.first, orderdetail_click.second, orderdetail_click.first, enventContent = orderBean.statusDesc)
        // The detail screen receives the order number and the order type.
        nav().navigate(R.id.action_orderFragment_to_orderDetailFragment, bundleOf("orderNo" to orderBean.orderNo, "orderType" to orderBean.type))
    }

    override fun lazyLoadData() {
        Logger.d("lazyLoadData === ${tabType}")

        // The first load always fetches page 1 of this tab.
        mViewModel.requestOrderListData(tabType, true)
    }

    override fun createObserver() {

        // Any submitted order, including a reorder started from this screen, reloads every list
        // fragment observing the shared event.
        eventViewModel.orderSublimt.observe(viewLifecycleOwner, Observer{
            mViewModel.requestOrderListData(tabType, true)
        })

        mViewModel.dataList.observe(viewLifecycleOwner, Observer<PageListData<OrderBean>> {
            var page = it
            if (page.isSucess) {
                if (page.isRefresh) {
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                    orderAdapter.setList(page.listData)
                    Logger.d("page = ${page}")
                    // 下拉刷新成功，判断是否能加载更多
                    if (page.listData.isNullOrEmpty()) {
                        orderAdapter.setEmptyView(R.layout.layout_empty_order)
                    }

                    if (page.hasMore) {
                        if (page.listData != null) {
                            // hasMore is set only when at least 10 orders came back, so the list
                            // is non-empty and the last index is valid; for example, 10 orders
                            // make index 9 the cursor.
                            loadMordeOrderId = page.listData!![page.listData!!.size-1].id
                            loadMorePage = page.page
                            Logger.d("loadMorePage = ${loadMorePage}")
                        }
                    } else {
                        // Marks the end so the adapter stops asking for more.
                        orderAdapter.loadMoreModule.loadMoreEnd()
                    }

                } else {
                    // 加载更多，判断是否能继续加载
                    if (page.hasMore) {
                        // Ends this load so the next scroll to the bottom can trigger another.
                        orderAdapter.loadMoreModule.loadMoreComplete()
                        if (page.listData != null) {
                            loadMordeOrderId = page.listData!![page.listData!!.size-1].id
                            loadMorePage = page.page
                            Logger.d("loadMorePage = ${loadMorePage}")
                        }
                    } else {
                        orderAdapter.loadMoreModule.loadMoreEnd()
                    }
                    page.listData?.let {
                        // New orders are appended after the existing ones; the whole list is
                        // replaced only on refresh.
                        orderAdapter.addData(it)
                    }
                }
            } else {
                // 失败
                if (page.isRefresh) {
                    // A failed refresh keeps the current list and ends the spinner as failed; a
                    // failed load more marks the load-more footer as failed.
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh(false)
                } else {
                    orderAdapter.loadMoreModule.loadMoreFail()
                }
            }
        })

        // 刷新订单列表
        mViewModel.refreshView.observe(viewLifecycleOwner, Observer<ResultState<*>> {
            parseState(it, {
                // autoRefresh triggers the refresh listener, which requests page 1 again;
                // orderStateChange notifies other observers of the change.
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
                eventViewModel.orderStateChange.postValue(true)
            })
        })


        // 再来一单
        mViewModel.anotherOrder.observe(viewLifecycleOwner, Observer<ResultState<*>> {
            parseState(it, {
                // Posting orderSublimt makes each list reload, and may make the parent rebuild its
                // tabs, before the cart opens.
                eventViewModel.orderSublimt.postValue(true)
                nav().navigate(R.id.action_to_cartFragment, bundleOf("canBack" to true))
            })
        })
    }
}
