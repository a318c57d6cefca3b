/*
 * Shows one status tab of a paged coupon list inside a SmartRefreshLayout, with the tab picked by
 * the "tab" argument. The autoRefresh call in lazyLoadData fires the refresh listener, which goes
 * through pullRefresh to refresh(1), and each load more asks refresh for the next page. The view
 * model's pageIndex holds the current page for both paths. initView must run first, since it reads
 * the argument before the adapter is built and it wires the listeners.
 */
package com.renronia.www.ui.coupon

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.renronia.www.R
import com.renronia.www.adapter.CouponListType
import com.renronia.www.adapter.MyCouponAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.TabIndex
import com.renronia.www.databinding.FragmentListChilderBinding
import com.renronia.www.expand.init
import com.renronia.www.utils.Logger

class CounponChildListFragment : BaseFragment<CouponViewModel,FragmentListChilderBinding>() {

    var tabIndex:Int = 0

    /**
     * Built on first access, so tabIndex must already be set by then; initView reads the argument
     * just before the RecyclerView first touches the adapter. Position 2, or any value above 1,
     * gives the overdue type.
     */
    val adapter : MyCouponAdapter by lazy {
        MyCouponAdapter(
            when(tabIndex){
                0 -> CouponListType.NotUse()
                1 -> CouponListType.Used()
                else -> CouponListType.OverDue()
            }
        )
    }

    override fun layoutId() = R.layout.fragment_coupon_child_list

    override fun initView(savedInstanceState: Bundle?) {
        //绑定状态参数
        arguments?.let {
            tabIndex = it.getInt("tab")
        }

        //配置adapter
        requireView().findViewById<RecyclerView>(R.id.recycle_view).init(
            LinearLayoutManager(mActivity) , adapter
        )

        //自定义空布局的配置
        adapter.setEmptyView(R.layout.layout_coupon_empty)
        adapter.addChildClickViewIds(R.id.action_empty)
        // The empty view's button sets the shared tab state to the sort tab and then leaves
        // through the navigation action.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.action_empty -> {
                    eventViewModel.tabState.postValue(TabIndex.SortTab)
                    nav().navigate(R.id.action_confirmOrderFragment_pop_including_mainfragment)
                }
            }
        }

        Logger.d("init = $tabIndex")

        //下拉 加载配置
        initSmartLayout()
    }

    private fun initSmartLayout(){
        //页码刷新以及处理
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnRefreshListener(object : OnRefreshListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                //每次刷新都是 从第一页开始
                pullRefresh()
            }
        })

        //允许 加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setNoMoreData(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //每加载一页 +1
                //--- viewmodel 会持有页码记录
                mViewModel.pageIndex.value?.let {
                    mViewModel.pageIndex.value = it + 1
                    refresh( it + 1 )
                }
            }
        })
    }

    /**
     * Clears the no-more-data flag so load more works again after a refresh, then starts over from
     * page 1.
     */
    private fun pullRefresh(){
        //允许 加载更多
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).setNoMoreData(false)
        //持有页面为 第一页面
        mViewModel.pageIndex.value = 1
        refresh(1)
    }

    /**
     * Stores the page first so that the load-more listener counts on from it. Both indicators are
     * closed on success and on failure alike.
     */
    private fun refresh(pageIndex:Int){
        //更新页码
        mViewModel.pageIndex.value = pageIndex

        //根据当前tab 获取对应的数据
        mViewModel.getCounponListByTab(
            tabIndex = tabIndex,
            pageIndex = pageIndex,
            responseBlock = { result ->
                //第一页替换数据，其余页追加
                if( pageIndex == 1){
                    // A null result or list goes straight to setList here, while a later page with
                    // no list adds nothing.
                    adapter.setList(result?.ticketList)
                }else{
                    result?.ticketList?.let {
                        adapter.data.addAll(it)
                        adapter.notifyDataSetChanged()
                    }
                }

                //刷新结束状态
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh()
                requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore()
            },
            errorBlock = {
                // The failed page is asked for again by the next load more.
                mViewModel.pageIndex.value = pageIndex - 1
                try{
                    // A failed request for page 3 leaves pageIndex at 2. Any exception from
                    // closing the indicators is swallowed, such as requireView throwing once the
                    // view is gone.
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishRefresh(false)
                    requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).finishLoadMore(false)
                }catch (e:java.lang.Exception){

                }
            })
    }

    override fun lazyLoadData() {
        requireView().findViewById<SmartRefreshLayout>(R.id.smart_refresh).autoRefresh()
    }

    override fun createObserver() {

    }

}
