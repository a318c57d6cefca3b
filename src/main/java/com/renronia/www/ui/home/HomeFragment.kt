/*
 * Runs the home tab: it stacks several inflated header blocks (top bar, banner, announcement,
 * category menu, capsule, promotion) into header, fills them from LiveData, and shows a two-column
 * goods grid below. Loading starts in lazyLoadData, which asks for location permission; a fix from
 * the Tencent location SDK triggers a shop lookup. The shop that lands in eventViewModel.shopinfo
 * drives refreshMyView, which reloads recommendations, categories and goods for that shop id. Cart
 * changes from requestModel are counted, rebroadcast through eventViewModel and merged into the
 * goods grid. Collapsing the app bar swaps in a compact search view and the status bar font.
 */
package com.renronia.www.ui.home

import android.Manifest
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.PopupWindow

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gyf.immersionbar.ImmersionBar
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.zhpan.bannerview.BannerViewPager
import com.renronia.www.R
import com.renronia.www.adapter.BannerViewHolder
import com.renronia.www.adapter.HomeBannerAdapter
import com.renronia.www.adapter.HomeSortGoodsListAdapter
import com.renronia.www.adapter.HomeSortListAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.RequestViewModel
import com.renronia.www.base.TabIndex
import com.renronia.www.bean.CartGoodsBean
import com.renronia.www.bean.GoodsBean
import com.renronia.www.bean.HomeData
import com.renronia.www.bean.HomeListData
import com.renronia.www.bean.Location
import com.renronia.www.bean.PopUpVo
import com.renronia.www.bean.ShopBean
import com.renronia.www.bean.SortTree
import com.renronia.www.comment.*
import com.renronia.www.databinding.FragmentHomeBinding
import com.renronia.www.dialog.HomeActionDialog
import com.renronia.www.dialog.MengBanDialog
import com.renronia.www.dialog.PermissRefuseDialog
import com.renronia.www.dialog.QRCodeDialog
import com.renronia.www.dialog.UpdateAddressDialog
import com.renronia.www.dialog.UpdateShopDialog
import com.renronia.www.dialog.WebViewActionDialog
import com.renronia.www.dialog.dialogmanage.DialogManager
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.getNavigationResult
import com.renronia.www.expand.init
import com.renronia.www.expand.jumpByLogin
import com.renronia.www.expand.showToast
import com.renronia.www.manager.network.NetState
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.Logger
import com.renronia.www.widget.AnimManager
import com.renronia.www.wxapi.MyWeChat

import kotlinx.android.synthetic.main.fragment_home.*
import kotlinx.android.synthetic.main.home_banner_view.*
import kotlinx.android.synthetic.main.home_promotion_image.*
import kotlinx.android.synthetic.main.home_promotion_view.*
import kotlinx.android.synthetic.main.home_sort_view.*
import kotlinx.android.synthetic.main.home_top_view.*

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

import com.renronia.www.expand.setNoDoubleOnItemChildClickListener
import com.renronia.www.expand.setNoDoubleOnItemClickListener

/**
 * Acts as its own Tencent location listener and EasyPermissions callback, so permission results
 * and location fixes come back into this instance.
 */
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>(), TencentLocationListener,
    EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * True while the shop dropdown is open. showUpdateAddressDialog skips its prompt then, and the
     * dropdown's dismiss listener clears it.
     */
    private var isSelectAddressOpen = false
    var anView: View? = null
    var promotionView: View? = null
    var capsuleView: View? = null
    private var sortView: View? = null
    /**
     * Status bar font mode chosen by the app bar offset; onResume re-applies it so returning to
     * the tab keeps the collapsed or expanded look.
     */
    private var stateDark: Boolean = false
    /**
     * Set once the location permission has been refused. onResume then checks whether the user
     * granted it in system settings.
     */
    private var hasRefusePermissions: Boolean = false

    private var perDialog: PermissRefuseDialog? = null
    private var updateShopDialog: UpdateShopDialog? = null

    lateinit var homeBanner: BannerViewPager<HomeListData, BannerViewHolder>

    private var homeSortListAdapter: HomeSortListAdapter? = null

    /**
     * Built on first access through HomeSortAdapterFactory; it backs home_bottome_recycle and
     * receives cart quantity updates.
     */
    private val homeSortAdapter by lazy(HomeSortAdapterFactory)

    private var homeSortList: List<HomeListData> = ArrayList()

    /**
     * Created lazily through createViewModelLazy with the shown store and owner producers; it
     * provides cart queries and cart change events.
     */
    val requestModel by createViewModelLazy(RequestViewModel::class, HomeFragmentStoreProducer(HomeFragmentOwnerProducer(this)))

    /**
     * Last app bar offset seen. It starts at -1 so the first real offset, including 0, is always
     * handled.
     */
    private var oldVerticalOffset = -1

    /**
     * Collapse threshold in pixels. At density 3 it is 111 px, so an offset of -111 or below
     * counts as collapsed.
     */
    private var maxOffset = DisplayUtils.dp2px(37f)

    /**
     * Default text passed to the search screen under SEARCH; it is filled by SearchStateObserver.
     */
    var searchKey = ""

    /**
     * Current address used by the shop dropdown. showUpdateShopDialog refuses to open while its
     * lat is the string "0".
     */
    private var tenLocation = Location()
    private var mLocationManager: TencentLocationManager? = null
    override fun onRationaleAccepted(requestCode: Int) {
    }

    override fun onRationaleDenied(requestCode: Int) {
        locationPermissionDenied()
    }

    override fun layoutId() = R.layout.fragment_home

    /**
     * Each init method appends its layout to header, so the call order sets the order of the
     * blocks. addListener runs after initSortView because it uses seek_bar and home_recycle from
     * the category layout.
     */
    override fun initView(savedInstanceState: Bundle?) {
        showMengBan()
        initStateBar()
        initTopView()
        initBannerView()
        initAnountView()
        initSortView()
        initCapsuleViw()
        initPromotionView()
        addListener()

        banner_view.disallowInterceptTouchEvent(true)
        containe_no_shop.clickNoNouble {
            nav().navigate(R.id.action_mainfragment_to_selectAddressFragment)
        }

        // Two columns for the goods grid, fed by homeSortAdapter.
        home_bottome_recycle.init(GridLayoutManager(context, 2), homeSortAdapter)
    }

    private fun showMengBan() {
        // The MengBanDialog is queued at DialogManager.LEVEL_2 only until CacheUtil reports the
        // guide as seen.
        if (!CacheUtil.hasGuide()) {
            DialogManager.addDialog(
                MengBanDialog(),
                DialogManager.LEVEL_2, childFragmentManager
            )
        }
    }

    private fun initStateBar() {
        val height = ImmersionBar.getStatusBarHeight(mActivity)
        Logger.d("height == $height")

        // Toolbar height is the status bar height plus 44 dp. For example, with a 72 px status bar
        // at density 3 it is 72 + 132 = 204 px.
        val heightDp = height + DisplayUtils.dp2px(44f)

        val toolParam = home_toobar.layoutParams as CollapsingToolbarLayout.LayoutParams
        toolParam.height = heightDp
        home_toobar.layoutParams = toolParam

    }

    private fun addListener() {
        refresh_header.setColorSchemeColors(ContextCompat.getColor(mActivity, R.color.color_0099cc))

        swipeRefresh.setOnRefreshListener {
            // Pull to refresh reloads data for the cached shop, or for "0" when no shop is cached.
            refreshMyView(CacheUtil.getShopinfo()?.id ?: "0")
        }

        // The refresh button also restarts location and reloads the search hint and activity
        // popup, which pull to refresh leaves alone.
        refresh.clickNoNouble {
            initLocation()
            mViewModel.getSearchField()
            mViewModel.getActionAlert()

            refreshMyView(CacheUtil.getShopinfo()?.id ?: "0")
        }

        appBar.addOnOffsetChangedListener(onOffsetChangedListener)

        homeSortAdapter.run {
            addChildClickViewIds(
                R.id.item_add_cart,
                R.id.item_goods_pic
            )
            // Child clicks on the add-cart button and the picture go to
            // HomeFragmentItemClickListener. The listener helper guards against double taps.
            setNoDoubleOnItemChildClickListener(HomeFragmentItemClickListener(this@HomeFragment))
        }

        val width = DisplayUtils.dp2px(20f)
        val height = DisplayUtils.dp2px(3f)

        // Padding and thumb offset are zeroed so the thumb can travel the full width of the bar
        // when used as a scroll indicator.
        seek_bar.setPadding(0, 0, 0, 0)
        seek_bar.thumbOffset = 0

        home_recycle.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // The seek bar mirrors the horizontal scroll of the category menu: max is the
                // scrollable distance, and progress is the current offset.
                val extent = recyclerView.computeHorizontalScrollExtent()
                val range = recyclerView.computeHorizontalScrollRange()
                val offset = recyclerView.computeHorizontalScrollOffset()

                (seek_bar.thumb as GradientDrawable).setSize(width, height)

                // For example, a range of 2000 and an extent of 1080 give a max of 920; an offset
                // of 460 puts the thumb halfway.
                seek_bar.max = range - extent
                // A call with dx of 0 (such as after a layout pass) resets the thumb to the start
                // rather than reading the offset.
                if (dx == 0) {
                    seek_bar.progress = 0
                } else {
                    seek_bar.progress = offset
                }
            }
        })

    }

    private fun initAnountView() {
        anView = layoutInflater.inflate(R.layout.home_announcement_view, header, false)
        header.addView(anView)
        anView?.visibility = View.GONE
    }

    private fun initTopView() {
        val view = layoutInflater.inflate(R.layout.home_top_view, header, false)
        header.addView(view)
        address.clickNoNouble {
            // Logs the click event, marks the dropdown open and rotates the arrow. The dismiss
            // listener later rotates it back.
            pointViewModel.clickEvent(home_address_click.first, home_address_click.second, home_address_click.first)
            isSelectAddressOpen = true
            arrow_address.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.anim_rotate_open))
            showUpdateShopDialog()
        }
        ll_search.clickNoNouble {
            pointViewModel.clickEvent(home_search_click.first, home_search_click.second, home_search_click.first)
            nav().navigate(R.id.action_mainfragment_to_searchFragment, bundleOf(SEARCH to searchKey))
            // Each route into another screen ends the lingering timer for this page with
            // hone_stop, as onPause does.
            pointViewModel.getLingeringTick(this::class, hone_stop)
        }

        search_view.clickNoNouble {
            pointViewModel.clickEvent(home_search_click.first, home_search_click.second, home_search_click.first)
            nav().navigate(R.id.action_mainfragment_to_searchFragment, bundleOf(SEARCH to searchKey))
            pointViewModel.getLingeringTick(this::class, hone_stop)
        }
        qr_code.clickNoNouble(VipCodeClickAction(this))
        home_coupon.clickNoNouble(MyCouponClickAction(this))
    }

    private fun showUpdateShopDialog() {
        // Without a location or without network, the dropdown is not built; a toast explains why.
        if (tenLocation.lat.equals("0")) {
            showToast("还未获取定位信息")
            return
        }
        if (!netState) {
            showToast(getString(R.string.text_net_error))
            return
        }

        // The dropdown takes the current address, shop and type from eventViewModel at the moment
        // it opens.
        updateShopDialog = UpdateShopDialog(
            requireActivity(),
            eventViewModel.addressInfo.value,
            eventViewModel.shopinfo.value,
            eventViewModel.type.value
        )
        updateShopDialog?.apply {
            showAsDropDown(address)
            setOnDismissListener(object : PopupWindow.OnDismissListener {
                override fun onDismiss() {
                    isSelectAddressOpen = false
                    arrow_address.startAnimation(AnimationUtils.loadAnimation(requireContext(), R.anim.anim_rotate_close))
                }
            })
            setOnViewClickListener(
                { shop, type ->

                    if (shop?.id != eventViewModel.shopinfo.value?.id) {
                        eventViewModel.shopinfo.value = shop
                    }
                    eventViewModel.type.value = type
                },
                {

                    // This path records the type and then opens the address picker.
                    eventViewModel.type.value = it
                    nav().navigate(R.id.action_mainfragment_to_selectAddressFragment)
                },
                {
                    // Opens the store detail screen with the chosen shop under
                    // "storeDetailShopBean".
                    nav().navigate(R.id.action_mainfragment_to_storeDetailFragment, bundleOf("storeDetailShopBean" to it))
                }
            )
        }

    }

    private fun upDateShopName(shopInfo: ShopBean?) {
        // A null shop changes nothing. Otherwise data reloads for its id, and the name line and
        // the no-shop banner follow bottomLineShop before the shop is cached.
        shopInfo?.apply {
            refreshMyView(this.id ?: "0")

            if (bottomLineShop) {
                shop_name.text = getString(R.string.text_no_shop)
                containe_no_shop.visibility = View.VISIBLE

            } else {
                shop_name.text = String.format(getString(R.string.text_service_shop), shopName)
                containe_no_shop.visibility = View.GONE
            }
            CacheUtil.setShopinfo(this)
        }

    }

    fun initBannerView() {
        val view = layoutInflater.inflate(R.layout.home_banner_view, header, false)
        header.addView(view)
        initTopBanner()
    }

    fun initSortView() {
        sortView = layoutInflater.inflate(R.layout.home_sort_view, header, false)
        (sortView)?.apply {
            // Kept in sortView so initSortMangerView can hide the whole category block when no
            // categories arrive.
            header.addView(this)
        }
    }

    private fun matchSortStrForPointEvent(data: SortTree): Pair<String, String>? {
        val str = data.cateTitle ?: ""
        // Titles are matched by substring in this fixed order, so a title containing two keywords
        // maps to the earlier pair. A title with no match logs no event.
        return when {
            str.contains(home_icon_meat.second) -> home_icon_meat
            str.contains(home_icon_vegetables.second) -> home_icon_vegetables
            str.contains(home_icon_noodles.second) -> home_icon_noodles
            str.contains(home_icon_barbecue.second) -> home_icon_barbecue
            str.contains(home_icon_potbottom.second) -> home_icon_potbottom
            str.contains(home_icon_pillslide.second) -> home_icon_pillslide
            str.contains(home_icon_wine.second) -> home_icon_wine
            str.contains(home_icon_snack.second) -> home_icon_snack
            str.contains(home_icon_seasoning.second) -> home_icon_seasoning
            str.contains(home_icon_kitchenware.second) -> home_icon_kitchenware
            else -> null
        }
    }

    fun initCapsuleViw() {
        capsuleView = layoutInflater.inflate(R.layout.home_promotion_image, header, false)
        (capsuleView)?.apply {
            visibility = View.GONE
            header.addView(this)
        }

        // capsule_view is looked up through the fragment's view, so it can be reached only after
        // the layout has been added to header.
        capsule_view.disallowInterceptTouchEvent(true)
    }

    fun initPromotionView() {
        promotionView = layoutInflater.inflate(R.layout.home_promotion_view, header, false)
        (promotionView)?.apply {
            visibility = View.GONE
            header.addView(this)
        }
        banner_small.disallowInterceptTouchEvent(true)
        banner_big.disallowInterceptTouchEvent(true)
    }

    fun initSortMangerView(list: List<SortTree>?) {
        Logger.d("list---->${list?.size}")
        // A null or empty list hides the category block and leaves the old adapter in place.
        if (list.isNullOrEmpty()) {
            sortView?.isVisible = false
            return
        } else {
            sortView?.isVisible = true
        }
        homeSortListAdapter = null
        // Layout by count: 6 to 9 items use one horizontal row, and 11 or more use two horizontal
        // rows, both with the seek bar shown. Any other count, including 10, uses a 5-column
        // vertical grid without the seek bar.
        when (list.size) {
            in 6..9 -> {
                homeSortListAdapter = HomeSortListAdapter(1).apply {
                    home_recycle.init(
                        GridLayoutManager(requireContext(), 1, RecyclerView.HORIZONTAL, false),
                        this,
                        false
                    )
                    seek_bar.visibility = View.VISIBLE

                }

            }
            in 11..Int.MAX_VALUE -> {
                homeSortListAdapter = HomeSortListAdapter(1).apply {
                    home_recycle.init(
                        GridLayoutManager(requireContext(), 2, RecyclerView.HORIZONTAL, false),
                        this,
                        false
                    )
                    seek_bar.visibility = View.VISIBLE

                }
            }
            else -> {
                homeSortListAdapter = HomeSortListAdapter().apply {
                    home_recycle.init(GridLayoutManager(requireContext(), 5), this, false)
                    seek_bar.visibility = View.GONE
                }
            }
        }

        if (list.size > 10) {
            Logger.d("list--->${list}")
            // Interleave both halves so the two-row horizontal grid reads row by row
            val firstLine = arrayListOf<SortTree>()
            // For 13 items, half is 7, so list1 holds items 0 to 6 and list2 holds 7 to 12.
            // firstLine becomes 0,7,1,8,…,5,12,6, and the two-row grid fills each column top then
            // bottom, putting 0 to 6 on the top row.
            val half = (list.size + 1) / 2
            val list1 = list.subList(0, half)
            val list2 = list.subList(half, list.size)
            list1.forEachIndexed { index, sortTree ->
                firstLine.add(sortTree)
                if (list2.size > index) {
                    firstLine.add(list2[index])
                }
            }
            homeSortListAdapter?.setList(firstLine)
        } else {
            homeSortListAdapter?.setList(list)
        }

        homeSortListAdapter?.apply {
            setNoDoubleOnItemClickListener { adapter, _, position ->
                matchSortStrForPointEvent(adapter.getItem(position) as SortTree)?.let {
                    pointViewModel.clickEvent(it.first, it.second, it.first)
                }
                showSortList((adapter.getItem(position) as SortTree).id)
            }
        }
    }

    //刷新页面
    private fun refreshMyView(shopId: String?) {
        // The cartListData observer skips null, so this clears the held value without redrawing
        // the grid until the new recommendation arrives.
        mViewModel.cartListData.value = null
        mViewModel.getRecommend(shopId ?: "0")
        mViewModel.getSortListData(shopId ?: "0")
        mViewModel.getSortData(shopId ?: "0")
        // The cart query runs only for a logged-in user.
        if (CacheUtil.isLogin()) requestModel.queryCartMessage()
    }

    private fun showSortList(cartId: String?) {
        // The category id is stored in sortCategoryId before the tab change is posted. The shared
        // TabIndex.SortTab value gets its from set to KingKong first.
        sortCategoryId = cartId
        eventViewModel.tabState.postValue(TabIndex.SortTab.apply {
            from = TabIndex.SortTab.FromType.KingKong
        })
        pointViewModel.getLingeringTick(this::class, hone_stop)
    }

    private fun initTopBanner() {
        homeBanner = requireView().findViewById(R.id.banner_view)
    }

    fun showMyCoupon() {
        pointViewModel.clickEvent(home_location_coupon.first, home_location_coupon.second, home_location_coupon.first)
        nav().navigate(R.id.action_mainfragment_to_couponMyListFragment)
        pointViewModel.getLingeringTick(this::class, hone_stop)
    }
    fun showVipCode() {
        QRCodeDialog().show(mActivity.supportFragmentManager, "qrcode")
    }

    override fun onResume() {
        super.onResume()
        Logger.d("onResume")
        pointViewModel.setResumeTick(this::class)
        // Re-applies the status bar for the current collapse state, since stateDark may have
        // changed while the app bar was scrolled.
        ImmersionBar.with(this)
            .titleBar(home_top_view).statusBarDarkFont(stateDark)
            .init()
        // When the user refused location earlier and has since granted it in settings, the refusal
        // dialog closes and location starts.
        if (hasRefusePermissions && EasyPermissions.hasPermissions(
                mActivity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        ) {
            perDialog?.dismiss()
            hasRefusePermissions = false
            initLocation()

        }
    }

    override fun onPause() {
        super.onPause()
        pointViewModel.getLingeringTick(this::class, hone_stop)
    }

    //监听网络变化
    override fun onNetworkStateChanged(netStates: NetState) {
        super.onNetworkStateChanged(netStates)
        // When the network comes back and no shop was ever cached, loading starts again.
        if (netState && CacheUtil.getShopinfo() == null) {
            lazyLoadData()
        }
    }

    override fun lazyLoadData() {
        requirePermission()
        mViewModel.getActionAlert()
        mViewModel.getSearchField()
        // Assigning the cached shop fires the shopinfo observer, which reloads the page for that
        // shop.
        eventViewModel.shopinfo.value = CacheUtil.getShopinfo()
        try {
            // The result of the shop picker is observed only when nothing observes it yet, so
            // repeated calls from onNetworkStateChanged add no duplicate observers. A different
            // shop id replaces shopinfo.
            getNavigationResult("shop_data")?.takeIf { !it.hasObservers() }?.observe(viewLifecycleOwner, Observer {
                if ((it as ShopBean).id != eventViewModel.shopinfo.value?.id) {
                    eventViewModel.shopinfo.value = it
                }
            })

        } catch (e: Exception) {
            Logger.d("IllegalStateException does not have a NavController")
        }
    }

    /**
     * 请求位置信息
     */
    @AfterPermissionGranted(1)
    private fun requirePermission() {
        Logger.d("requirePermission")
        // With every permission already held, location starts at once. Otherwise EasyPermissions
        // asks with request code 1, and the annotation runs this method again once all of them are
        // granted.
        if (EasyPermissions.hasPermissions(mActivity, *getPermissions())) {
            initLocation()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.text_need_permission),
                1, *getPermissions()
            )
        }
    }

    /**
     * From API 29 (Q), background location and storage are not asked with the others: they cannot
     * be granted in the same request, and a fix needs neither.
     */
    private fun getPermissions() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
        );
    } else {
        arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        );
    }

    private fun initLocation() {
        // Each call builds a fresh request: admin-area detail, a 2000 ms interval and GPS allowed.
        // Updates keep coming until onLocationChanged gets a usable fix.
        mLocationManager = TencentLocationManager.getInstance(mActivity)
        val request = TencentLocationRequest.create()
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA)
        request.setInterval(2000)
        request.setAllowGPS(true)
        mLocationManager?.requestLocationUpdates(
            request,
            this
        )
    }

    //权限申请失败
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        Logger.d("onPermissionsDenied + $requestCode--->${perms.toString()}")
        // Only a refused coarse location leads to the fallback; refusing just the phone or storage
        // permission is ignored here.
        if (perms.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {

            locationPermissionDenied()

        }

    }

    //权限申请成功
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Logger.d("onPermissionsGranted  $requestCode")
        // Granting coarse location alone is enough to start location, even when other permissions
        // in the request were refused.
        if (perms.contains(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            initLocation()

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result so EasyPermissions can call onPermissionsGranted,
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    //腾讯定位状态变化
    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
    }

    override fun createObserver() {
        requestModel.run {
            cartChange.observe(
                viewLifecycleOwner,
                Observer {
                    // A null count counts as 0. For example, a count of 3 with addCount 2 becomes
                    // 5. The change is then rebroadcast for other screens.
                    eventViewModel.cartCount.value = (eventViewModel.cartCount.value ?: 0) + it.addCount
                    eventViewModel.cartChange.value = it
                }
            )
        }

        eventViewModel.run {
            cartChange.observe(
                viewLifecycleOwner,
                Observer {
                    // Events are ignored while isFirst is set.
                    if (isFirst) return@Observer
                    // Every matching goods takes the new cart quantity, but only the first match
                    // is redrawn, with the "addCart" payload for a partial rebind.
                    homeSortAdapter.data.filter(HomeFragmentCartChangeFilter(it)).forEach(HomeFragmentCartChangeUpdate(it))
                    val index = homeSortAdapter.data.indexOfFirst { goods -> goods.goodsId == it.id }
                    if (index >= 0) {
                        homeSortAdapter.notifyItemChanged(index, "addCart")
                    }
                }
            )

            orderSublimt.observe(
                viewLifecycleOwner,
                Observer {

                    if (isFirst) return@Observer

                    // After an order is submitted, the page reloads for the cached shop so cart
                    // counts and goods refresh.
                    refreshMyView(CacheUtil.getShopinfo()?.id ?: "0")

                }
            )
        }

        mViewModel.shopInfo.observe(viewLifecycleOwner, HomeFragmentShopObserver(this))
        mViewModel.popUpVo.observe(viewLifecycleOwner, HomeFragmentPopUpObserver(this))
        mViewModel.searchKey.observe(viewLifecycleOwner, SearchStateObserver(this))

        eventViewModel.run {
            this.shopinfo.observe(
                viewLifecycleOwner,
                Observer {
                    upDateShopName(it)
                }
            )

            addressInfo.observe(
                viewLifecycleOwner,
                Observer {
                    if (it != null) {
                        // An address with no title shows its street address. The value also
                        // becomes tenLocation and is cached.
                        tv_choose_address.text = if (it.title.isNullOrEmpty()) it.address else it.title
                        tenLocation = it
                        CacheUtil.setLocation(it)
                    }
                }
            )

            mAddrss.observe(
                viewLifecycleOwner,
                Observer {
                    if (it != null) {
                        // tenLocation is changed in place and then reassigned to addressInfo. The
                        // title joins area and address, for example an area "A" and address "B"
                        // give "AB".
                        val location = tenLocation
                        location.title = it.area + it.address
                        location.address = it.address
                        location.addressLabel = it.addressLabel
                        location.city = it.city
                        location.lat = it.latitude
                        location.lng = it.longitude

                        eventViewModel.addressInfo.value = tenLocation
                    }
                }
            )
        }

        requestModel.cartData.observe(viewLifecycleOwner, HomeFragmentCartsObserver(this))

        mViewModel.homeActionData.observe(viewLifecycleOwner, HomeFragmentActionDataObserver(this))

        mViewModel.sortListData.observe(viewLifecycleOwner, HomeFragmentGoodsObserver(this))

        mViewModel.cartListData.observe(
            viewLifecycleOwner,
            Observer {
                if (it != null) {
                    // Goods and cart lists arrive together, so the grid can show cart quantities
                    // on the first draw.
                    showSortView(it.hotList, it.cartList)
                }
            }
        )

        mViewModel.sortData.observe(viewLifecycleOwner, HomeFragmentSortMenuObserver(this))
    }

    private val onOffsetChangedListener =
        object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {

                // Repeated calls with an unchanged offset are dropped.
                if (oldVerticalOffset == verticalOffset) return

                // Pull to refresh works only when the app bar is fully expanded.
                swipeRefresh.isEnabled = verticalOffset == 0

                // The visibility checks ensure the search view and ImmersionBar switch only when
                // the offset crosses the threshold, not on every pixel.
                if (verticalOffset <= -maxOffset) {
                    if (home_searchview.visibility != View.VISIBLE) {
                        home_searchview.visibility = View.VISIBLE
                        stateDark = true
                        // When collapsed, the status bar follows home_top_view with dark font;
                        // when expanded, it follows home_toobar with light font.
                        ImmersionBar.with(this@HomeFragment).titleBar(R.id.home_top_view).statusBarDarkFont(stateDark).init()
                    }

                } else {
                    if (home_searchview.visibility == View.VISIBLE) {
                        home_searchview.visibility = View.GONE
                        stateDark = false
                        ImmersionBar.with(this@HomeFragment).titleBar(R.id.home_toobar).statusBarDarkFont(stateDark).init()
                    }
                }

                oldVerticalOffset = verticalOffset

            }
        }

    //展示商品列表
    private fun showSortView(list: List<GoodsBean>?, cartList: List<CartGoodsBean>?) {
        // An empty or null goods list leaves the grid as it was.
        if (list.isNullOrEmpty()) {
            return
        }
        // Counts are zeroed first so a goods that left the cart shows 0. Only the first goods with
        // a matching id then takes the cart quantity.
        list.forEach(SortItemReset)

        if (!cartList.isNullOrEmpty()) {
            cartList.forEach {
                val find = list.filter { bean -> bean.goodsId == it.id }
                if (find.isNotEmpty()) {
                    // A null addNum gives 0.
                    find.first().addCartNum = it.addNum?.toInt() ?: 0
                }
            }
        }
        homeSortAdapter.let {
            it.setList(list)
            // The old footer is removed before a new one is inflated, so repeated refreshes keep
            // exactly one footer.
            it.removeAllFooterView()

            LayoutInflater.from(context).inflate(
                R.layout.item_home_foot_view,
                home_bottome_recycle.parent as ViewGroup,
                false
            ).apply {
                it.setFooterView(this)
            }
        }
    }

    //展示顶部运营位
    fun showOperationView(list: List<HomeData>?) {

        // All three header blocks are hidden on every update; each section shows again by its id.
        capsuleView?.visibility = View.GONE
        // OperationViewHandler then handles each HomeData entry, and visibility is restored only
        // for the sections it finds.
        promotionView?.visibility = View.GONE
        anView?.visibility = View.GONE

        list?.apply {
            forEach(OperationViewHandler(this@HomeFragment))
        }
    }

    // 初始化顶部轮播
    fun initBannerData(banner: BannerViewPager<HomeListData, BannerViewHolder>?, data: List<HomeListData>?) {
        // A null banner or null data leaves the banner untouched.
        if (banner == null) {
            return
        }
        if (data == null) return

        banner.apply {
            setIndicatorSliderWidth(DisplayUtils.dp2px(15f))
            setIndicatorHeight(DisplayUtils.dp2px(3f))
            // The rotation interval comes from the first item, defaulting to 5 seconds; for
            // example, a rotationSecond of 3 gives 3000 ms.
            setInterval((data.firstOrNull()?.rotationSecond?.toInt() ?: 5) * 1000)
            adapter = HomeBannerAdapter()
            setOnPageClickListener(BannerPageClickListener(data, this@HomeFragment, this, data))
            // create is called last so it applies the indicator, interval, adapter and click
            // settings set above.
            create(data)
        }
    }

    //店铺变更提示
    fun showUpdateAddressDialog() {
        // The prompt is shown only when the tip flag is unset, the shop dropdown is closed and both
        // a location title and a shop name are cached.
        if (CacheUtil.getTip() || isSelectAddressOpen) {
            return
        }
        if (CacheUtil.getLocation()?.title.isNullOrEmpty()) {
            return
        }
        if (CacheUtil.getShopinfo()?.shopName.isNullOrEmpty()) {
            return
        }
        // Showing the prompt is logged as an event before the dialog is queued.
        pointViewModel.clickEvent(home_address_showtime.first, home_address_showtime.second, home_address_showtime.first)
        UpdateAddressDialog().apply {
            arguments = Bundle().apply {
                putString("address", CacheUtil.getLocation()?.title)
                putString("shop", CacheUtil.getShopinfo()?.shopName)
            }
            DialogManager.addDialog(
                this,
                this@HomeFragment.childFragmentManager
            )
            // Confirming the prompt opens the same shop dropdown as tapping the address.
            setOnUpdateAddressListener {
                showUpdateShopDialog()
            }

        }
    }

    //显示活动弹窗
    fun showActionDialog(popUpVo: PopUpVo) {

        HomeActionDialog().apply {
            arguments = Bundle().apply {
                putString("url", popUpVo.url)
            }
            DialogManager.addDialog(
                this,
                this@HomeFragment.childFragmentManager
            )
            setOnConfigClickListener {
                Logger.d("DialogManager")
                // A null appType becomes -2, which matches no branch in
                // showActionByBannerOrAction, so the button then does nothing.
                showActionByBannerOrAction(popUpVo.appType?.toInt() ?: -2, popUpVo.appId, popUpVo.redirect)
            }

        }
    }

    //加入购物车动画
    fun addCartAction(view: ImageView, imageUrl: String?, width: Float) {
        // With no image there is no animation; otherwise a square of the given width flies from
        // view to AppData.windowView.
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

    fun showBannerDetail(bannerResponse: HomeListData?) {
        bannerResponse?.let {
            // The banner's image url is logged as the event value, with an empty string when it is
            // null.
            pointViewModel.clickEvent(home_banner_click.first, home_banner_click.second, it.imgUrl ?: "")
            showActionByBannerOrAction(it.type, it.appId, it.redirect)
        }
    }

    //type -1路由跳转h5 0系统跳转 1、2小程序跳转 3app内部跳转
    fun showActionByBannerOrAction(type: Int, appId: String?, redirect: String?) {
        var url = redirect ?: ""
        // A redirect shorter than 3 characters becomes empty. For example, "ab" makes type -1 open
        // nothing and type 0 match no route.
        if (redirect == null || redirect.length < 3) {
            url = ""
        }
        when (type) {
            -1 -> {
                if (url.isNotEmpty()) {
                    WebViewActionDialog().apply {
                        arguments = Bundle().apply {
                            putString("webUrl", url)
                        }
                        show(this@HomeFragment.childFragmentManager, "webAction")
                    }
                }
            }
            // Type 0 routes only on the exact strings "app_coupon" and "app_cate"; any other url
            // does nothing.
            0 -> {
                when (url) {
                    "app_coupon" -> {
                        nav().jumpByLogin { showMyCoupon() }
                    }
                    "app_cate" -> {
                        showSortList("-2")
                    }
                }
            }
            // Types 1 and 2 pass the url and appId to MyWeChat.openWxMiniProgram.
            1, 2 -> {
                MyWeChat.run {
                    openWxMiniProgram(url, appId)
                }
            }
            // Type 3 ignores the url and goes to the coupon list through jumpByLogin.
            3 -> {
                nav().jumpByLogin { showMyCoupon() }
            }
        }
    }

    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        // A null location does nothing. Inside apply, this is the TencentLocation, so the listener
        // is removed as this@HomeFragment.
        location?.apply {
            Logger.d("location--->${this}" + " \n $error" + " \n $reason")
            // Only a successful fix with a non-empty name is used. It stops further updates, looks
            // up the shop by longitude and latitude, caches the fix and publishes it as
            // addressInfo.
            if (error == TencentLocation.ERROR_OK && !name.isNullOrEmpty()) {
                mLocationManager?.removeUpdates(this@HomeFragment)
                mViewModel.getShopId(this.longitude, this.latitude)
                val location =
                    Location(this.name, this.address, this.city, this.latitude.toString(), this.longitude.toString(), -1)
                CacheUtil.setCurrentLocation(location)
                eventViewModel.addressInfo.value = location
            } else {
                // Any failed or nameless fix leaves updates running and shows the open-location
                // hint.
                tv_choose_address.text = getString(R.string.text_open_location)
                return
            }
        }
    }

    fun locationPermissionDenied() {
        // The refusal dialog is created once and reused on later refusals.
        if (perDialog == null) {
            perDialog = PermissRefuseDialog(requireContext())
        }
        // With a cached location, the page keeps working from it; otherwise both the address and
        // shop lines ask the user to enable location.
        if (CacheUtil.getLocation() != null) {
            eventViewModel.addressInfo.value = CacheUtil.getLocation()
        } else {
            tv_choose_address.text = getString(R.string.text_open_location)
            shop_name.text = getString(R.string.text_open_location_first)
        }

        // Setting this lets onResume detect a later grant made in system settings.
        hasRefusePermissions = true
        perDialog?.setOnConfigListener {
            // Opens this app's settings page, but only when some activity can handle the intent.
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                data = Uri.fromParts("package", requireContext().packageName, null)
                if (resolveActivity(requireContext().packageManager) != null) {
                    requireContext().startActivity(this)
                }
            }

        }
        perDialog?.show()
    }

}
