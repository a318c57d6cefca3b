/*
 * Lets the user pick an address either by panning a Tencent map or by keyword search, then returns
 * the choice according to the mode read from the arguments. initView wires the views, both result
 * lists and an embedded city picker. initData takes the map from a child SupportMapFragment and
 * starts location. The first location fix pins a marker to the map's screen centre, and every
 * finished camera move bounces that marker and asks the view model for nearby places. Picking any
 * list item goes through saveAddressInfo, whose view-model results are handled in createObserver
 * before navigating up.
 */
package com.renronia.www.ui.nearby

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.CameraUpdate
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.UiSettings
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.renronia.www.R
import com.renronia.www.adapter.TencentAddressAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.Location
import com.renronia.www.bean.TencentPOIResult
import com.renronia.www.databinding.FragmentNearbyBinding
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.hideSoftKeyboard
import com.renronia.www.expand.init
import com.renronia.www.expand.parseState
import com.renronia.www.expand.setNavigationResult
import com.renronia.www.expand.showSoftKeyboard
import com.renronia.www.expand.showToast
import com.renronia.www.ui.city.SelectCityFragment
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger
import com.renronia.www.widget.ViewUtils

import kotlinx.android.synthetic.main.fragment_nearby.*

import com.renronia.www.expand.setNoDoubleOnItemClickListener

/**
 *@Desc:选址页
 */
class NearbySelectAddrFragment : BaseFragment<NearbySelectAddrModel, FragmentNearbyBinding>(), TencentMap.OnCameraChangeListener, LocationSource, TencentLocationListener {

    /**
     * FROMTYPE is read from the arguments, while ADDRESSINFO and SHOPDATA are the keys under which
     * results are handed back through setNavigationResult.
     */
    companion object {
        const val ADDRESSINFO = "address_info"
        const val FROMTYPE = "from_type"

        const val SHOPDATA = "shop_data"

    }

    /**
     * 0 selects the nearby-address mode; any other value, including null, selects the
     * receive-address mode. The same test chooses both the title and the behaviour of
     * saveAddressInfo.
     */
    private var fromType: Int? = 0;
    /**
     * City passed along with keyword searches; it is seeded from the cached location and replaced
     * by the city picker's result.
     */
    private var mCity: String? = null
    /**
     * Holds the places near the map centre, kept apart from searchAdapter so a search never
     * overwrites the map list.
     */
    private val addressAdapter by lazy {
        TencentAddressAdapter()
    }
    private val searchAdapter by lazy {
        TencentAddressAdapter()
    }
    /** 城市选择*/
    private val cityFragment by lazy {
        SelectCityFragment()
    }
    /**
     * A transaction can be committed only once, and this one is committed once in initView to
     * attach the city picker.
     */
    private val transation by lazy {
        childFragmentManager.beginTransaction()
    }
    /**
     * True while the city picker panel is expanded; every path that hides the panel also resets
     * this flag.
     */
    private var citySpand = false
    /**
     * Place chosen in receive-address mode, held until shopNearInfo reports a shop and then
     * returned under ADDRESSINFO.
     */
    private var mAddress: TencentPOIResult? = null

    override fun initView(savedInstanceState: Bundle?) {

        // getInt returns 0 when the key is absent, so fromType is null only when there is no
        // arguments bundle at all.
        fromType = arguments?.getInt(FROMTYPE)
        mDatabind.vm = mViewModel

        initToobar()
        addEditListener()
        recycle_view.init(LinearLayoutManager(requireContext()), addressAdapter)
        search_recycle_view.init(
            LinearLayoutManager(requireContext()),
            searchAdapter
        )
        // commitAllowingStateLoss does not throw if the state was already saved; afterwards only
        // the container's visibility is toggled.
        transation.add(R.id.containe_select_city, cityFragment).commitAllowingStateLoss()
        // Toggles the picker. Opening it also hides the search list, and citySpand is flipped
        // after the branch so it matches the new state.
        ll_select_city.clickNoNouble {
            if (citySpand) {
                hideCityFragment()
            } else {
                Logger.d("cityFragment show")
                containe_select_city.visibility = View.VISIBLE
                containe_select_city.requestFocus()
                arrow_city.setImageResource(R.mipmap.arrow_select_up)
                search_recycle_view.visibility = View.GONE
            }
            citySpand = !citySpand
        }
        // 地址列表点击
        addressAdapter.setNoDoubleOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as TencentPOIResult
            saveAddressInfo(item)
        }
        // 搜索地址点击
        searchAdapter.setNoDoubleOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as TencentPOIResult
            saveAddressInfo(item)
        }
        // 城市选择回调
        cityFragment.setOnResultListener {
            hideCityFragment()
            citySpand = false
            mCity = it
            select_city.text = it
            select_address_edit.requestFocus()
            showSoftKeyboard(requireActivity())
        }
    }

    /**
     * 保存选择的位置信息
     */
    private fun saveAddressInfo(item: TencentPOIResult) {
        // For example, with fromType 1 the shop lookup runs and the item is stored for the later
        // result. With fromType 0 a Location is published, its title falling back to the address
        // when the title is empty and its coordinates converted to strings. Note that the
        // view-model calls take longitude before latitude.
        if (fromType == null || fromType != 0) {
            mViewModel.getShopNearInfo(item.location.lng, item.location.lat)
            mAddress = item;
        } else {
            mViewModel.getNearFirstShop(item.location.lng, item.location.lat)
            val city = item.ad_info?.city
            val title = if(item.title.isEmpty()) item.address else item.title
            val address = item.address
            val lat = item.location.lat.toString()
            val lng = item.location.lng.toString()
            val addressInfo = Location(title, address, city, lat, lng)
            eventViewModel.addressInfo.value = addressInfo
        }
    }

    /**
     * This does not reset citySpand, so every caller sets it to false itself.
     */
    private fun hideCityFragment() {
        containe_select_city.visibility = View.GONE
        arrow_city.setImageResource(R.mipmap.arrow_select)
    }

    private fun addEditListener() {
        select_address_cancel.clickNoNouble {
            select_address_edit.text.clear()
        }
        search_cancle.clickNoNouble {
            select_address_edit.text.clear()
            hideSoftKeyboard(requireActivity())
        }
        // Returning false leaves the editor's default action handling in place. An empty keyword
        // only shows a hint toast and does not search.
        select_address_edit.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val keyword = select_address_edit.text.toString()
                hideCityFragment()
                citySpand = false
                if (keyword.isEmpty()) {
                    showToast(getString(R.string.text_hind_search_address))
                } else {
                    mViewModel.addressSearch(keyword, mCity)
                    hideSoftKeyboard(requireActivity())
                }
            }
            false
        }
        // Only gaining focus is handled; losing focus does not bring the map back here.
        select_address_edit.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                container_mapview.visibility = View.GONE
                search_recycle_view.visibility = View.VISIBLE
                hideCityFragment()
                citySpand = false
            }
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(include2).statusBarDarkFont(true).init()
    }

    /**
     * The same immersion bar setup is repeated here so the white title bar and dark status text
     * return when the page resumes.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).titleBar(include2).statusBarDarkFont(true).init()
    }

    override fun initData() {
        super.initData()
        // If no map fragment is found, mTencentMap stays null and the null-safe calls below and in
        // initLocation do nothing.
        val mapFragment =
            childFragmentManager.findFragmentById(R.id.mapview) as SupportMapFragment?
        if (mapFragment != null) {
            mTencentMap = mapFragment.map
        }
        mapUiSettings = mTencentMap?.uiSettings
        mapUiSettings?.isMyLocationButtonEnabled = true
        // Must run after mTencentMap is set, because it registers the location source and camera
        // listener on that map.
        initLocation()
    }

    private fun initToobar() {
        toobar_cancle.clickNoNouble {
            select_address_edit.clearFocus()
            hideSoftKeyboard(requireActivity())
            nav().navigateUp()
        }
        include2.setBackgroundColor(Color.WHITE)
        if (fromType == null || fromType != 0) {
            toobar_title.text = getString(R.string.text_select_receive_address)
        } else {
            toobar_title.text = getString(R.string.text_near_address)
        }
    }

    override fun lazyLoadData() {
        // Starts with the cached current city, so searches are limited to it before the user picks
        // another.
        CacheUtil.getCurrentLocation()?.let {
            Logger.d("it--->$it")
            mCity = it.city
            select_city.text = it.city
        }
    }

    override fun createObserver() {
        // Fills the map list from result.pois whenever nearby places arrive.
        mViewModel.tencentPOIList.observe(viewLifecycleOwner, {
            addressAdapter.setList(it.result?.pois)
        })
        mViewModel.mSearchAddress.observe(viewLifecycleOwner, {
            searchAdapter.setList(it.data)
            // The list is set first, and the empty view is added only when the data is null or
            // empty.
            if (it.data == null || it.data.isEmpty()) {
                searchAdapter.setEmptyView(ViewUtils.getEmptyView(requireActivity(), search_recycle_view))
            }
        })
        mViewModel.shopInfo.observe(viewLifecycleOwner, {
            // parseState receives only the success handler here. A null bean is ignored; otherwise
            // the shop is returned under SHOPDATA, published on eventViewModel, and the page
            // closes.
            parseState(it, { bean ->
                if (bean != null) {
                    setNavigationResult(bean, SHOPDATA)
                    eventViewModel.shopinfo.value = bean
                    nav().navigateUp()
                }
            })

        })
        mViewModel.shopNearInfo.observe(viewLifecycleOwner, {
            // A null shop only shows a toast and the page stays open. Otherwise mAddress, if set,
            // is returned before navigating up.
            parseState(it, { bean ->
                if (bean == null) {
                    showToast(getString(R.string.shop_not_find))
                } else {
                    if(mAddress != null) {
                        setNavigationResult(mAddress!!, ADDRESSINFO)
                    }
                    nav().navigateUp()
                }
            })
        })
    }

    private var locationManager: TencentLocationManager? = null
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    private var markerPosition: LatLng? = null
    private var mTencentMap: TencentMap? = null
    /**
     * Created eagerly, configured in initLocation and cleared in deactivate.
     */
    private var locationRequest: TencentLocationRequest? = TencentLocationRequest.create()
    protected var mapUiSettings: UiSettings? = null
    private var animator: ValueAnimator? = null
    private var isDrawCenterPoint = false
    private var centerMarker: Marker? = null
    /**
     * Screen pixel at the map's centre where centerMarker is pinned; the bounce animation offsets
     * Y from this value.
     */
    private var fixingCenterX = 0
    private var fixingCenterY = 0

    /**
     * 绘制覆盖物
     */
    private fun drawMarker(lat: Double, lng: Double, isShowInfoWindow: Boolean = true): Marker {
        markerPosition = LatLng(lat, lng)
        //标注图标
        val descriptor =
            BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_center_map)
        //添加水滴标注
        val mMarker: Marker = mTencentMap!!.addMarker(
            MarkerOptions(markerPosition!!).icon(descriptor)
                .anchor(0.5f, 1f)
        )
        if (isShowInfoWindow) mMarker.showInfoWindow()

        val mCenterPoint = LatLng(lat, lng)
        val update: CameraUpdate =
            CameraUpdateFactory.newCameraPosition(CameraPosition(mCenterPoint, 19f, 0f, 0f))
        mTencentMap?.moveCamera(update)

        return mMarker
    }

    /**
     * setLocationSource(this) makes the map call activate and deactivate. The single fresh request
     * gives a quick first fix on the main thread, and continuous updates every 3000 ms start in
     * activate.
     */
    private fun initLocation() {
        locationManager = TencentLocationManager.getInstance(activity)
        locationRequest?.setInterval(3000)
        locationRequest?.setAllowDirection(true)
        locationRequest?.setIndoorLocationMode(true)
        mTencentMap?.setLocationSource(this)
        mTencentMap?.setMyLocationEnabled(true) // 可触发定位并显示当前位置
        val myLocationStyle = MyLocationStyle()
        myLocationStyle.myLocationType(1)
        mTencentMap?.setMyLocationStyle(myLocationStyle)
        // 地图拖动监听回调
        mTencentMap?.setOnCameraChangeListener(this)
        locationManager?.requestSingleFreshLocation(null, this, Looper.getMainLooper()) //主线程回调
        createAnim()
    }

    override fun onCameraChange(cameraPosition: CameraPosition) {

    }

    /**
     * Runs each time the map stops moving. Because the marker is pinned at screen centre, the
     * camera target is the point under the marker. For example, a target of 31.2, 121.5 queries
     * "31.2,121.5".
     */
    override fun onCameraChangeFinished(cameraPosition: CameraPosition) {
        Log.d(
            "",
            "经纬度：" + cameraPosition.target.latitude + "," + cameraPosition.target.longitude + ";" + "zoom：" + cameraPosition.zoom
        )
        animator?.start()
        getNearAddress(
            cameraPosition.target.latitude.toString(),
            cameraPosition.target.longitude.toString()
        )
    }

    /**
     * The animation runs from 0 to 20 over 500 ms. Each frame lifts the marker by the current
     * value above the centre, so with fixingCenterY 800 it rises to 780. When the animation ends
     * or is cancelled, the marker snaps back to 800.
     */
    private fun createAnim() {
        val interpolator = AccelerateDecelerateInterpolator()
        animator = ValueAnimator.ofInt(0, 20)
        animator?.duration = 500
        animator?.interpolator = interpolator
        animator?.addUpdateListener {
            val value = it.animatedValue as Int
            centerMarker?.setFixingPoint(fixingCenterX, fixingCenterY - value)
        }
        animator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                //恢复Marker
                centerMarker?.setFixingPoint(fixingCenterX, fixingCenterY)
            }

            override fun onAnimationCancel(animation: Animator?) {
                //恢复Marker
                centerMarker?.setFixingPoint(fixingCenterX, fixingCenterY)
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

        })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_nearby
    }

    /**
     * Keeps the map's listener so onLocationChanged can forward fixes to it, and starts periodic
     * updates with locationRequest.
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        locationChangedListener = listener
        locationManager?.requestLocationUpdates(
            locationRequest,
            this,
            Looper.getMainLooper()
        ) //主线程回调
    }

    /**
     * Because the manager and request become null, a later activate call requests nothing until
     * initLocation runs again.
     */
    override fun deactivate() {
        locationManager?.removeUpdates(this)
        locationManager = null
        locationRequest = null
        locationChangedListener = null
    }

    /**
     * The view model receives a single "lat,lng" string with latitude first.
     */
    fun getNearAddress(lat: String, lng: String) {
        mViewModel.getNearAddress("$lat,$lng")
    }

    override fun onLocationChanged(
        tencentLocation: TencentLocation?,
        status: Int,
        desc: String?
    ) {
        // Only fixes with status ERROR_OK are used. Any other status, or a null location, leaves the map
        // and marker untouched.
        if (tencentLocation != null && status == TencentLocation.ERROR_OK) {
            // The Tencent fix is copied into an android.location.Location, with direction used as
            // the bearing, for the map's listener that draws the current-position dot.
            val location = android.location.Location(tencentLocation.provider)
            location.latitude = tencentLocation.latitude
            location.longitude = tencentLocation.longitude
            location.accuracy = tencentLocation.accuracy
            location.bearing = tencentLocation.direction.toFloat()
            locationChangedListener?.onLocationChanged(location)
            val lat = location.latitude
            val lng = location.longitude
            drawCenterMarker(lat, lng)
        }
    }

    /**
     * isDrawCenterPoint ensures only the first fix creates the marker; later fixes move just the
     * position dot. The pin point is half the map size, so a 1080×1600 map gives (540, 800), or 0
     * when the map is null.
     */
    private fun drawCenterMarker(lat: Double?, lng: Double?) {
        if (lat == null || lng == null) return
        if (!isDrawCenterPoint) {
            isDrawCenterPoint = true
            centerMarker = drawMarker(lat, lng, false)
            centerMarker?.let {
                fixingCenterX = mTencentMap?.mapWidth?.div(2) ?: 0
                fixingCenterY = mTencentMap?.mapHeight?.div(2) ?: 0
                it.setFixingPoint(fixingCenterX, fixingCenterY)
                it.isFixingPointEnable = true

            }
        }
    }

    /**
     * Status updates from the location service are ignored.
     */
    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
    }
}
