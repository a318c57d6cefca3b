/*
 * Shows a two-pane category screen: a left menu of categories and a right list where each
 * category's header row is followed by its goods, plus a hot recommendation strip and a shop and
 * address picker. dealMenuData flattens the server's SortMenuBean into sortHomeList, sortMenuList
 * and mHeaderPositions, so menu index i matches the right-list header at mHeaderPositions[i].
 * Tapping a menu entry goes through showSelectView to scroll the right list, and scrolling the
 * right list works out the group at the top and calls showSelectView with isClick false to move
 * only the menu highlight. Cart additions go through requestModel, whose cartChange updates
 * eventViewModel's cart count and cartChange, which then adjusts counts in all three adapters.
 * Data is reloaded by refreshView on pull-to-refresh, shop changes and order submission.
 */
package com.renronia.www.ui.sort

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.adapter.GoodsBeanSubListWrapper
import com.renronia.www.adapter.MenuHotAdapter
import com.renronia.www.adapter.SortHomeAdapter2
import com.renronia.www.adapter.SortMenuAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.RequestViewModel
import com.renronia.www.base.TabIndex
import com.renronia.www.bean.GoodsBean
import com.renronia.www.bean.Location
import com.renronia.www.bean.MenuTree
import com.renronia.www.bean.SortMenuBean
import com.renronia.www.bean.SortTree
import com.renronia.www.bean.WebGoodsDetailSource
import com.renronia.www.comment.menu_address_click
import com.renronia.www.comment.menu_hot_add_click
import com.renronia.www.comment.menu_hot_item_click
import com.renronia.www.comment.menu_hot_winshow
import com.renronia.www.comment.menu_recommend_add_click
import com.renronia.www.comment.menu_recommend_winshow
import com.renronia.www.comment.sortCategoryId
import com.renronia.www.comment.type_click
import com.renronia.www.comment.type_search
import com.renronia.www.comment.type_stop
import com.renronia.www.databinding.FragmentSortBinding
import com.renronia.www.dialog.UpdateShopDialog
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.init
import com.renronia.www.expand.parseState
import com.renronia.www.expand.showGoodsDetail
import com.renronia.www.expand.showToast
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.Logger
import kotlinx.android.synthetic.main.fragment_sort.*
import com.renronia.www.expand.setNoDoubleOnItemClickListener

class SortMenuFragment : BaseFragment<SortViewModel, FragmentSortBinding>() {
    private lateinit var homeLayoutManger: LinearLayoutManager
    private lateinit var menuLayoutManger: LinearLayoutManager
    private val hotAdapter by lazy { MenuHotAdapter() }
    private val sortMenuAdapter by lazy { SortMenuAdapter() }
    private val sortHomeAdapter by lazy { SortHomeAdapter2() }
    /**
     * Index of the selected menu entry, shared by the click handlers, the scroll listener and
     * showSelectView; refreshView resets it to 0 before each reload.
     */
    private var currentPosition = 0
    private val sortMenuList = ArrayList<MenuTree>()
    private val sortHomeList = ArrayList<GoodsBean>()
    /**
     * Right-list index of each header row, in ascending order because it is filled in list order,
     * with one entry per category. Example: A with 2 goods, B with none, C with 1 gives rows
     * [A,a1,a2,B,C,c1] and headers [0,3,4].
     */
    private val mHeaderPositions = arrayListOf<Int>()
    /**
     * Height in px of the pinned header_text, used to push it up as the next header row reaches
     * the top.
     */
    var mTitleHeight = DisplayUtils.dp2px(27f)
    /**
     * Last first-visible right-list position seen by the scroll listener, so group work runs only
     * when it changes.
     */
    var mFirstVisiblePosition = 0
    /**
     * Title of the group at the top on the last check; a change marks that the menu highlight must
     * follow.
     */
    var mLastGroupName: String? = null
    /**
     * Set from eventViewModel.addressInfo; while null the shop dialog is not opened.
     */
    private var tenLocation: Location? = null
    private val requestModel: RequestViewModel by viewModels()
    var showCartId:String? =null
    override fun initView(savedInstanceState: Bundle?) {
        showCartId = arguments?.getString("cartId")
        menuLayoutManger = LinearLayoutManager(mActivity)
        recycle_view_menu.init(menuLayoutManger, sortMenuAdapter)
        homeLayoutManger = LinearLayoutManager(mActivity)
        recycle_view_home.init(homeLayoutManger, sortHomeAdapter)
        // Listeners are attached once here, before any data arrives; the scroll listener reads the
        // lists as they stand at each scroll.
        dealScoller()
        initAdapterClick()
        // Pull-to-refresh reloads hot and category data; the sortListData observer ends the
        // refresh.
        smart_refresh.setOnRefreshListener {
            refreshView()
        }
    }

    private fun initAdapterClick() {
        hotAdapter.addChildClickViewIds(R.id.item_add_cart)
        // Requests addCartNum + 1 for the hot item; local counts are not touched here but when
        // requestModel.cartChange arrives (see createObserver).
        hotAdapter.setOnItemChildClickListener { adapter, view, position ->
            pointViewModel.clickEvent(
                menu_recommend_add_click.first, menu_recommend_add_click.second,
                menu_recommend_add_click.first
            )
            val item = hotAdapter.getItem(position)
            item.id?.let {
                requestModel.addGoodsCart(it, item.addCartNum + 1,1,true,item.cateId)
            }
        }
        hotAdapter.setNoDoubleOnItemClickListener { adapter, view, position ->
            pointViewModel.clickEvent(
                menu_recommend_winshow.first, menu_recommend_winshow.second,
                menu_recommend_winshow.first
            )
            // Opens goods detail with the current cart count, or 0 while it is not yet known.
            hotAdapter.getItem(position).id?.let {
                nav().showGoodsDetail(it, eventViewModel.cartCount.value ?: 0, WebGoodsDetailSource.ClassifyListSource)
            }
        }
        sortHomeAdapter.addChildClickViewIds(R.id.item_add_cart)
        // Reads sortHomeAdapter.data here but sortHomeList in the item click; dealMenuData builds
        // both in the same order, so one position indexes both.
        sortHomeAdapter.setOnItemChildClickListener { adapter, view, position ->
            val goodsWrapper = sortHomeAdapter.data[position]
            // The hot-category event fires only when the selected menu entry has id "-1"; the size
            // check keeps the index in range.
            if (sortMenuList.size > currentPosition && sortMenuList[currentPosition].id == "-1") {
                pointViewModel.clickEvent(
                    menu_hot_add_click.first, menu_hot_add_click.second,
                    menu_hot_add_click.first
                )
            }
            goodsWrapper.wrapper.id?.let {
                // parentCateId is the category id recorded for this row in dealMenuData.
                requestModel.addGoodsCart(it, goodsWrapper.wrapper.addCartNum + 1,1,true,goodsWrapper.parentCateId)
            }
        }
        sortHomeAdapter.setNoDoubleOnItemClickListener { adapter, view, position ->
            val item = sortHomeList[position]
            if (sortMenuList.size > currentPosition && sortMenuList[currentPosition].id == "-1") {
                pointViewModel.clickEvent(
                    menu_hot_winshow.first, menu_hot_winshow.second,
                    menu_hot_winshow.first
                )
            }
            // Only goods rows (itemType 0) open details; header rows (itemType 1) do nothing.
            if (item.itemType == 0) {
                item.id?.let {
                    nav().showGoodsDetail(it, eventViewModel.cartCount.value ?: 0, WebGoodsDetailSource.ClassifyListSource)
                }
            }
        }
    }

    private fun dealScoller() {
        // Collapses the app bar and stops any fling first, so the scroll listener does not move
        // the highlight away from the tapped entry while showSelectView scrolls the right list.
        sortMenuAdapter.setOnItemClickListener { adapter, view, position ->
            app_bar.setExpanded(false, true)
            recycle_view_home.stopScroll()
            showSelectView(position)
        }
        recycle_view_home.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItemPosition =
                    homeLayoutManger.findFirstVisibleItemPosition()
                val firstCompletelyVisibleItemPosition =
                    homeLayoutManger.findFirstCompletelyVisibleItemPosition()
                val lastCompleteVisibleItemPosition = homeLayoutManger.findLastCompletelyVisibleItemPosition()
                //判断是否是新开始一个GroupItem
                if (firstCompletelyVisibleItemPosition > 0 && firstCompletelyVisibleItemPosition < sortHomeList.size && sortHomeList[firstCompletelyVisibleItemPosition].itemType == 1) {
                    val firstCompletelyView =
                        homeLayoutManger.findViewByPosition(firstCompletelyVisibleItemPosition)
                    // Pushes the pinned title up while the next header row covers it. Example:
                    // mTitleHeight 81 and next header top 50 gives y = 50 - 81 = -31.
                    if (firstCompletelyView != null && firstCompletelyView.top < mTitleHeight) {
                        // 显示是Header则滚动上方Header
                        header_text.y = (firstCompletelyView.top - mTitleHeight).toFloat()
                    }
                }
                var isScrollTop = false
                // 第一个可见的位置和之间有区别则变化左侧菜单栏和Header,
                if (mFirstVisiblePosition != firstVisibleItemPosition&&firstVisibleItemPosition >= 0) {
                    // Runs only when the first visible row changed; the pinned header is first put
                    // back at y 0.
                    mFirstVisiblePosition = firstVisibleItemPosition
                    header_text.y = 0f

                    // A header row names its own group. Otherwise the first header after the top
                    // row is found, skipping the header at 0, and the category just before it owns
                    // the row. Example: headers [0,3,4] with top row 2 finds 3 at index 1, so
                    // category 0; with no later header the last category is used.
                    val groupName = if (sortHomeList[mFirstVisiblePosition].itemType != 1) {
                        val nextHeaderIndex = mHeaderPositions.indexOfFirst {
                            it != 0 && it > mFirstVisiblePosition
                        }
                        var myname = if (nextHeaderIndex == -1) {
                            sortMenuList.last().cateTitle
                        } else {
                            sortMenuList[nextHeaderIndex - 1].cateTitle
                        }
                        // Rows past the last header always belong to the last category.
                        if (mFirstVisiblePosition>mHeaderPositions.last()){
                            myname = sortMenuList.last().cateTitle
                        }
                        myname
                    } else {
                        sortHomeList[mFirstVisiblePosition].goodsTitle

                    }
                    // isScrollTop is set only when the group really changed.
                    if (mLastGroupName != groupName) {
                        mLastGroupName = groupName
                        isScrollTop = true
                    }
                }
                // After a group change, and only while the last fully visible row is not past the
                // last header, the menu highlights the category before the next header; a top row
                // at or past the last header switches to the last category instead. The return
                // skips the checks below.
                if (isScrollTop && lastCompleteVisibleItemPosition <= mHeaderPositions.last()) {
                    var nextHeaderIndex = mHeaderPositions.indexOfFirst {
                        it != 0 && it > mFirstVisiblePosition
                    }
                    showSelectView(nextHeaderIndex - 1, false)
                    if (mFirstVisiblePosition>=mHeaderPositions.last()) {
                        Log.d("mHeaderPosition", "mHeaderPositions.lastIndex")
                        showSelectView( mHeaderPositions.lastIndex,false)
                    }
                    return
                }else if (mLastGroupName==(sortMenuList[mHeaderPositions.lastIndex].cateTitle)&&(header_text.text?:mLastGroupName)!=mLastGroupName) {
                    // Reached when the group did not change or the end of the list is in view: if
                    // the remembered group is the last category but the pinned header shows
                    // another title, the last category is selected.
                    showSelectView(mHeaderPositions.lastIndex,false)
                    return
                }
                // Otherwise a changed group above the last header selects the category before the
                // next header; a result of -1 (no later header) is skipped.
                if (mFirstVisiblePosition < mHeaderPositions.last() && isScrollTop) {
                    Log.d("mLastGroupName", mLastGroupName ?: "")
                    val nextHeaderIndex = mHeaderPositions.indexOfFirst {
                        it != 0 && it > mFirstVisiblePosition
                    }
                    nextHeaderIndex.takeIf { it != -1 }?.let {
                        showSelectView(it - 1, false)

                    }

                }

            }
        })

    }

    /**
     * Resets the selection, then requests hot goods and categories for the current shop id, which
     * may be null.
     */
    private fun refreshView() {
        currentPosition = 0
        val id = eventViewModel.shopinfo.value?.id
        mViewModel.getHotRecommendData(id)
        mViewModel.getSortData(id)
    }

    /**
     * Resets status bar styling, records the resume time for tracking and re-applies the menu
     * selection on every resume.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this)
            .titleBar(toobar)
            .statusBarDarkFont(true)
            .init()
        pointViewModel.setResumeTick(this::class)
        dealFrome()
    }

    /**
     * Collapses the app bar when the sort tab was opened from KingKong, then selects the menu
     * entry whose id equals sortCategoryId, or entry 0 when none matches.
     */
    private fun dealFrome() {
        when(eventViewModel.tabState.value){
            is TabIndex.SortTab -> {
                if ((eventViewModel.tabState.value as TabIndex.SortTab).from == TabIndex.SortTab.FromType.KingKong ) {
                    app_bar.setExpanded(false)
                }
            }
            else -> {}
        }
        // mapIndexed is used for its side effect: showSelectView runs for each match, and the
        // filtered list is only checked for emptiness to choose the fallback.
        sortMenuAdapter.data.mapIndexed { index, content ->
            if (content.id == sortCategoryId) {
                showSelectView(index)
                content
            } else {
                null
            }
        }.filterNotNull().also {
            if (it.isEmpty()) showSelectView(0) }
    }

    override fun onStop() {
        super.onStop()
        // Reports the time spent on this screen with type_stop.
        pointViewModel.getLingeringTick(this::class, type_stop)
    }

    /**
     * Wires the search and address clicks, reads the current address and, through upDateShopName,
     * starts the first data load.
     */
    override fun lazyLoadData() {
        pointViewModel.clickEvent(type_click.first, type_click.second, type_click.first)
        search.clickNoNouble {
            nav2SearchFragment()
        }
        address.clickNoNouble {
            arrow_address.startAnimation(
                AnimationUtils.loadAnimation(
                    requireContext(),
                    R.anim.anim_rotate_open
                )
            )
            showUpdateShopDialog()
        }
        // A null address shows the open-location prompt instead of a title.
        tenLocation = eventViewModel.addressInfo.value
        upDateShopName()
        if (tenLocation != null) {
            tv_choose_address.text = tenLocation?.title
        } else {
            tv_choose_address.text = getString(R.string.text_open_location)
        }
    }

    private fun showUpdateShopDialog() {
        // The tracking event is sent before the location check, so it also counts taps that end in
        // the toast.
        pointViewModel.clickEvent(
            menu_address_click.first,
            menu_address_click.second,
            menu_address_click.first
        )
        if (tenLocation == null) {
            showToast("还未获取定位信息")
            return
        }
        // The dialog drops down under the address view with the location, the cached shop info and
        // the current type.
        UpdateShopDialog(requireActivity(), tenLocation, CacheUtil.getShopinfo(), eventViewModel.type.value).apply {
            showAsDropDown(address)
            // Rotates the arrow back on dismiss, mirroring the open animation started on tap.
            setOnDismissListener {
                arrow_address.startAnimation(
                    AnimationUtils.loadAnimation(
                        requireContext(),
                        R.anim.anim_rotate_close
                    )
                )
            }
            // shopinfo is written only when the chosen shop id differs, so picking the same shop
            // does not trigger the shopinfo observer's reload; type is always written.
            setOnViewClickListener({ shopBean, type ->
                if (shopBean?.id!=eventViewModel.shopinfo.value?.id){
                    eventViewModel.shopinfo.value = shopBean
                }
                eventViewModel.type.value = type
            },{
                // Stores the chosen type before navigating to address selection.
                eventViewModel.type.value = it
                nav().navigate(R.id.action_mainfragment_to_selectAddressFragment)
            },{
                // Opens store detail with the shop passed under "storeDetailShopBean".
                nav().navigate(
                    R.id.action_mainfragment_to_storeDetailFragment,
                    bundleOf("storeDetailShopBean" to it)
                )
            })
        }
    }

    /**
     * Reloads data on every call, then sets the shop label: no-shop text for a bottomLineShop, the
     * formatted shop name otherwise, and a prompt to open location when there is no shop.
     */
    private fun upDateShopName() {
        val shopBean = eventViewModel.shopinfo.value
        refreshView()
        when {
            shopBean != null -> {
                if (shopBean.bottomLineShop) {
                    shop_name.text = getString(R.string.text_no_shop)
                } else {
                    shop_name.text =
                        getString(R.string.text_service_shop).format(shopBean.shopName)
                }
            }
        }
        if (shopBean ==null){
            shop_name.text = getString(R.string.text_open_location_first)
        }
    }

    private fun nav2SearchFragment() {
        pointViewModel.clickEvent(type_search.first, type_search.second, type_search.first)
        nav().navigate(R.id.action_mainfragment_to_searchFragment)
    }

    override fun createObserver() {
        eventViewModel.shopinfo.observe(viewLifecycleOwner, Observer {
            // Reloads only when isFirst is false; lazyLoadData also calls upDateShopName.
            if (!isFirst) {
                upDateShopName()
            }
        })
        eventViewModel.addressInfo.observe(viewLifecycleOwner, Observer {
            // The title is shown when present, otherwise the address; a null location gives null
            // text.
            tv_choose_address.text = it?.title ?: it?.address
            tenLocation = it
        })

        mViewModel.sortListData.observe(viewLifecycleOwner, Observer { data ->
            parseState(data, {
                // Success with data stops the refresh and rebuilds both lists; failure ends the
                // refresh with false.
                if (it != null) {
                    smart_refresh.finishRefresh()
                    dealMenuData(it)
                }

            }, {
                smart_refresh.finishRefresh(false)
            })
        })
        mViewModel.shopHotData.observe(viewLifecycleOwner, Observer { data ->
            parseState(data, {
                // Failure hides the hot strip; success passes the tree to refreshHotView, which
                // also hides it for fewer than 2 goods.
                refreshHotView(it)
            }, {
                top_hot_view.visibility = View.GONE
            })
        })

        // A submitted order reloads both data sets, skipped while isFirst is true.
        eventViewModel.orderSublimt.observe(viewLifecycleOwner, Observer {
            if (!isFirst) {
                refreshView()
            }
        })
        requestModel.cartChange.observe(viewLifecycleOwner){
            // Adds the change to the shared cart count, starting from addCount when no count
            // exists; example: 3 plus addCount 1 gives 4. The change is then rebroadcast so the
            // adapters below update.
            eventViewModel.cartCount.value = eventViewModel.cartCount.value?.plus(it.addCount) ?: it.addCount
            eventViewModel.cartChange.value = it
        }
        // Applies addCount to the hot item with the same goods id, to the menu entry whose id
        // equals cartId, and to every right-list row with that goods id; each addNumObservable is
        // set so bound views refresh.
        eventViewModel.cartChange.observe(viewLifecycleOwner){
            //更新热推
            hotAdapter.data.find { goodsBean -> goodsBean.id == it.id }?.apply {
                addCartNum = addCartNum.plus(it.addCount)
                addNumObservable.set(addCartNum)
            }

            //更新菜单
            sortMenuAdapter.data.find { menuBean -> menuBean.id == it.cartId }?.apply {
                addCartNum = addCartNum.plus(it.addCount)
                addNumObservable.set(addCartNum)
            }

            //更新右侧列表
            sortHomeAdapter.data.filter { wrapper ->
                wrapper.wrapper.id == it.id
            }.also {list-> list.forEach { goodsWrapper ->
                goodsWrapper.wrapper.addCartNum = goodsWrapper.wrapper.addCartNum.plus(it.addCount)
                // Without a cartId the menu entry is found through the row's cateId, once for each
                // matching row.
                if (it.cartId ==null ){
                    sortMenuAdapter.data.find { menuBean -> menuBean.id == goodsWrapper.wrapper.cateId }?.apply {
                        addCartNum = addCartNum.plus(it.addCount)
                        addNumObservable.set(addCartNum)
                    }
                }
                goodsWrapper.wrapper.addNumObservable.set(goodsWrapper.wrapper.addCartNum)
            } }
        }
    }

    /**
     * The strip shows only with at least 2 goods: 2 or 3 use a 3-column grid with type 0, 4 or
     * more a horizontal list with type 1. Example: 5 goods gives the horizontal list; a null list
     * leaves it hidden from the first assignment.
     */
    fun refreshHotView(sortTree: SortTree?) {
        top_hot_view.visibility =
            if (sortTree?.goodsVOList?.isNotEmpty() == true && sortTree.goodsVOList?.size?:0 >= 2) View.VISIBLE else View.GONE
        sortTree?.goodsVOList?.also {
            when (it.size) {
                0, 1 -> {
                    top_hot_view.visibility = View.GONE
                }
                2, 3 -> {
                    hotAdapter.setType(0)
                    recommend_recycle.init(GridLayoutManager(requireContext(), 3), hotAdapter, false)
                    hotAdapter.setList(it)
                }
                else -> {
                    hotAdapter.setType(1)
                    recommend_recycle.init(
                        LinearLayoutManager(
                            requireContext(),
                            RecyclerView.HORIZONTAL,
                            false
                        ), hotAdapter, true
                    )
                    hotAdapter.setList(it)
                }
            }
        }
    }
    fun dealMenuData(sortData: SortMenuBean) {
        // A null or empty category list returns before clearing, so the previous lists stay shown.
        if (sortData.cateVOs.isNullOrEmpty()) return
        sortHomeList.clear()
        sortMenuList.clear()
        mHeaderPositions.clear()
        val newList = arrayListOf<GoodsBeanSubListWrapper>()
        // each category becomes a header row followed by its goods
        sortData.cateVOs?.forEach {
            // Each category becomes a header row (itemType 1) titled with the category name,
            // followed by its goods.
            val goodsBean = GoodsBean(
                goodsTitle = it.cateTitle,
                itemType = 1,
                cateId = it.id
            )
            sortHomeList.add(goodsBean)
            // The wrapper keeps the row's category id for the add-to-cart request.
            newList.add(GoodsBeanSubListWrapper(goodsBean, goodsBean.cateId))
            if (it.goodsVOList.isNotEmpty()) {
                sortHomeList.addAll(it.goodsVOList)
                newList.addAll(it.goodsVOList.map {
                    GoodsBeanSubListWrapper(it, it.cateId)
                })
            }

            // One menu entry per category, carrying its own cart count.
            val sortMenu = MenuTree(it.id, it.cateTitle, it.addCartNum)
            sortMenuList.add(sortMenu)
        }
        // Header positions are read from the finished list, so they line up with the right
        // adapter's rows.
        sortHomeList.forEachIndexed { index, goodsBean ->
            if (goodsBean.itemType == 1) {
                mHeaderPositions.add(index)
            }
        }
        sortMenuAdapter.setList(sortMenuList)
        sortHomeAdapter.setList(newList)
        // Re-applies the requested or default selection to the new data.
        dealFrome()
    }

    private fun showSelectView(position: Int,isClick:Boolean = true) {
        Logger.d("position----->$position----currrent--->$currentPosition")
        // Returns when the menu is empty, when currentPosition is beyond the lists, or when the
        // same non-zero entry is chosen again; entry 0 can always be re-chosen, so dealFrome's
        // fallback still scrolls.
        if (sortMenuList.isEmpty() || sortMenuList.size < currentPosition || (currentPosition != 0 && currentPosition == position) || mHeaderPositions.size < currentPosition) return
        // The hot-item event is judged on the entry being left, before currentPosition changes.
        if (sortMenuList[currentPosition].id == "-1") {
            pointViewModel.clickEvent(
                menu_hot_item_click.first, menu_hot_item_click.second,
                menu_hot_item_click.first
            )
        }
        currentPosition = position
        sortMenuAdapter.setSelect(currentPosition)
        // Only a tap (isClick true) scrolls the right list to the category's header; scroll-driven
        // calls move the highlight alone.
        if (isClick) {
            homeLayoutManger.scrollToPositionWithOffset(mHeaderPositions[currentPosition], 0)
        }
        header_text.text = sortMenuList[currentPosition].cateTitle
        val lastCompleteVisibleItemPosition = menuLayoutManger.findLastCompletelyVisibleItemPosition()
        val firstCompleteVisibleItemPosition = menuLayoutManger.findFirstCompletelyVisibleItemPosition()
        // Keeps the chosen entry fully visible. Example: with entries 2 to 9 fully visible,
        // choosing 12 scrolls 12 to the top of the menu.
        if (firstCompleteVisibleItemPosition > currentPosition || lastCompleteVisibleItemPosition < currentPosition) {
            menuLayoutManger.scrollToPositionWithOffset(currentPosition, 0)

        }
    }

    override fun layoutId() = R.layout.fragment_sort

}
