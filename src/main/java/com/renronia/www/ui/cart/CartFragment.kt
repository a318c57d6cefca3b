/*
 * Shows the shopping cart: selectable cart items with a running total, a collapsible list of
 * invalid goods, and a two-column grid of at most eight recommended goods. refresh() starts two
 * requests, a cart query on the fragment-scoped RequestViewModel and a hot-goods fetch on
 * CartViewModel, and the results come back only through the observers registered in
 * createObserver. Most click handlers, price totals and deletions read the shared
 * mViewModel.viewCartItemList value rather than adapter state. The expanded state of the
 * invalid-goods footer is kept in the tag of cl_footer_btn. Delete requests pass through a
 * TipDialog confirmation before CartDeleteAction receives the ids.
 */
package com.renronia.www.ui.cart

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.renronia.www.R
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.RequestViewModel
import com.renronia.www.base.TabIndex
import com.renronia.www.bean.CartGoodsBean
import com.renronia.www.bean.CartsBean
import com.renronia.www.bean.GoodsBean
import com.renronia.www.bean.WebGoodsDetailSource
import com.renronia.www.comment.AppData
import com.renronia.www.comment.shoppingcart_delete
import com.renronia.www.comment.shoppingcart_product_message
import com.renronia.www.comment.shoppingcart_recommend
import com.renronia.www.comment.shoppingcart_settlement
import com.renronia.www.comment.shoppingcart_stroll
import com.renronia.www.databinding.FragmentCartBinding
import com.renronia.www.dialog.CartCountDialog
import com.renronia.www.dialog.TipDialog
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.init
import com.renronia.www.expand.showGoodsDetail
import com.renronia.www.expand.showToast
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.TextFormatUtils
import com.renronia.www.widget.AnimManager
import com.renronia.www.widget.ItemDecoration.ColorDividerItemDecoration

class CartFragment : BaseFragment<CartViewModel, FragmentCartBinding>() {
    /**
     * Scoped to this fragment; it issues the cart query and add-to-cart requests and exposes
     * cartData and cartChange, which createObserver watches.
     */
    private val requestModel: RequestViewModel by viewModels()
    /**
     * Public and lazily built on first access in initView; the invalid-goods adapter below is
     * private.
     */
    val cartItemAdapter by lazy { CartItemAdapterFactory() }
    private val cartInvalidAdapter by lazy { CartInvalidAdapterFactory() }
    val recommendAdapter by lazy { RecommendAdapterFactory() }
    override fun layoutId() = R.layout.fragment_cart

    /**
     * The status bar is restyled and the cart reloaded on every resume, not only on first
     * creation.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar
            .with(this)
            .titleBar(requireView().findViewById(R.id.tools_bar))
            .statusBarDarkFont(true)
            .init()
        refresh()
    }

    /**
     * Fire-and-forget: nothing is returned, and the lists update only when the observers in
     * createObserver receive the results. The swipe-to-refresh listener, onResume, the
     * tab-visibility observer and cartChange also call this.
     */
    fun refresh() {
        requestModel.queryCartMessage()
        mViewModel.getHotData()
    }

    override fun initView(savedInstanceState: Bundle?) {
        initSmartLayout()
        requireView().findViewById<ImageView>(R.id.iv_all_select).clickNoNouble(SelectAllClickHandler(this))
        requireView().findViewById<ImageView>(R.id.toobar_cancle).apply {
            // The back arrow appears only when the caller put canBack=true in the arguments;
            // INVISIBLE rather than GONE keeps its space in the toolbar.
            if (arguments?.getBoolean("canBack") == true) {
                visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble { nav().navigateUp() }
            } else {
                visibility = View.INVISIBLE
            }
        }
        requireView().findViewById<TextView>(R.id.toobar_title).apply {
            text = getString(R.string.text_cart_title)
            textSize = 16F
        }


        // The toolbar action acts as "clear all"; calculateTotal later switches its clickability
        // and colour depending on whether any item is selected.
        requireView().findViewById<TextView>(R.id.toobar_action).apply {
            text = getString(R.string.text_clear_all)
            isClickable = true
            setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
            textSize = 14F
            setTextColor(ContextCompat.getColor(mActivity, R.color.color_333333))
            clickNoNouble { multiDelete() }
        }
        requireView().findViewById<TextView>(R.id.tv_to_browse).clickNoNouble {
            pointViewModel.clickEvent(
                shoppingcart_stroll.first,
                shoppingcart_stroll.second,
                shoppingcart_stroll.first
            )
            // The home tab is posted before the pop, so the main screen shows the home tab once
            // navigation returns to it.
            eventViewModel.tabState.postValue(TabIndex.HomeTab)
            nav().navigate(R.id.action_confirmOrderFragment_pop_including_mainfragment)
        }
        requireView().findViewById<TextView>(R.id.tv_checkout).clickNoNouble {
            pointViewModel.clickEvent(
                shoppingcart_settlement.first,
                shoppingcart_settlement.second,
                shoppingcart_settlement.first
            )
            // One mapped entry is produced per goodDetails item; a missing cart value gives a null
            // list, which the isNullOrEmpty check below turns into a toast.
            val list = mViewModel.viewCartItemList.value?.goodDetails?.asSequence()?.map(GoodsBeanParamMapper)?.toList()
            if (list.isNullOrEmpty()) {
                showToast(getString(R.string.text_please_select_goods))
                return@clickNoNouble
            }
            nav().navigate(
                R.id.action_mainfragment_to_confirmOrderFragment,
                bundleOf("orderSettlementGOODS" to list)
            )
        }
        requireView().findViewById<RecyclerView>(R.id.rv_lose_efficacy)
            .init(LinearLayoutManager(mActivity), cartInvalidAdapter, false)

        requireView().findViewById<RecyclerView>(R.id.rv_cart).init(LinearLayoutManager(mActivity), cartItemAdapter, false)
        // A 1dp divider in color_eeeeee, added to the cart list only, not to the invalid or
        // recommendation lists.
        val decoration = ColorDividerItemDecoration(
            mActivity,
            1,
            DisplayUtils.dp2px(1f),
            ContextCompat.getColor(mActivity, R.color.color_eeeeee)
        )
        requireView().findViewById<RecyclerView>(R.id.rv_cart).addItemDecoration(decoration)
        requireView().findViewById<RecyclerView>(R.id.rv_recommend)
            .init(GridLayoutManager(context, 2), recommendAdapter, false)
        // Child clicks reach CartItemChildClickListener only for the view ids registered here.
        cartItemAdapter.addChildClickViewIds(
            R.id.item_goods_icon,
            R.id.item_goods_name,
            R.id.iv_select,
            R.id.tv_edit_count,
            R.id.tv_minus,
            R.id.tv_add
        )
        cartItemAdapter.setOnItemLongClickListener { _, _, position ->
            pointViewModel.clickEvent(
                shoppingcart_delete.first,
                shoppingcart_delete.second,
                shoppingcart_delete.first
            )
            // A long press skips the multi-select flow and sends this one id to the same
            // confirmation dialog used by multiDelete.
            singleDelete(cartItemAdapter.data[position].id?.toInt())
            return@setOnItemLongClickListener true
        }
        cartItemAdapter.setOnItemClickListener { _, _, position ->
            pointViewModel.clickEvent(
                shoppingcart_product_message.first,
                shoppingcart_product_message.second,
                shoppingcart_product_message.first
            )

            // The count passed on is the total quantity of every cart entry, e.g. quantities 2 and
            // 3 give 5; a null addNum on any entry throws.
            nav().showGoodsDetail(
                cartItemAdapter.data[position].id,
                mViewModel.viewCartItemList.value?.goodDetails?.sumBy { it.addNum!!.toInt() } ?: 0,
                WebGoodsDetailSource.ShoppingCartListSource
            )


        }
        cartItemAdapter.setOnItemChildClickListener(CartItemChildClickListener(this))
        recommendAdapter.addChildClickViewIds(R.id.item_add_cart, R.id.item_icon)
        recommendAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.item_add_cart -> {
                    // The flying image starts at the item's icon, which is found through the
                    // button's parent, and ends at AppData.windowView, with 100 as both width and
                    // height.
                    addCartAction(
                        (view.parent as View).findViewById(R.id.item_icon),
                        recommendAdapter.data[position].thumb, 100f
                    )
                    // The requested number is the current cart quantity plus one, not an
                    // increment; addCartNum is recomputed when the cartChange observer refreshes
                    // and the recommendations reload.
                    requestModel.addGoodsCart(
                        recommendAdapter.data[position].goodId!!,
                        recommendAdapter.data[position].addCartNum + 1,
                        1, true, recommendAdapter.data[position].cateId
                    )
                }
                R.id.item_icon -> {
                    pointViewModel.clickEvent(
                        shoppingcart_recommend.first,
                        shoppingcart_recommend.second,
                        shoppingcart_recommend.first
                    )
                    nav().showGoodsDetail(
                        recommendAdapter.data[position].goodId,
                        mViewModel.viewCartItemList.value?.goodDetails?.sumBy { it.addNum!!.toInt() } ?: 0,
                        WebGoodsDetailSource.ShoppingCartHotListSource
                    )
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tv_clear_lose_goods).clickNoNouble { clearInvalid() }
        // The tag is null before the first click, which falls into the expand branch of
        // clFooterBtnUIUpdate.
        requireView().findViewById<ConstraintLayout>(R.id.cl_footer_btn).clickNoNouble {
            clFooterBtnUIUpdate(requireView().findViewById<ConstraintLayout>(R.id.cl_footer_btn).tag as Boolean?)
        }


    }

    // Toggles the invalid-goods footer: collapsed shows only the first invalid item, expanded shows all of them.
    fun clFooterBtnUIUpdate(nowState: Boolean?, openAction: (() -> Unit)? = null, closeAction: (() -> Unit)? = null) {
        // The invalid list is rewritten only when openAction is null, so a caller that passes
        // openAction gets just the icon, the text and its callbacks. A call with only closeAction
        // still truncates the list, after closeAction runs.
        when (nowState) {
            true -> {
                requireView().findViewById<ConstraintLayout>(R.id.cl_footer_btn).tag = false
                requireView().findViewById<TextView>(R.id.tv_footer_btn).text = getString(R.string.text_open)
                requireView().findViewById<ImageView>(R.id.iv_footer_btn)
                    .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.mipmap.icon_cart_footer_open))
                closeAction?.invoke()
                if (openAction == null) {
                    mViewModel.viewCartItemList.value?.invalidDetails?.takeIf { it.isEmpty().not() }?.run {
                        cartInvalidAdapter.data.clear()
                        // takeIf guarantees at least one element, so subList(0, 1) cannot go out
                        // of range.
                        cartInvalidAdapter.setList(this.subList(0, 1))
                    }
                }

            }
            else -> {
                requireView().findViewById<ConstraintLayout>(R.id.cl_footer_btn).tag = true
                requireView().findViewById<TextView>(R.id.tv_footer_btn).text = getString(R.string.text_close)
                requireView().findViewById<ImageView>(R.id.iv_footer_btn)
                    .setImageDrawable(ContextCompat.getDrawable(requireContext(), R.mipmap.icon_cart_footer_close_up))
                openAction?.invoke()
                if (openAction == null) {
                    mViewModel.viewCartItemList.value?.invalidDetails?.takeIf { it.isEmpty().not() }?.run {
                        cartInvalidAdapter.data.clear()
                        cartInvalidAdapter.setList(this)
                    }
                }

            }
        }
    }

    /**
     * Both lookups stop at the first recommendation whose goodsId matches the cart id, so the
     * update and the refreshed row agree. The string payload lets the adapter rebind that row
     * partially.
     */
    fun notifyRecommendAdapterItemCountChange(itemNum: Int, cartgoodsBean: CartGoodsBean) {
        recommendAdapter.data.find {
            it.goodsId.equals(cartgoodsBean.id)
        }?.apply { addCartNum = itemNum }
        val pos = recommendAdapter.data.indexOfFirst {
            it.goodsId.equals(cartgoodsBean.id)
        }
        if (pos != -1) {
            recommendAdapter.notifyItemChanged(pos, "recommendAdapter")
        }

    }

    private fun addCartAction(view: ImageView, imageUrl: String?, width: Float) {
        // Without an image URL no animation runs; the caller's add-to-cart request still goes out.
        if (imageUrl == null) {
            return
        }
        AnimManager.Builder()
            .with(mActivity)
            .startView(view)
            .endView(AppData.windowView)
            .animWidth(width)
            .animHeight(width)
            .imageUrl(imageUrl)
            .build()
            .startAnim()
    }

    override fun lazyLoadData() {
        // autoRefresh fires the refresh listener set in initSmartLayout, which calls refresh().
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).autoRefresh()
    }

    override fun createObserver() {
        // Refresh when the cart tab becomes visible in the main view pager
        eventViewModel.viewPageHiddenObserver.observe(viewLifecycleOwner, {
            it ?: return@observe
            // A reload happens only when the pair's first value is false and its second value
            // equals the cart tab's pager index.
            if (!it.first && it.second == TabIndex.CartTab.viewPagerIndex) {
                refresh()
            }
        })


        eventViewModel.shopDetailWebCartChange.observe(viewLifecycleOwner, {
            // Skipped while isFirst is true, and only the cart is re-queried; recommendations are
            // left as they are.
            if (isFirst) {
                return@observe
            }
            requestModel.queryCartMessage()

        })

        eventViewModel.orderSublimt.observe(viewLifecycleOwner, {
            refresh()
        })
        // Besides reloading, the badge count grows by addCount, starting from 0 when it has no
        // value yet, and the change is forwarded on the shared event model.
        requestModel.cartChange.observe(viewLifecycleOwner, Observer {
            refresh()
            eventViewModel.cartCount.postValue((eventViewModel.cartCount.value ?: 0) + it.addCount)
            eventViewModel.cartChange.postValue(it)
        })
        requestModel.cartData.observe(viewLifecycleOwner, CartStateObserver<Unit>(this))

        mViewModel.viewCartItemList.observe(viewLifecycleOwner, CartBeanObserver<Unit>(this))

        mViewModel.recommedGoodsBean.observe(viewLifecycleOwner,
            Observer<List<GoodsBean>> {
                requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).finishLoadMore()

                recommendAdapter.apply {
                    // The grid is capped at eight, e.g. twelve goods show the first eight;
                    // load-more refetches and replaces the list rather than appending.
                    if (it.size > 8) {
                        setList(it.subList(0, 8))
                    } else {
                        setList(it)
                    }
                    // Before the cart has loaded, the per-good cart counts are left as delivered;
                    // setList has already redrawn the grid.
                    val cartsBean = mViewModel.viewCartItemList.value ?: return@Observer
                    data.setAddCartNum(cartsBean)
                    notifyDataSetChanged()
                }

            })
    }

    /**
     * Goods absent from the cart get 0, so stale counts from an earlier cart are cleared.
     */
    fun List<GoodsBean>.setAddCartNum(cartsBean: CartsBean) = forEach {
        it.addCartNum = cartsBean.goodDetails?.find { cart -> cart.id == it.goodsId }?.addNum?.toInt() ?: 0
    }

    /**
     * Grouping by isSelect gives one group when all items agree, and then the icon takes that
     * group's key; e.g. [true, true] selects it, while [true, false] or an empty list clears it. A
     * null goodDetails leaves the icon untouched.
     */
    fun isAllSelect(bean: CartsBean) = bean.run {
        val group = goodDetails?.groupBy { cart -> cart.isSelect }
        group?.entries?.also {
            if (it.size < 2 && it.isNotEmpty()) {
                requireView().findViewById<ImageView>(R.id.iv_all_select).isSelected = it.iterator().next().key
            } else {
                requireView().findViewById<ImageView>(R.id.iv_all_select).isSelected = false

            }
        }
    }

    /**
     * Sums price times quantity over selected items, preferring the observable quantity over
     * addNum; e.g. 12.5×2 plus 3×1 gives 28.0. The selected count below is read from the
     * LiveData's current value, not from bean.
     */
    fun calculateTotal(bean: CartsBean) = bean.run {
        val total = goodDetails
            ?.filter { it.isSelect }
            ?.sumByDouble {
                (it.price?.toDouble() ?: 0.0) *
                        (it.addNumObservable.get()?.toDouble() ?: it.addNum?.toDouble() ?: 0.0)
            } ?: 0.0
        val checkNum =
            mViewModel.viewCartItemList.value?.goodDetails?.asSequence()?.filter(IsSelectedPredicate)?.toList() ?: listOf()
        val isEnable = checkNum.isNotEmpty()
        // With nothing selected, checkout is disabled and the clear-all action is greyed out and
        // made unclickable.
        if (isEnable) {
            requireView().findViewById<TextView>(R.id.tv_checkout).isEnabled = true
            requireView().findViewById<TextView>(R.id.toobar_action).apply {
                isClickable = true
                setTextColor(ContextCompat.getColor(requireContext(), R.color.color_333333))
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_checkout).isEnabled = false
            requireView().findViewById<TextView>(R.id.toobar_action).apply {
                isClickable = false
                setTextColor(ContextCompat.getColor(requireContext(), R.color.color_999999))
            }
        }
        requireView().findViewById<TextView>(R.id.tv_total).text = TextFormatUtils.formatPrice(total, 15)
        requireView().findViewById<TextView>(R.id.tv_checkout).text =
            String.format(getString(R.string.text_car_checkout_format), checkNum.size.toString())
        // The badge gets the summed quantity of items whose observable selection is true; a null
        // goodDetails posts null.
        eventViewModel.cartCount.postValue(goodDetails?.filter { it.isSelectObservable.get() }?.sumBy {
            it.addNumObservable.get() ?: it.addNum?.toInt() ?: 0
        })

    }


    override fun initImmersionBar() {
        super.initImmersionBar()
    }

    private fun initSmartLayout() {
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).apply {
            setOnRefreshListener {
                refresh()
            }

            // Load-more refetches the hot goods, and the recommendation observer then ends the
            // load-more animation.
            setOnLoadMoreListener {
                mViewModel.getHotData()
            }

        }


    }

    /**
     * Every invalid entry's id is collected; with none, no request is made.
     */
    private fun clearInvalid() {
        val allId = mViewModel.viewCartItemList.value?.invalidDetails?.map { it.id?.toInt() }

        if (allId.isNullOrEmpty()) {
            return
        }
        mViewModel.clearGoods(allId) {
            refresh()
            // This fragment also observes orderSublimt, so posting here triggers a second refresh.
            eventViewModel.orderSublimt.postValue(true)
        }

    }

    /**
     * A null cart or goodDetails ends the call silently; only an empty filtered list shows the
     * toast.
     */
    private fun multiDelete() {
        mViewModel.viewCartItemList.value?.goodDetails?.asSequence()?.filter(CountNeedDeletePredicate)?.map(CountNeedDeleteId)
            ?.toList()?.apply {
                if (this.isNotEmpty()) {
                    deleteLogic(this)
                } else {
                    showToast(getString(R.string.tint_not_seleted_any))
                }
            }
    }

    private fun singleDelete(goodsId: Int?) {
        // The single id may be null and is passed on unchanged.
        return deleteLogic(arrayListOf(goodsId))
    }

    private fun deleteLogic(list: List<Int?>) {
        val dialog = TipDialog()
        // The dialog text reports how many ids will be deleted; the deletion itself runs in
        // CartDeleteAction when the dialog confirms.
        dialog.arguments = bundleOf("content" to String.format(getString(R.string.text_tips_delete_format), list.size.toString()))
        dialog.show(mActivity.supportFragmentManager, "tipDialog")
        dialog.setOnConfigListener(CartDeleteAction(this, list))
    }


    /**
     * Any parse exception yields false, e.g. "12" gives true and "1.5" gives false.
     */
    fun String.isInt() = try {
        this.toInt()
        true
    } catch (e: Exception) {
        false
    }

    fun editItemCount(pos: Int) {
        mViewModel.viewCartItemList.value?.goodDetails?.also {
            // pos indexes goodDetails directly, so it must match the cart adapter's position; the
            // dialog opens prefilled with the item's observable quantity, and ItemCountEditHandler
            // receives that item and this fragment.
            CartCountDialog(it[pos].addNumObservable.get().toString(), ItemCountEditHandler(it[pos], this))
                .show(parentFragmentManager, "cartCount")
        }
    }
}
