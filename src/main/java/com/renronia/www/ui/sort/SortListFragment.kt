/*
 * Shows a two-pane category screen: a menu list of categories beside one flat goods list, where
 * each category adds a header row (itemType 1) followed by its goods rows. createObserver rebuilds
 * sortHomeData, sortMenuList and mHeaderPositions together, so menu index i matches the header at
 * mHeaderPositions[i]; menu taps, the scroll listener and showSelectView all rely on that
 * alignment. Tapping a menu entry scrolls the goods list to its header, while scrolling the goods
 * list moves the floating header_text and re-selects the menu entry through setSelect. Cart
 * additions flow from requestModel.cartChange into eventViewModel.cartChange, whose observer bumps
 * the row and category counts.
 */
package com.renronia.www.ui.sort

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renronia.www.R
import com.renronia.www.adapter.GoodsBeanSubListWrapper
import com.renronia.www.adapter.SortHomeAdapter2
import com.renronia.www.adapter.SortMenuAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.RequestViewModel
import com.renronia.www.bean.GoodsBean
import com.renronia.www.bean.ShopBean
import com.renronia.www.bean.SortTree
import com.renronia.www.bean.WebGoodsDetailSource
import com.renronia.www.comment.menu_click_navigationbar
import com.renronia.www.comment.sortCategoryId
import com.renronia.www.comment.menu_click_product
import com.renronia.www.comment.menu_shoppingcart
import com.renronia.www.comment.type_banner
import com.renronia.www.databinding.FragmentSortBinding
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.init
import com.renronia.www.expand.jumpByLogin
import com.renronia.www.expand.parseState
import com.renronia.www.expand.showGoodsDetail
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.Logger
import com.renronia.www.widget.recyclerview.RecyclerViewScrollHelper
import kotlinx.android.synthetic.main.fragment_sort_list.*
import com.renronia.www.expand.setNoDoubleOnItemChildClickListener
import com.renronia.www.expand.setNoDoubleOnItemClickListener

/**
 * 描述 分类商品列表页
 */
class SortListFragment : BaseFragment<SortViewModel, FragmentSortBinding>() {
    /**
     * Assigned in initView and kept so the scroll listener can query visible positions and menu
     * taps can jump with an offset; using it before initView throws.
     */
    lateinit var homeLayoutManger: LinearLayoutManager
    /**
     * Index into sortMenuList and mHeaderPositions of the highlighted menu entry; setSelect and
     * showSelectView write it.
     */
    private var currentPosition = 0 //当前分类位置

    private val sortMenuAdapter: SortMenuAdapter by lazy {
        SortMenuAdapter()
    }

    internal val sortHomeAdapter: SortHomeAdapter2 by lazy {
        SortHomeAdapter2()
    }

    override fun layoutId(): Int {
        return R.layout.fragment_sort_list
    }

    /**
     * Scoped to this fragment's own viewModelStore; createObserver observes its cartChange.
     */
    internal val requestModel: RequestViewModel by createViewModelLazy(
        RequestViewModel::class,
        { viewModelStore })

    /**
     * First visible goods-list position last handled by the scroll listener; the group lookup runs
     * only when this changes, and it starts at 0.
     */
    var mFirstVisiblePosition = 0
    /**
     * Group name the scroll listener last put into header_text, compared to detect a switch of
     * group.
     */
    var mLastGroupName: String? = null

    @SuppressLint("CutPasteId")
    override fun initView(savedInstanceState: Bundle?) {
        recycle_view_menu.init(LinearLayoutManager(mActivity), sortMenuAdapter)
        homeLayoutManger = LinearLayoutManager(mActivity)
        recycle_view_home.init(homeLayoutManger, sortHomeAdapter)
        // Registering item_add_cart is what lets the child click listener below fire for that
        // view.
        sortHomeAdapter.addChildClickViewIds(R.id.item_add_cart)
        sortHomeAdapter.setNoDoubleOnItemChildClickListener { adapter, view, position ->
            val item = sortHomeAdapter.getItem(position)
            when (view.id) {
                R.id.item_add_cart -> {
                    // The cart request runs inside the nav().jumpByLogin block and sends the row's
                    // addCartNum plus one with its parentCateId; the local count only changes
                    // later through the cartChange observers, and nothing is sent when goodId is
                    // null.
                    nav().jumpByLogin {
                        pointViewModel.clickEvent(
                            menu_shoppingcart.first,
                            menu_shoppingcart.second,
                            menu_shoppingcart.first
                        )
                        item.wrapper.goodId?.let {
                            requestModel.addGoodsCart( it, item.wrapper.addCartNum + 1, 1, true,item.parentCateId)
                        }
                    }
                }
            }
        }
        // The product click is reported for every row, headers included, but only goods rows open
        // the detail page, which gets the shared cart count or 0 when unset.
        sortHomeAdapter.setNoDoubleOnItemClickListener { adapter, view, position ->
            pointViewModel.clickEvent(
                menu_click_product.first,
                menu_click_product.second,
                menu_click_product.first
            )
            val item = sortHomeAdapter.getItem(position)
            // 0 为商品条目
            if (item.itemType == 0) {
                item.wrapper.goodId?.let {
                    nav().showGoodsDetail(it,eventViewModel.cartCount.value?: 0, WebGoodsDetailSource.ClassifyListSource)
                }
            }

        }

        // Stopping the scroll first keeps an ongoing fling from moving the list after the jump;
        // the tapped category's header is then placed at the top and header_text is set directly.
        sortMenuAdapter.setOnItemClickListener { adapter, view, position ->
            recycle_view_home.stopScroll()
            setSelect(position)
            //先把要滚动的position传入
            homeLayoutManger.scrollToPositionWithOffset(
                mHeaderPositions[position], 0
            )
            header_text.text = sortMenuList[position].cateTitle

            pointViewModel.clickEvent(
                menu_click_navigationbar.first,
                menu_click_navigationbar.second,
                menu_click_navigationbar.first,
                null,
                null,
                sortMenuList[position].cateTitle
            )
        }

        // Keeps the floating header_text in step with the goods list: it pushes the header up as
        // the next group header approaches, and when the first visible row changes it recomputes
        // the group name and menu selection.
        recycle_view_home.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                //找到第一个可见的条目和第一个完全可见的条目
                val firstItemPosition = homeLayoutManger.findFirstVisibleItemPosition()

                val firstCompletelyVisibleItemPosition =
                    homeLayoutManger.findFirstCompletelyVisibleItemPosition()

                //当前第一个完全可见条目是分组头(类型1)并且距顶部小于title的高度
                if (firstCompletelyVisibleItemPosition > 0 && firstCompletelyVisibleItemPosition < sortHomeData.size
                    && sortHomeData[firstCompletelyVisibleItemPosition].itemType == 1
                ) {
                    val view =
                        homeLayoutManger.findViewByPosition(firstCompletelyVisibleItemPosition)
                    // Only a fully visible header row past position 0 whose top is within
                    // mTitleHeight of the list top pushes the floating header; for example a title
                    // height of 105 px and a row top of 40 give y = -65, sliding it partly out of
                    // view.
                    if (view != null && view.top < mTitleHeight) {
                        //重点是这里头移动的距离 = 这个条目距离置顶还差的距离(正值) - title的bar的高度
                        //手动移动标题条目
                        header_text.y = (view.top - mTitleHeight).toFloat()
                    }
                }

                //mFirstVisiblePosition == firstItemPosition 表示已经绘制过悬浮头部了
                var groupNameChanged = false
                var groupName: String? = null
                if (mFirstVisiblePosition != firstItemPosition && firstItemPosition >= 0) {
                    // When the first visible row changes, y snaps back to 0, overriding any
                    // push-up offset set above in the same pass.
                    mFirstVisiblePosition = firstItemPosition

                    header_text.y = 0f

                    // For a goods row the group is the one before the first header past it; with
                    // headers [0, 5, 9] and position 6, i = 1 fails and i = 2 matches, giving
                    // sortMenuList[1].
                    if (sortHomeData[mFirstVisiblePosition].itemType != 1) {
                        // Past the last header, or with a single category, the row is in the last group.
                        groupName = sortMenuList[sortMenuList.size - 1].cateTitle
                        //遍历mHeaderPositions，找到第一个大于当前位置的分组头，
                        //第一个可见条目在下一个分组之前，则属于前一个分组
                        for (i in 1 until sortMenuList.size) {
                            if (mFirstVisiblePosition < mHeaderPositions[i]) {
                                //第一个可见条目在当前分组中以后，下一个分组之前
                                groupNameChanged = true
                                groupName = sortMenuList[i- 1].cateTitle
                                break
                            } else if (mFirstVisiblePosition > mHeaderPositions[mHeaderPositions.size - 1]) {
                                //最后一个分组
                                groupNameChanged = true
                                groupName = sortMenuList[sortMenuList.size - 1].cateTitle
                                break
                            }
                        }
                    } else {
                        groupNameChanged = true
                        // A header row names its own group, from the showName that createObserver
                        // filled with cateTitle.
                        groupName = sortHomeData[mFirstVisiblePosition].wrapper.showName
                    }

                    // header_text changes only when nothing was shown yet or the name differs, and
                    // groupNameChanged ends true exactly then, so the menu is re-selected only on
                    // a real group switch.
                    if (TextUtils.isEmpty(mLastGroupName) || mLastGroupName != groupName) {
                        mLastGroupName = groupName
                        //显示笼罩效果的groupName
                        header_text.text = mLastGroupName
                        groupNameChanged = true
                    } else {
                        groupNameChanged = false
                    }
                }

                // Maps the first visible row to a group index the same way; with headers [0, 5, 9]
                // and position 9 the last group (2) is selected unless it is already current.
                if (groupNameChanged) {
                    Logger.d("groupNameChanged")
                    //修改groupname后对应的position也要改变position
                    for (i in 1 until mHeaderPositions.size) {
                        //如果第一个可见条目在当前分组中以后，下一个分组之前
                        if (mFirstVisiblePosition < mHeaderPositions[i]) {
                            val groupPos = i - 1
                            setSelect(groupPos)
                            break
                        } else if (mFirstVisiblePosition >= mHeaderPositions[mHeaderPositions.size - 1]) {
                            if (currentPosition != mHeaderPositions.size - 1) {
                                //最后一个分组
                                setSelect( mHeaderPositions.size - 1)
                            }

                        }
                    }

                }
            }
        })
    }

    //设置被选中的菜单
    private fun setSelect(position: Int) {
        Logger.d("setSelect = --->$position")
        // Negative indices are ignored, and re-selecting the current non-zero index is a no-op,
        // while index 0 is always reapplied.
        if (position < 0 ) return
        if (position != 0 && position == currentPosition ) return

        sortMenuAdapter.setSelect(position)
        currentPosition = position
        // Storing the id in the shared sortCategoryId lets showSelectView restore this category
        // later.
        sortCategoryId =  sortMenuList[currentPosition].id //当前类别id

        RecyclerViewScrollHelper.smoothScrollToPosition(
            recycle_view_menu,
            1,
            position
        )
    }

    override fun lazyLoadData() {
    }

    override fun onResume() {
        super.onResume()
        // Re-applies the stored category whenever the fragment returns to the foreground.
        showSelectView()
    }

    // 从外面切回来需要高亮相应的菜单
    internal fun showSelectView() {
        if( sortMenuList.size == 0)return
        // setPreSelect gets the old currentPosition, or -1 for 0, before the lookup below may
        // change it.
        sortMenuAdapter.setPreSelect( if (currentPosition == 0) -1 else currentPosition)
        // If sortCategoryId matches no category, currentPosition stays as it was; if several
        // match, the last wins.
        sortMenuList.forEachIndexed { index, sortTree ->
            if (sortTree.id == sortCategoryId) {
                currentPosition = index
            }
        }
        // Guards against a currentPosition with no header row to scroll to.
        if (mHeaderPositions.size <= currentPosition) return
        sortMenuAdapter.setSelect(currentPosition)
        homeLayoutManger.scrollToPositionWithOffset(
            mHeaderPositions[currentPosition],
            0
        )
        header_text.text = sortMenuList[currentPosition].cateTitle
        (recycle_view_menu.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(currentPosition,0)
    }

    override fun createObserver() {
        // Rebuilds the screen only when cateVOs is non-empty; a null or empty response keeps the
        // current lists.
        mViewModel.sortListData.observe(viewLifecycleOwner, { resultState ->
            parseState(resultState, {
                if (it != null) {
                    if (!it.cateVOs.isNullOrEmpty()) {
                        // The three lists are cleared together so their indices stay aligned.
                        sortHomeData.clear()
                        sortMenuList.clear()
                        mHeaderPositions.clear()
                        for (i in 0 until it.cateVOs.size) {
                            //分组头条目
                            val bean = GoodsBean(
                                showName = it.cateVOs[i].cateTitle,
                                cateId = it.cateVOs[i].id,
                                itemType = 1
                            )

                            // Two categories with 3 and 2 goods give 7 rows, with headers at 0 and
                            // 4.
                            sortHomeData.add(GoodsBeanSubListWrapper(bean,it.cateVOs[i].id))
                            sortHomeData.addAll(it.cateVOs[i].goodsVOList.asSequence().map { goods -> GoodsBeanSubListWrapper(goods,goods.cateId) }.toList())
                            sortMenuList.add(it.cateVOs[i])
                        }

                        // Header positions come from scanning itemType 1 rows, in category order,
                        // so mHeaderPositions[i] belongs to sortMenuList[i].
                        for( i in 0 until sortHomeData.size){
                            if( sortHomeData[i].itemType == 1){
                                mHeaderPositions.add(i)
                            }
                        }

                        sortHomeAdapter.setList(sortHomeData)
                        // Runs after setList so the restored selection uses the new header
                        // positions.
                        showSelectView()
                    }
                }
            }, {
                // Failures are only logged; the lists shown before stay unchanged.
                Logger.d("exception = ${it.errCode} ====>${it.message}")
            })

        })

        eventViewModel.orderSublimt.observe(viewLifecycleOwner, {
            if (!isFirst) {
                // Refetches the category data for the cached user's id when orderSublimt fires,
                // skipped while isFirst is true.
                mViewModel.getSortData(CacheUtil.getUser()?.id)
            }
        })

        requestModel.cartChange.observe(viewLifecycleOwner, {
            // Adds the change to the shared cart count, treating an unset count as 0, then
            // rebroadcasts it through eventViewModel.cartChange.
            eventViewModel.cartCount.value = (eventViewModel.cartCount.value ?: 0) + it.addCount
            eventViewModel.cartChange.value = it
        })

        eventViewModel.cartChange.observe(viewLifecycleOwner, {
            if (isFirst) return@observe
            // Every row whose wrapper id equals the change id gets the added count and a partial
            // refresh with payload "addCart"; cateId keeps the last matching row's cateId, or ""
            // if none matched.
            val data = sortHomeAdapter.data
            var cateId: String? = ""
            data.forEachIndexed { index, goodsBean ->
                if (it.id == goodsBean.wrapper.id) {
                    goodsBean.wrapper.addCartNum = goodsBean.wrapper.addCartNum + it.addCount
                    sortHomeAdapter.notifyItemChanged(index, "addCart")
                    cateId = goodsBean.wrapper.cateId
                }
            }

            //如果不是当前分类的数量则需要更新其他分类的加入购物车  的数量
            if( currentPosition < 0 || sortMenuList[currentPosition].id != cateId){
                // The change belongs to another category, so the first menu entry with that id
                // gets the count and the observer returns.
                val datas = sortMenuAdapter.data
                datas.forEachIndexed { index, menuTree ->
                    if(cateId == menuTree.id){
                        menuTree.addCartNum += it.addCount
                        sortMenuAdapter.notifyItemChanged(index,"addcart")
                        return@observe
                    }
                }
            }else{
                // The change is in the current category, so sortMenuList and the menu adapter are
                // updated at currentPosition.
                sortMenuList[currentPosition].apply {
                    addCartNum += it.addCount
                }
                sortMenuAdapter.notifyItemChanged(currentPosition,"addcart")
            }
        })

    }

    //标题头的高度
    var mTitleHeight = DisplayUtils.dp2px(35f)

    //是分组名称，对应是滚动列表中含有的分组名称
    var sortMenuList: ArrayList<SortTree> = ArrayList()
    var shopInfo: ShopBean? = null

    /**
     * Flat list of header and goods rows handed to sortHomeAdapter; the scroll listener indexes it
     * by adapter position.
     */
    val sortHomeData: ArrayList<GoodsBeanSubListWrapper> = arrayListOf() //全部商品集合

    //每组的第一个position位置
    var mHeaderPositions: ArrayList<Int> = ArrayList()

    fun setListData(cateUrl: List<String>?) {
        // Returns at once once the fragment is detached; any exception in the body is swallowed,
        // leaving the image as it was.
        if (this.isDetached) return
        try {
            // A null or empty list hides top_image like an empty url.
            val url = cateUrl?.firstOrNull()
            if (url.isNullOrEmpty()) {
                top_image.visibility = View.GONE

            } else {
                top_image.visibility = View.VISIBLE
                // Glide shows R.mipmap.sort_bg_2 when the url fails to load, and the click reports
                // a banner event carrying the url.
                Glide.with(this).load(url).error(R.mipmap.sort_bg_2).into(top_image)
                top_image.clickNoNouble {
                    pointViewModel.clickEvent(
                        type_banner.first,
                        type_banner.second,
                        type_banner.first,
                        null,
                        null,
                        url ?: ""
                    )
                }
            }
        } catch (e: Exception) {
            // 顶部图片设置失败时忽略
        }
    }


}
