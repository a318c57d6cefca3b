/*
 * Shows one shop's details over a Tencent map. The ShopBean arrives in the fragment arguments and
 * is put into the view model's LiveData. The observer binds it, shows the bottom panel and, after
 * 500 ms, draws a marker at the shop and moves the camera there. The map comes from a child
 * SupportMapFragment in initData, and drawMarker dereferences it, so that must run before the
 * delayed drawing. The fragment is also the map's location source, passing Tencent fixes to the
 * map's listener. The info window opens a sheet of external map apps, and the call button opens a
 * sheet that dials the shop.
 */
package com.renronia.www.ui.sotre

import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.gyf.immersionbar.ImmersionBar
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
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
import com.renronia.www.adapter.BottomMapListAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.ShopBean
import com.renronia.www.comment.home_shop_detail_phone_click
import com.renronia.www.databinding.AdapterItemBottomMapTextBinding
import com.renronia.www.databinding.FragmentStoreDetailBinding
import com.renronia.www.dialog.BottomViewListDialog
import com.renronia.www.dialog.MapType
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.showToast
import com.renronia.www.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
class StoreDetailFragment : BaseFragment<StoreDetailModel, FragmentStoreDetailBinding>(),
    LocationSource,
    TencentLocationListener {
    private var isInited = false
    protected var mapUiSettings: UiSettings? = null
    private var isDrawCenterPoint: Boolean = false
    /**
     * Holds the coordinates of the latest marker for reuse by the navigation dialog; each
     * drawMarker call overwrites it.
     */
    private var markerPosition: LatLng? = null // 店铺标记点的位置
    /**
     * Supplied by the map through activate; onLocationChanged pushes converted fixes into it, and
     * deactivate clears it.
     */
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    private var mTencentMap: TencentMap? = null
    private var locationManager: TencentLocationManager? = null
    /**
     * Created eagerly so initLocation can set its interval before activate hands it to
     * requestLocationUpdates.
     */
    private var locationRequest: TencentLocationRequest? = TencentLocationRequest.create()

    companion object{
        // Argument key for the shop; initView casts whatever is stored under it to ShopBean, so
        // any other type there fails the cast.
        const val shopBean = "storeDetailShopBean"
    }

    /**
     * Lazy, so every info window view built by getInfoWindow shares this one listener.
     */
    private val navigateClick: View.OnClickListener by lazy {
        View.OnClickListener {
            showMapListDialog()
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_store_detail
    }

    override fun onStatusUpdate(type: String?, reloadCount: Int, msg: String?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.toobar_title).text =
            getString(R.string.text_store_detail)
        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
            nav().navigateUp()
        }
        // The panel stays invisible until the observer in createObserver receives a non-null bean
        // and shows it.
        beforeDataRendered()
        // If the arguments or this key are missing, mShopBean is never set, so no panel and no
        // marker appear.
        arguments?.get(shopBean)?.let {
            mViewModel.mShopBean.value = it as ShopBean
        }
    }
    private fun beforeDataRendered(){
        requireView().findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.INVISIBLE
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(requireView().findViewById(R.id.include2))
            .statusBarDarkFont(true).init()
    }
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this).titleBar(requireView().findViewById(R.id.include2))
            .statusBarDarkFont(true).init()
    }
    override fun lazyLoadData() {

    }

    override fun initData() {
        super.initData()
        // The map lives in the child fragment with id mapview; if it is not found, mTencentMap
        // stays null and every later ?. call on the map does nothing.
        val mapFragment  = childFragmentManager.findFragmentById(R.id.mapview) as SupportMapFragment?
        mapFragment?.let {
            mTencentMap = it.map
        }
        mapUiSettings = mTencentMap?.uiSettings
        mapUiSettings?.myLocationButtonEnabled = false
        initLocation()
    }

    override fun createObserver() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed, while the bean
        // itself survives in the view model.
        mViewModel.mShopBean.observe(viewLifecycleOwner, Observer {shopBean->
            shopBean?.let {
                requireView().findViewById<ConstraintLayout>(R.id.cl_bottom).visibility = View.VISIBLE
                mDatabind.shopBean = shopBean
                //延时500ms后绘制店铺标记点
                viewLifecycleOwner.lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        delay(500)
                        //绘图的逻辑
                        val latitude = shopBean.latitude!!.toDouble()
                        val longitude = shopBean.longitude!!.toDouble()

                        drawMarker(latitude,longitude,true,true)
                    }
                }
                requireView().findViewById<ImageView>(R.id.iv_btn_call).clickNoNouble {
                    // Only one number is offered; a missing shopTel becomes a single empty entry.
                    showTelListDialog(mutableListOf(shopBean.shopTel ?: ""))
                }
            }
        })
    }

    /**
     * Each row shows a number through the text_cell string with a call icon at its start; a cancel
     * footer closes the sheet, and tapping a row records a click event and dials that number.
     */
    fun showTelListDialog(phones: MutableList<String>){
        val adapter = object : BaseQuickAdapter<String, BaseDataBindingHolder<AdapterItemBottomMapTextBinding>>(R.layout.adapter_item_bottom_map_text,phones) {
            override fun convert(holder: BaseDataBindingHolder<AdapterItemBottomMapTextBinding>, item: String) {
                holder.dataBinding?.apply {
                    tvContent.text = getString(R.string.text_cell,item)
                    val drawableLeft = ContextCompat.getDrawable(requireContext(), R.drawable.ic_baseline_call_18)
                    tvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, null, null, null)
                }
            }
        }
        val bottomCancelView =
            View.inflate(
                requireContext(),
                R.layout.adapter_item_bottom_map_text,
                null
            )
        bottomCancelView.findViewById<TextView>(R.id.tv_content).text = getString(R.string.text_cancle)
        val dialog = BottomViewListDialog(requireContext(), adapter, footerView = bottomCancelView)
        bottomCancelView.clickNoNouble {
            dialog.dismiss()
        }
        // position indexes the same phones list the adapter was built from, so rows and numbers
        // stay aligned.
        adapter.setOnItemClickListener { _, _, position ->
            val phone = phones[position]
            phone?.let {
                // Records the click before dialing, passing the constant's first value twice and
                // its second once.
                pointViewModel.clickEvent(home_shop_detail_phone_click.first,home_shop_detail_phone_click.second,home_shop_detail_phone_click.first)
                Utils.dialPhoneNumber(it)
            }
        }
        dialog.show()
    }

    fun showMapListDialog(){
        // This order sets both the row order in the sheet and the index the click listener reads
        // back.
        val dataList = arrayListOf(MapType.BaiDuMap,MapType.GaoDeMap,MapType.TencentMap)
        val adapter = BottomMapListAdapter()
        adapter.setList(dataList)
        val bottomHeadView =
            View.inflate(
                requireContext(),
                R.layout.adapter_item_bottom_map_text,
                null
            )
        bottomHeadView.findViewById<TextView>(R.id.tv_content).text = getString(R.string.text_select_address)
        val bottomCancelView =
            View.inflate(
                requireContext(),
                R.layout.adapter_item_bottom_map_text,
                null
            )
        bottomCancelView.findViewById<TextView>(R.id.tv_content).text = getString(R.string.text_cancle)
        bottomCancelView.findViewById<TextView>(R.id.tv_content).setTextColor(
            ContextCompat.getColor(requireContext(),R.color.color_666666)
        )
        // The header prompts for a choice and the grey cancel footer only dismisses the sheet.
        val dialog = BottomViewListDialog(requireContext(), adapter, bottomHeadView, bottomCancelView)
        bottomCancelView.clickNoNouble {
            dialog.dismiss()
        }
        adapter.setOnItemClickListener { _, _, position ->
            if(Utils.isPackageInstalled(dataList[position].packageName)){
                val uriTemplate = dataList[position].URI
                // The template is filled in the order latitude, longitude, shop name, so every
                // MapType URI must take its arguments in that order. markerPosition is set only by
                // drawMarker, so before the marker is drawn both coordinates are passed as null.
                val uri = Uri.parse(
                    String.format(
                        uriTemplate,
                        markerPosition?.latitude,
                        markerPosition?.longitude,
                        mViewModel.mShopBean.value?.shopName
                    )
                )
                val intent = Intent(Intent.ACTION_VIEW, uri)
                requireContext().startActivity(intent)
            }else{
                showToast(getString(R.string.text_no_map_app))
            }
        }
        dialog.show()
    }
    /**
     * Each call adds a new marker and records its position in markerPosition. The anchor 0.5, 1.0
     * puts the icon's bottom centre on the coordinate. When asked, it shows the info window and
     * moves the camera to zoom 19, with no tilt or rotation. It returns the marker.
     */
    private fun drawMarker(
        latitude: Double,
        longitude: Double,
        isShowInfoWindow: Boolean = true,
        isMoveCamera: Boolean = false
    ): Marker {
        markerPosition = LatLng(latitude, longitude)
        val mDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_location_in_map)
        val marker = mTencentMap!!.addMarker(
            MarkerOptions(markerPosition!!)
                .icon(mDescriptor)
                .anchor(0.5f, 1.0f)
        )
        if (isShowInfoWindow) {
            // The window's view comes from the InfoWindowAdapter registered in initLocation.
            marker.showInfoWindow()
        }

        val target = LatLng(latitude, longitude)
        val mapStatusUpdate = CameraUpdateFactory.newCameraPosition(
            CameraPosition(
                target,
                19f,
                0f,
                0f
            )
        )
        if (isMoveCamera) {
            mTencentMap?.moveCamera(mapStatusUpdate)
        }
        return marker
    }
    private fun initLocation() {
        locationManager = TencentLocationManager.getInstance(activity)
        // Asks for a fix every 3000 ms once activate subscribes.
        locationRequest?.interval = 3000
        // Makes this fragment the map's location provider, so the map drives activate and
        // deactivate.
        mTencentMap?.setLocationSource(this)
        mTencentMap?.isMyLocationEnabled = false
        val mylocationstyle = MyLocationStyle()
        // 定位蓝点样式类型
        mylocationstyle.myLocationType(1)
        mTencentMap?.setMyLocationStyle(mylocationstyle)
        mTencentMap?.setInfoWindowAdapter(object :TencentMap.InfoWindowAdapter{
            override fun getInfoWindow(marker: Marker): View {
                // A fresh view is inflated per call; without a bound shop the title keeps its
                // layout default.
                val view: View = View.inflate(context, R.layout.navigation_tap, null)
                mDatabind.shopBean?.let {
                    val textView = view.findViewById<TextView>(R.id.tv_title)
                    textView.text = it.shopName
                }
                // The navigation view and a tap anywhere on the window, handled below, both open
                // the same map app sheet.
                view.findViewById<View>(R.id.tv_navigation).setOnClickListener(navigateClick)
                return view
            }

            override fun getInfoContents(marker: Marker) = null

        })
        mTencentMap?.setOnInfoWindowClickListener(object :TencentMap.OnInfoWindowClickListener{
            override fun onInfoWindowClick(marker: Marker) {
                showMapListDialog()
            }

            override fun onInfoWindowClickLocation(width: Int, height: Int, x: Int, y: Int) {

            }

        })
    }

    override fun activate(listener: LocationSource.OnLocationChangedListener?) {
        locationChangedListener = listener
        // Callbacks run on the main looper, so onLocationChanged can call the map's listener
        // directly on the UI thread.
        locationManager?.requestLocationUpdates(
            locationRequest,
            this,
            Looper.getMainLooper()
        )
    }

    override fun deactivate() {
        // Unsubscribing goes through the manager, so it must happen before the reference is
        // cleared.
        locationManager?.removeUpdates(this)
        locationManager = null
        locationRequest = null
        locationChangedListener = null
    }

    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        // Fixes with an error code or no location are dropped, and the map keeps its last reported
        // position.
        if (error == TencentLocation.ERROR_OK && location != null) {
            // The map's listener takes an android Location, so the Tencent fix is copied into one,
            // keeping its provider, coordinates and accuracy.
            val locData = Location(location.provider).apply {
                //设置经度 纬度
                latitude = location.latitude
                longitude = location.longitude
                accuracy = location.accuracy
            }

            //在地点监听回调中添加定位数据
            locationChangedListener?.onLocationChanged(locData)
        }
    }
}
