/*
 * Drives a product search screen with two states: a start panel with saved history and hot
 * keywords, and a result panel with a two-column grid that loads further pages on scroll. The
 * search button, the keyboard search action, a history chip and a hot keyword all end in
 * mViewModel.searchData with a refresh flag, and showSearchResult switches the panels and starts
 * or reads a dwell timer in pointViewModel. Observers set up in createObserver feed history,
 * hot-keyword and result data into the three adapters. Cart additions go from requestModel into
 * eventViewModel, which updates the shared cart count and the matching grid row.
 */
package com.renronia.www.ui.search

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.adapter.SearcHistoryAdapter
import com.renronia.www.adapter.SearcHotAdapter
import com.renronia.www.adapter.SearchResultAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.RequestViewModel
import com.renronia.www.bean.GoodsBean
import com.renronia.www.bean.WebGoodsDetailSource
import com.renronia.www.comment.SEARCH
import com.renronia.www.comment.home_search_click
import com.renronia.www.comment.home_search_history
import com.renronia.www.comment.home_search_hot
import com.renronia.www.comment.home_search_noresulf
import com.renronia.www.comment.home_search_productdetail
import com.renronia.www.comment.home_search_record
import com.renronia.www.comment.home_search_resultstop
import com.renronia.www.comment.home_search_result
import com.renronia.www.comment.home_search_shoppingbag
import com.renronia.www.comment.home_search_stop
import com.renronia.www.databinding.FragmentSearchBinding
import com.renronia.www.expand.jumpByLogin
import com.renronia.www.expand.showGoodsDetail
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.init
import com.renronia.www.expand.parseState
import com.renronia.www.expand.toJson
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger
import com.renronia.www.widget.AnimManager
import com.renronia.www.expand.setNoDoubleOnItemChildClickListener
import com.renronia.www.expand.setNoDoubleOnItemClickListener

/**
 * 搜索
 */
class SearchFragment : BaseFragment<SearchViewModel, FragmentSearchBinding>() {


    /**
     * Fragment-scoped model used here only to add goods to the cart; its cartChange is observed in
     * createObserver.
     */
    private val requestModel: RequestViewModel by viewModels()

    private val historyAdapter by lazy {  SearcHistoryAdapter() }

    private val hotAdapter by lazy { SearcHotAdapter() }

    private val searchResultAdapter by lazy {
        SearchResultAdapter()
    }

    /**
     * Keyword from the arguments under SEARCH; shown as the input hint and used as the query when
     * the user searches with an empty box.
     */
    private var searchStr:String?=null

    override fun layoutId()= R.layout.fragment_search

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.toobar_title).text = getString(R.string.app_name)
        requireView().findViewById<View>(R.id.search_toobar)?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_white))
        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
            nav().navigateUp()
        }
        showCartcount()
        val bundle = arguments
        // If the arguments are null or lack the key, searchStr stays null and the hint below is
        // cleared as well.
        searchStr = bundle?.getString(SEARCH)
        requireView().findViewById<EditText>(R.id.search_content).hint = searchStr
        mDatabind.vm = mViewModel
        // History chips run in a row from the left; unlike the hot list, no wrap mode is set, so
        // the manager's default applies.
        requireView().findViewById<RecyclerView>(R.id.history_recycle_view).init(
            FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                justifyContent = JustifyContent.FLEX_START
            },
            historyAdapter,
            false
        )
        requireView().findViewById<RecyclerView>(R.id.hot_recycle_view).init(
            FlexboxLayoutManager(context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
                justifyContent = JustifyContent.FLEX_START
            }, hotAdapter, false
        )

        // Results use a two-column grid; the result observer treats any page of fewer than 10
        // items as the last one.
        requireView().findViewById<RecyclerView>(R.id.search_result_recycle)
            .init(GridLayoutManager(context, 2), searchResultAdapter)


        // Loads the next page automatically at the end of the list, but not while the first page
        // does not fill the screen; searchData is called without arguments, so the view model's
        // defaults decide which page comes next.
        searchResultAdapter.loadMoreModule?.apply {
            isEnableLoadMoreIfNotFullPage = false
            enableLoadMoreEndClick = false
            isAutoLoadMore = true
            isEnableLoadMore = true
            setOnLoadMoreListener {
                Logger.d("loadmore")
                mViewModel.searchData()
            }
        }
        // Returning false lets the editor go on with its default handling of the action after
        // searchAction runs.
        requireView().findViewById<EditText>(R.id.search_content).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchAction()
            }
            false
        }
        // Goes back to the start panel, empties the bound query and restores the hint from the
        // arguments, because searchAction may have replaced it with the generic prompt.
        requireView().findViewById<ImageView>(R.id.clear_text).clickNoNouble {
            showSearchResult(false)
            mViewModel.searchContent.set("")
            requireView().findViewById<EditText>(R.id.search_content).hint = searchStr
        }
        requireView().findViewById<TextView>(R.id.text_search).clickNoNouble {
            pointViewModel.clickEvent(home_search_click.first, home_search_click.second, home_search_click.first)
            searchAction()
        }
        requireView().findViewById<ImageView>(R.id.delete_search).clickNoNouble {
            requireView().findViewById<ConstraintLayout>(R.id.constraint_history).visibility=View.GONE
            // Clearing history empties the cache, the loaded list and hides the panel.
            CacheUtil.setSearchHistoryData("")
            mViewModel.historyData.value?.clear()
        }
        requireView().findViewById<ImageView>(R.id.image_cart).clickNoNouble {
            // The cart screen opens only through jumpByLogin, with canBack set to true in its
            // arguments.
            nav().jumpByLogin { nav().navigate(R.id.action_to_cartFragment, bundleOf("canBack" to true)) }
        }

        // A history tap searches the entry directly; the fragment does not copy it into
        // searchContent itself.
        historyAdapter.setNoDoubleOnItemClickListener { _, _, position ->
            pointViewModel.clickEvent(home_search_history.first, home_search_history.second, home_search_history.first, enventContent = historyAdapter.getItem(position))
            showSearchResult(true)
            mViewModel.searchData(true, historyAdapter.getItem(position))
        }
        hotAdapter.setNoDoubleOnItemClickListener { _, _, position ->
            val key = hotAdapter.getItem(position).showName
            pointViewModel.clickEvent(home_search_hot.first, home_search_hot.second, home_search_hot.first, enventContent = key ?: "")
            showSearchResult(true)
            mViewModel.searchData(true, key)
        }
        searchResultAdapter.setNoDoubleOnItemClickListener { _, _, position ->
            showDetailGoods(searchResultAdapter.getItem(position).goodId)
        }
        // Child clicks are reported only for registered ids, so item_add_cart must be added here
        // before the listener below can react to it.
        searchResultAdapter.addChildClickViewIds(R.id.item_add_cart)
        searchResultAdapter.setNoDoubleOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_add_cart -> {
                    // Inside the login guard, the thumbnail flies from item_icon to the toolbar
                    // cart icon at size 100, then addCart sends the request; the row's count
                    // changes later, when cartChange arrives.
                    nav().jumpByLogin {
                        pointViewModel.clickEvent(home_search_shoppingbag.first, home_search_shoppingbag.second, home_search_shoppingbag.first)
                        val startView = adapter.getViewByPosition(
                            position, R.id.item_icon
                        ) as ImageView
                        addCartAction(startView, (adapter.getItem(position) as GoodsBean).thumb, 100f)
                        val item = searchResultAdapter.getItem(position)
                        val cartView =
                            searchResultAdapter.getViewByPosition(
                                position,
                                R.id.item_add_cart
                            ) as ImageView
                        addCart(item, cartView)
                    }
                }
            }
        }
    }

    /**
     * Reads the bound query and, if it is null or empty, falls back to searchStr, writes it into
     * the box and switches the hint to the generic prompt. Example: the arguments carry "shoes"
     * and the box is empty, so the search runs for "shoes" and the box now shows it. If searchStr
     * is null too, the search still runs with a null key.
     */
    private fun searchAction(){
        var key = mViewModel.searchContent.get()
        if (key.isNullOrEmpty()){
            requireView().findViewById<EditText>(R.id.search_content).hint = getString(R.string.text_search_goods_name)
            key = searchStr
            mViewModel.searchContent.set(key)
        }
        mViewModel.searchData(true, key)
        pointViewModel.clickEvent(home_search_record.first, home_search_record.second, home_search_record.first, enventContent = key ?: "")
        showSearchResult(true)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pads the toolbar below the status bar, uses dark status bar icons, and
        // keyboardEnable(false) keeps ImmersionBar from adjusting the layout for the soft
        // keyboard.
        ImmersionBar.with(this)
            .titleBar(requireView().findViewById<View>(R.id.search_toobar))
            .statusBarDarkFont(true)
            .keyboardEnable(false)
            .init()
    }


    /**
     * Asks for one more than the item's current addCartNum, so an item already at 2 sends 3; a
     * missing id is sent as an empty string. Runs behind its own jumpByLogin guard.
     */
    fun addCart(goodsBean: GoodsBean, startView: ImageView) {
        nav().jumpByLogin {
            requestModel.addGoodsCart(
                goodsBean.id ?: "", goodsBean.addCartNum + 1, 1, true, goodsBean.cateId
            )
        }
    }

     /**
      * A null id does nothing, not even tracking; otherwise the detail screen gets the current
      * cart count, 0 while unset, and the search-list source.
      */
     fun showDetailGoods(goodsId: String?) {
        if (goodsId != null) {
            pointViewModel.clickEvent(home_search_productdetail.first, home_search_productdetail.second, home_search_productdetail.first)
            nav().showGoodsDetail(
                goodsId,
                eventViewModel.cartCount.value ?: 0,
                WebGoodsDetailSource.SearchListHotListSource
            )
        }
    }

    /**
     * Shows exactly one of the two panels. Showing starts a dwell tick keyed by the result
     * adapter's class; hiding reads that tick and reports it as home_search_resultstop. When
     * hiding, the history panel stays visible unless the list is known to be empty; a null list,
     * not yet loaded, leaves it visible.
     */
    fun showSearchResult(isShow: Boolean) {
        if (isShow){
            pointViewModel.setResumeTick(searchResultAdapter::class)
        }else{
            pointViewModel.getLingeringTick(searchResultAdapter::class,home_search_resultstop)
        }
        requireView().findViewById<ConstraintLayout>(R.id.search_result).visibility = if (isShow) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(R.id.search_start).visibility = if (isShow) View.GONE else View.VISIBLE
        if (!isShow) {
            val isEmpty = mViewModel.historyData.value?.isEmpty()
            requireView().findViewById<ConstraintLayout>(R.id.constraint_history).visibility = if (isEmpty == true) View.GONE else View.VISIBLE
        }
    }

    /**
     * Reports time on screen under the fragment's class, measured from the tick set in
     * lazyLoadData.
     */
    override fun onStop() {
        super.onStop()
        pointViewModel.getLingeringTick(this::class,home_search_stop)
    }
    /**
     * Starts the fragment's dwell tick, requests the history and hot lists, and opens on the start
     * panel.
     */
    override fun lazyLoadData() {
        pointViewModel.setResumeTick(this::class)
        mViewModel.loadHistoryData()
        mViewModel.loadHotData()
        showSearchResult(false)
    }

    override fun createObserver() {
        // A non-empty list replaces the chips and is written back to CacheUtil as JSON; a null or
        // empty list only hides the panel and leaves the cache as it is.
        mViewModel.historyData.observe(viewLifecycleOwner) {
            if (it.isNullOrEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.constraint_history).visibility = View.GONE
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.constraint_history).visibility = View.VISIBLE
                historyAdapter.setList(it)
                CacheUtil.setSearchHistoryData(it.toJson())
            }
        }

        mViewModel.hotData.observe(viewLifecycleOwner) {
            Logger.d("resultState=" + it.toString())
            // parseState splits the state into a success callback that fills the hot adapter and
            // an error callback that only logs.
            parseState(it, { data ->
                Logger.d("resultState = " + data)
                hotAdapter.setList(data)
            }, { error ->
                Logger.d("it = " + error.errorMsg)
            })
        }

        mViewModel.seachResultData.observe(viewLifecycleOwner) {
            // On success the loading footer is finished first, then a refresh replaces the list
            // and any other page is appended.
            if (it.isSucess) {
                pointViewModel.clickEvent(home_search_result.first, home_search_result.second, home_search_result.first)
                searchResultAdapter.loadMoreModule?.loadMoreComplete()
                it.listData?.let { data ->
                    if (it.isRefresh) {
                        searchResultAdapter.setList(data)
                        // A refresh returning 7 items ends paging at once; a full page of 10
                        // leaves load more on. Passing false keeps the end footer visible.
                        if (data.size < 10) {
                            searchResultAdapter.loadMoreModule?.loadMoreEnd(false)
                        }
                    } else {
                        searchResultAdapter.addData(data)
                    }
                    if (!it.isRefresh && data.size < 10) {
                        Logger.d("sss loadMoreEnd")
                        searchResultAdapter.loadMoreModule?.loadMoreEnd(false)
                    }
                }
                // A refresh with a null or empty list shows layout_empty instead of the grid.
                if (it.isRefresh == true && (it.listData.isNullOrEmpty() == true)) {
                    searchResultAdapter.setEmptyView(R.layout.layout_empty)
                }

            } else {
                // On failure the no-result event carries the view model's keyword, and the footer
                // switches to its failed state.
                pointViewModel.clickEvent(home_search_noresulf.first, home_search_noresulf.second, home_search_noresulf.first, enventContent = mViewModel.keyword ?: "")
                searchResultAdapter.loadMoreModule?.loadMoreFail()
            }
        }
        eventViewModel.cartChange.observe(viewLifecycleOwner) {
            // Skipped while isFirst is set. Otherwise the first grid item with a matching id takes
            // the new count and only that row is redrawn with the "addCart" payload; the return
            // stops the scan after that match.
            if (isFirst) return@observe
            searchResultAdapter.data.forEachIndexed { index, goods ->
                if (goods.id == it.id) {
                    goods.addCartNum = it.count
                    searchResultAdapter.notifyItemChanged(index, "addCart")
                    return@observe
                }
            }
        }
        requestModel.cartChange.observe(viewLifecycleOwner) {
            // Each add raises the shared cart count by addCount, from 0 when unset, then
            // republishes the change so the observer above can update the grid row.
            eventViewModel.cartCount.value = (eventViewModel.cartCount.value ?: 0) + it.addCount
            eventViewModel.cartChange.value = it
            showCartcount()
        }
    }

   /**
    * A null image skips the animation; otherwise the image moves from startView to the toolbar
    * cart icon at size by size.
    */
   fun addCartAction(startView: ImageView, image: String?, size: Float) {
        if (image == null) return
        AnimManager.Builder()
            .with(mActivity)
            .startView(startView)
            .endView(requireView().findViewById<ImageView>(R.id.image_cart))
            .animWidth(size)
            .animHeight(size)
            .imageUrl(image)
            .build()
            .startAnim()
    }

    private fun showCartcount() {

    }

}
