/*
 * Lets the user choose an address from three sources: a keyword search inside a chosen city,
 * places near their own position, and their saved addresses. initView wires the views and reads
 * the shared eventViewModel and the cached position. Searches and nearby lookups go through
 * mViewModel, and the LiveData watched in createObserver fills the three adapters. A pick writes
 * to eventViewModel and the cache, then asks the view model for a shop. A refresh asks for
 * location permissions, starts location updates, stops them after the first named fix, and re-runs
 * the nearby lookup; citySpand tracks whether the child city picker covers the address list.
 */
package com.renronia.www.ui.selectaddress

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.tencent.lbssearch.TencentSearch
import com.tencent.lbssearch.`object`.param.Geo2AddressParam
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.renronia.www.R
import com.renronia.www.activity.login.LoginActivity
import com.renronia.www.adapter.MySelectAddressAdapter
import com.renronia.www.adapter.TencentAddressAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.BuriedPointViewModel
import com.renronia.www.bean.Location
import com.renronia.www.bean.MyAddressBean
import com.renronia.www.bean.TencentPOIAddress
import com.renronia.www.bean.TencentPOIResult
import com.renronia.www.comment.home_location_myaddress
import com.renronia.www.comment.home_location_search
import com.renronia.www.comment.home_location_stop
import com.renronia.www.databinding.FragmentSelectAddressBinding
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.getNavigationResult
import com.renronia.www.expand.hideSoftKeyboard
import com.renronia.www.expand.init
import com.renronia.www.expand.showSoftKeyboard
import com.renronia.www.expand.showToast
import com.renronia.www.ui.city.SelectCityFragment
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger
import com.renronia.www.widget.ViewUtils

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

import com.renronia.www.expand.setNoDoubleOnItemClickListener

/**
 * The fragment is its own location listener and permission callback, so fixes and permission
 * outcomes arrive in the overrides below.
 */
class SelectAddressFragment : BaseFragment<SelectAddressViewModel, FragmentSelectAddressBinding>(),
    TencentLocationListener, EasyPermissions.PermissionCallbacks {

    private var footView:View?=null
    private var getMoreView:TextView?=null


    /**
     * Built on first access, which happens when initView binds it to the search result list.
     */
    private val addressSearchResultAdapter: TencentAddressAdapter by lazy {
        TencentAddressAdapter(type = 0)
    }
    /**
     * Internal rather than private, so other code in the module can reach it.
     */
    internal val mNearAddressAdapter: TencentAddressAdapter by lazy {
        TencentAddressAdapter(arrayListOf())
    }
    internal val mAddressAdapter: MySelectAddressAdapter by lazy {
        MySelectAddressAdapter(arrayListOf())
    }
    /**
     * One instance is added once and then only shown or hidden, so the picker keeps its state
     * between openings.
     */
    private val cityFragment: SelectCityFragment by lazy {
        SelectCityFragment()
    }
    /**
     * A new transaction on each use: the add below, and each show and hide, commit their own.
     */
    private val transation: FragmentTransaction
        get() = childFragmentManager.beginTransaction()
    private var isSpand: Boolean = false
    /**
     * True while the city picker covers the address list. The select_city click flips it; a picked
     * city, a search or the search cancel button resets it to false.
     */
    private var citySpand: Boolean = false
    /**
     * The user's own position. It is read from the cache at start, replaced by each named fix, and
     * used when the "my address now" row is tapped.
     */
    private var currentAddress: Location? = null
    internal var myAddressList: List<MyAddressBean>? = null

    /**
     * Stays null until every requested permission is held, so the removeUpdates calls are skipped
     * before then.
     */
    private var mLocationManager: TencentLocationManager? = null
    /**
     * Built once in initView; it is attached again each time the nearby list is refilled.
     */
    private var addrssFootView: View? = null
    /**
     * Text of the last search submitted from the keyboard.
     */
    var search: String? = null



    /**
     * Runs against a created view, since every lookup here uses requireView.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        initToobar()
        // If an address was already chosen, the header shows its title through the format string
        // and its city. mCity is seeded too, so later searches stay within that city.
        eventViewModel.addressInfo.value?.run {
            requireView().findViewById<TextView>(R.id.current_address).text =
                String.format(getString(R.string.text_has_select_address), this.title)
            requireView().findViewById<TextView>(R.id.select_city).text = this.city
            mCity = this.city
            Logger.d("it--->${this}")
        }

        // If nothing is cached, the "my address now" row and the nearby list stay empty until a
        // refresh gets a fix.
        currentAddress=CacheUtil.getCurrentLocation()

        Logger.d("currentAddress====>$currentAddress")
        // Starts the nearby lookup from the cached position, passing the coordinates as strings
        // with latitude first.
        currentAddress?.run {
            requireView().findViewById<TextView>(R.id.my_address_now).text = title
            //搜索周边地址
            getNearAddress("$lat", "$lng")

        }

        // The spinning icon is stopped by onLocationChanged or by onPermissionsDenied.
        requireView().findViewById<TextView>(R.id.reset_location).clickNoNouble {
            requireView().findViewById<ImageView>(R.id.image_refresh)
                .startAnimation(
                    AnimationUtils.loadAnimation(requireContext(), R.anim.anim_rotate_close))
            requirePermission()
        }

        // Makes the own position the chosen address. It clears any saved-address choice and caches
        // the position, then requests the nearest shop with longitude before latitude. addressInfo
        // is set directly while the other two use postValue, so addressInfo observers are notified
        // before the posted values arrive.
        requireView().findViewById<TextView>(R.id.my_address_now).clickNoNouble() {
            this.currentAddress?.run {
                eventViewModel.mAddrss.postValue(null)
                eventViewModel.type.postValue(0)
                CacheUtil.setCurrentLocation(this)
                mViewModel.getNearFirstShop(this.lng, this.lat)
                eventViewModel.addressInfo.value = this
            }
        }

        addEditListener()

        requireView().findViewById<RecyclerView>(R.id.address_search_result).init(
            LinearLayoutManager(mActivity),
            addressSearchResultAdapter,
            true
        )
        requireView().findViewById<RecyclerView>(R.id.select_address_mine).init(
            LinearLayoutManager(mActivity),
            mAddressAdapter, false
        )

        requireView().findViewById<RecyclerView>(R.id.select_address_near).init(
            LinearLayoutManager(mActivity),
            mNearAddressAdapter, false
        )
        // A search hit and a nearby place are handled the same way, through saveAddressInfo.
        addressSearchResultAdapter.setNoDoubleOnItemClickListener { adapter, view, position ->
            val data =
                adapter.getItem(position) as TencentPOIResult

            saveAddressInfo(data)
        }

        mNearAddressAdapter.setNoDoubleOnItemClickListener { adapter, view, position ->
            val data =
                adapter.getItem(position) as TencentPOIResult
            saveAddressInfo(data)
        }
        // A saved address is stored in mAddrss and used for a shop lookup by its coordinates and
        // city. Unlike the other picks, addressInfo is not changed here.
        mAddressAdapter.setNoDoubleOnItemClickListener { adapter, view, position ->
            pointViewModel.clickEvent(
                home_location_myaddress.first,
                home_location_myaddress.second,
                home_location_myaddress.first
            )
            val data =
                adapter.getItem(position) as MyAddressBean
            eventViewModel.mAddrss.value = data
            mViewModel.getLocatorShop(data.longitude, data.latitude, data.city, true)
        }

        requireView().findViewById<TextView>(R.id.toobar_action).clickNoNouble(toobarActionClick(this))

        // The footer is created against the nearby list, but it is attached only when nearby data
        // arrives in createObserver.
        requireView().findViewById<RecyclerView>(R.id.select_address_near).let{
            addrssFootView = ViewUtils.getAddressfootView(requireActivity(), it, null)
        }
        addrssFootView?.clickNoNouble {
            // Opens the nearby address screen with from_type 0.
            nav().navigate(R.id.action_mainfragment_to_NearbySelectAddrFragment, bundleOf("from_type" to 0))
        }


        // The isAdded check keeps the same instance from being added a second time.
        if (!cityFragment.isAdded) transation.add(R.id.containe_select_city, cityFragment).commitAllowingStateLoss()

        // Toggles the picker. Opening it hides the address list and flips the arrow; closing it
        // goes through hideCityFragment. citySpand is inverted after either branch.
        requireView().findViewById<TextView>(R.id.select_city).clickNoNouble {
            if(citySpand){
                hideCityFragment()
            }else{
                Logger.d("cityFragment show")
                requireView().findViewById<NestedScrollView>(R.id.container_address).visibility=View.GONE
                requireView().findViewById<FrameLayout>(R.id.containe_select_city).visibility=View.VISIBLE
                requireView().findViewById<ImageView>(R.id.arrow_city).setImageResource(R.mipmap.arrow_select_up)
                transation.show(cityFragment).commitAllowingStateLoss()
            }
            citySpand=!citySpand
        }

        // An empty or null result is ignored and the picker stays open. Otherwise the picker
        // closes, mCity changes, and focus plus the keyboard move to the search field, ready for a
        // search in the new city.
        cityFragment.setOnResultListener { it ->
            if (it.isNullOrEmpty()) return@setOnResultListener
            citySpand = false
            requireView().findViewById<FrameLayout>(R.id.containe_select_city).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.container_address).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.arrow_city).setImageResource(R.mipmap.arrow_select)
            mCity = it
            requireView().findViewById<TextView>(R.id.select_city).text = it
            requireView().findViewById<EditText>(R.id.select_address_edit).requestFocus()
            showSoftKeyboard(requireActivity())
        }
    }

    /**
     * Restores the address list and hides the picker, but leaves citySpand unchanged; each caller
     * resets it.
     */
    private fun hideCityFragment(){
        requireView().findViewById<FrameLayout>(R.id.containe_select_city).visibility= View.GONE
        requireView().findViewById<NestedScrollView>(R.id.container_address).visibility=View.VISIBLE
        requireView().findViewById<ImageView>(R.id.arrow_city).setImageResource(R.mipmap.arrow_select)

        transation.hide(cityFragment).commitAllowingStateLoss()
    }

    /**
     * Turns a search or nearby place into the chosen address. The shop lookup takes longitude
     * first.
     */
    private fun saveAddressInfo(data: TencentPOIResult) {
        eventViewModel.mAddrss.postValue(null)
        eventViewModel.type.postValue(0)
        mViewModel.getNearFirstShop(data.location.lng, data.location.lat)
        // The title falls back to the address when the place has none: a title of "" with address
        // "X Road 1" gives title "X Road 1". The city is null when ad_info is missing, and
        // coordinates are stored as text.
        val location = Location(
            if (data.title.isEmpty()) data.address else data.title,
            data.address,
            data.ad_info?.city,
            "${data.location.lat}",
            "${data.location.lng}",
            type = -2
        )
        // Uses setLocation, while tapping the own position uses setCurrentLocation.
        CacheUtil.setLocation(location)
        eventViewModel.addressInfo.value = location


    }

    override fun onResume() {
        super.onResume()
        // Marks the start of the stay for the event tracking.
        pointViewModel.setResumeTick(this::class)
    }

    override fun onStop() {
        super.onStop()
        // Reports the stay against the tick taken in onResume, tagged with home_location_stop.
        pointViewModel.getLingeringTick(this::class, home_location_stop)
    }


    /**
     * 初始化自定义的toobar
     */
    private fun initToobar() {
        requireView().findViewById<TextView>(R.id.toobar_title).text =
            getString(R.string.text_select_address)
        // As an ARGB int, -0x1 is 0xFFFFFFFF, which is opaque white.
        requireView().findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(-0x1)
        requireView().findViewById<TextView>(R.id.toobar_action).text =
            getString(R.string.text_add_address)
        requireView().findViewById<TextView>(R.id.toobar_action).setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_31CF6E
            )
        )

        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble() {
            // The close icon returns to the previous destination.
            nav().navigateUp()
        }
    }




    /**
     * 搜索
     */
    private fun addEditListener() {

        // The field starts without focus, so top_info stays visible and the cancel button stays
        // hidden until the user taps it.
        requireView().findViewById<EditText>(R.id.select_address_edit).clearFocus()

        //清除搜索
        requireView().findViewById<ImageView>(R.id.select_address_cancel).clickNoNouble {
            // Clears only the typed text; results already shown stay.
            requireView().findViewById<EditText>(R.id.select_address_edit).text.clear()
        }

        // Undoes everything gaining focus did, and also closes the city picker and the keyboard.
        requireView().findViewById<TextView>(R.id.search_cancle).clickNoNouble {
            hideCityFragment()
            citySpand = false
            requireView().findViewById<EditText>(R.id.select_address_edit).text.clear()
            hideSoftKeyboard(requireActivity())
            requireView().findViewById<EditText>(R.id.select_address_edit).clearFocus()
            requireView().findViewById<LinearLayout>(R.id.top_info).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.search_cancle).visibility=View.GONE
        }

        // Only gaining focus is handled. Losing focus restores nothing, so the cancel button is
        // the way back.
        requireView().findViewById<EditText>(R.id.select_address_edit).onFocusChangeListener  = View.OnFocusChangeListener{ _, hasFocus ->
            if(hasFocus){
                requireView().findViewById<TextView>(R.id.search_cancle).visibility=View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.top_info).visibility = View.GONE
            }
        }

        //搜索
        requireView().findViewById<EditText>(R.id.select_address_edit).setOnEditorActionListener { v, actionId, event ->
            if (actionId == IME_ACTION_SEARCH) {
                // Each search key press is logged, even when the field is empty.
                pointViewModel.clickEvent(
                    home_location_search.first,
                    home_location_search.second,
                    home_location_search.first
                )
                search = requireView().findViewById<EditText>(R.id.select_address_edit).text.toString()

                hideCityFragment()
                citySpand = false
                // Empty input only shows a hint toast; no search is sent and the keyboard stays
                // open.
                if (search.isNullOrEmpty()) {
                    showToast(getString(R.string.text_hind_search_address))
                } else {
                    // mCity may still be null if no address or city was ever chosen.
                    mViewModel.addressSearch(search!!, mCity)
                    hideSoftKeyboard(requireActivity())
                }
            }
            // Returning false lets the default editor handling run as well.
            return@setOnEditorActionListener false
        }

    }

    /**
     * The city that bounds keyword searches. It comes from the chosen address or from the city
     * picker.
     */
    private var mCity: String? = null


    override fun lazyLoadData() {
        // Logged-in users get their saved addresses loaded. Others get an empty view that opens
        // login with request code 88.
        if (CacheUtil.isLogin()) {
            mViewModel.getMyAddress()
        } else {
            mAddressAdapter.setEmptyView(ViewUtils.getEmptyViewCenter(requireActivity(),
                requireView().findViewById<RecyclerView>(R.id.select_address_mine), getString(R.string.text_has_not_login)).also {
                    it.clickNoNouble {
                        startActivityForResult(Intent(requireContext(), LoginActivity::class.java), 88)
                    }
            })

        }
        try {
            // Results left by screens opened from here: "address" reloads the saved list, and
            // "shop_data" closes this screen. Any exception from these lookups is caught and
            // ignored.
            val addressResult = getNavigationResult("address")
            addressResult?.observe(viewLifecycleOwner, Observer {
              mViewModel.getMyAddress()
            })
            val shopResult = getNavigationResult("shop_data")
            shopResult?.observe(viewLifecycleOwner, Observer {
                nav().navigateUp()
            })
        } catch (e: Exception) {
        }


    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.d("requestCode --- $requestCode--->resultCode--->$resultCode")
        super.onActivityResult(requestCode, resultCode, data)
        // Only the result code is checked, so any launch that returns RESULT_OK reloads the saved
        // list.
        if (resultCode == Activity.RESULT_OK) {
            mViewModel.getMyAddress()
        }
    }

    override fun createObserver() {

        mViewModel.mSearchAddress.observe(viewLifecycleOwner, Observer<TencentPOIAddress> {
            // The empty view is set only when the list has no data.
            addressSearchResultAdapter.setList(it.data)

            if (it.data.isNullOrEmpty()) {
                addressSearchResultAdapter.setEmptyView(ViewUtils.getEmptyView(requireActivity(),
                    requireView().findViewById<RecyclerView>(R.id.address_search_result)))
            }
        })
        mViewModel.tencentPOIList.observe(viewLifecycleOwner, Observer<TencentPOIAddress> {
            // The pois come from the nested result, which may be null.
            mNearAddressAdapter.setList(it.result?.pois)

            // The footer is added again after each refill of the nearby list.
            addrssFootView?.let{ mNearAddressAdapter.setFooterView(it) }
        })

        mViewModel.mAddressData.observe(viewLifecycleOwner,addressDataObserver(this))

        mViewModel.shopInfo.observe(viewLifecycleOwner, shopInfoObserver(this))

        mViewModel.mShopList.observe(viewLifecycleOwner, shopListObserver(this))
    }

    /**
     * 获取周边地址
     * @param lat String?
     * @param lng String?
     */
    fun getNearAddress(lat: String?, lng: String?) {
        // Joins the coordinates as "lat,lng"; for example, "31.2" and "121.5" become "31.2,121.5".
        mViewModel.getNearAddress("$lat,$lng")
    }

    /**
     * 使用poi接口获取周边的poi
     */
    fun getNearAddressPoi(lat: String?, lng: String?) {
        if (lat == null || lng == null) return
        TencentSearch(requireContext()).apply {
            // Asks for first-page points near the coordinate: page size 4, radius 5000, policy 2.
            geo2address(
                Geo2AddressParam(
                    LatLng(
                        lat.toDouble(),
                        lng.toDouble()
                    )
                )
                    .getPoi(true)
                    .setPoiOptions(
                        Geo2AddressParam.PoiOptions()
                            .setPageIndex(1).setPageSize(4).setRadius(5000).setPolicy(2)
                    ),
                nearAddressPoiListener()
            )
        }
    }

    override fun onRequestPermissionsResult( requestCode: Int,  permissions: Array<String>,  grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the outcome to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and re-runs the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions, grantResults, this)
    }
    override fun initImmersionBar() {
        super.initImmersionBar()
        // The bar is kept clear of the title, and the status bar uses dark icons on this light
        // toolbar.
        ImmersionBar.with(this)
            .titleBar(R.id.toobar_title)
            .statusBarDarkFont(true)
            .init()
    }

    /**
     * Request code 1 matches the one passed to requestPermissions below, so EasyPermissions calls
     * this method again once every requested permission is granted.
     */
    @AfterPermissionGranted(1)
    fun requirePermission() {
        // From Android Q, background location and storage are not asked with the others: they
        // cannot be granted in the same request, and a fix needs neither.
        val permissions=if(Build.VERSION.SDK_INT <Build.VERSION_CODES.Q){
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
        }else {
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_PHONE_STATE
            )
        }
        // Updates start only when every permission in the list is held.
        if (EasyPermissions.hasPermissions(mActivity, *permissions)) {
            mLocationManager = TencentLocationManager.getInstance(mActivity)
            // Asks for fixes at administrative-area level every 2000 ms with GPS allowed. They
            // continue until a named fix arrives or the view is destroyed.
            mLocationManager?.requestLocationUpdates(TencentLocationRequest.create().apply {
                setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA)
                setInterval(2000L)
                setAllowGPS(true)
            }, this@SelectAddressFragment)

        } else {
            // Shows the rationale string and uses request code 1, which ties back to the
            // annotation above.
            EasyPermissions.requestPermissions(this, getString(R.string.text_need_permission), 1, *permissions)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Without permission no fix will come, so the refresh spin is stopped here.
        requireView().findViewById<ImageView>(R.id.image_refresh).clearAnimation()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Nothing is started here; updates begin when the annotated method runs again.
        Logger.d("onPermissionsGranted ==$requestCode")
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
        Logger.d("onStatusUpdate = $name")
    }

    override fun onLocationChanged(tencentLocation: TencentLocation?, error: Int, reson: String?) {
        requireView().findViewById<ImageView>(R.id.image_refresh).clearAnimation()
        if(mDatabind==null) return
        // A failed fix changes nothing, and updates keep running.
        if (error == TencentLocation.ERROR_OK) {
            // A fix without a name is dropped and updates continue, so another try comes about
            // every 2000 ms.
            if (tencentLocation?.name.isNullOrEmpty()) return
            Logger.d("location--->$tencentLocation")
            // Updates stop once a named fix is found, so the list refreshes once per tap.
            mLocationManager?.removeUpdates(this)
            tencentLocation?.run {

                // The fix is held in memory only; it reaches the cache only if the user taps the
                // "my address now" row.
                val location = Location(name, address, city, "$latitude", "$longitude", -1)

                requireView().findViewById<TextView>(R.id.my_address_now).text = name
                currentAddress=location
                getNearAddress("$latitude", "$longitude")
            }
        }

    }



    override fun onDestroyView() {
        // Updates still running (no named fix yet) would call back into the destroyed view.
        mLocationManager?.removeUpdates(this)
        super.onDestroyView()
    }

    override fun layoutId(): Int = R.layout.fragment_select_address
}
