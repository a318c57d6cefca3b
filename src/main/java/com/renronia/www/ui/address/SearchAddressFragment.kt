/*
 * Lets the user pick an address in a web map location picker and returns the chosen point to the
 * previous screen. initView sets up the WebView and loads the picker with a starting coordinate:
 * the cached location first, then the cached shop coordinates. If neither is cached, it asks for
 * location permissions; once they are granted, one fresh fix is requested and its callback loads
 * the picker. A WebViewClient catches the picker's callback URL, reads the point, name and city
 * from its query, stores them as the navigation result and navigates up. The location manager is
 * kept so that onDestroyView can cancel a pending fix.
 */
package com.renronia.www.ui.address

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.gyf.immersionbar.ImmersionBar
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.renronia.www.R
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.MyAddressBean
import com.renronia.www.databinding.FragmentSearchAddressBinding
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.setNavigationResult
import com.renronia.www.expand.showToast
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger

import java.io.UnsupportedEncodingException

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

/**
 * The fragment is its own location listener and permission callback, so the fix and the permission
 * result both come back to it.
 */
class SearchAddressFragment : BaseFragment<AddressViewModel, FragmentSearchAddressBinding>(),
    TencentLocationListener, EasyPermissions.PermissionCallbacks {

    override fun layoutId(): Int {
        return R.layout.fragment_search_address
    }

    /**
     * Set only in initLocation, so it stays null when a cached coordinate was used and
     * onDestroyView then has nothing to remove.
     */
    private var mLocationManager: TencentLocationManager? = null

    override fun createObserver() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Closing this way leaves no navigation result set.
        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
            nav().navigateUp()
        }
        requireView().findViewById<TextView>(R.id.toobar_title).text =
            getString(R.string.text_search_address)
        //设置顶部图x
        requireView().findViewById<Toolbar>(R.id.toolbar)
            ?.setBackgroundResource(R.mipmap.toobar_top)
        requireView().findViewById<WebView>(R.id.webView)?.isVerticalScrollBarEnabled = true
        requireView().findViewById<WebView>(R.id.webView)?.isHorizontalScrollBarEnabled = false
        // Multiple windows and automatic window opening let the picker's scripts open windows.
        requireView().findViewById<WebView>(R.id.webView)?.settings.apply {
            this?.setRenderPriority(WebSettings.RenderPriority.HIGH) //提高渲染的优先级

            this?.setSupportMultipleWindows(true)
            this?.javaScriptEnabled = true
            this?.javaScriptCanOpenWindowsAutomatically = true
            //是否允许访问文件，默认允许
            this?.allowFileAccess = false
        }
        requireView().findViewById<WebView>(R.id.webView)?.setVerticalScrollbarOverlay(true)//指定的垂直滚动条有叠加样式


        // The URL ends in "coord=", so the "lat,lng" string is appended directly; a cached point
        // 31.2, 121.4 gives "...coord=31.2,121.4".
        val url =
            "https://apis.map.qq.com/tools/locpicker?search=1&type=0&backurl=http://callback&key=YOUR_MAP_KEY&referer=myapp&coordtype=5&coord="
        val location = CacheUtil.getLocation()
        // The cached user location wins over the shop's coordinates, and a null result means
        // neither is cached.
        var latLon = when {
            location != null -> {
                "${location.lat},${location.lng}"
            }
            else -> {
                CacheUtil.getShopinfo()?.let { "${it.latitude},${it.longitude}" }
            }
        }

        // With no coordinate nothing is loaded here; the page is first loaded by onLocationChanged
        // after permission is granted and a fix arrives.
        if (latLon != null) {
            requireView().findViewById<WebView>(R.id.webView)?.loadUrl("$url$latLon")
        } else {
            requirePermission()
        }

        requireView().findViewById<WebView>(R.id.webView)?.webViewClient =
            object : WebViewClient() {

                // Returning true for every URL keeps the WebView from navigating on its own:
                // ordinary URLs are loaded explicitly, and callback URLs are consumed here.
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    if (!url.startsWith("http://callback")) { // 如果不是callback开头的,则正常请求
                        Logger.d(url)
                        view.loadUrl(url)
                    } else { // 如果是callback开头的,可以提取url中的返回值
                        try {
                            val value =
                                Uri.parse(url) //这样获取latng,获取的值会自动进行urldecode。
                            // latng has the form "lat,lng", so "31.23,121.47" splits into lat
                            // "31.23" and lng "121.47".
                            val latng = value.getQueryParameter("latng")
                            val lat = latng?.split(",")?.get(0)
                            val lng = latng?.split(",")?.get(1)
                            val name = value.getQueryParameter("name")
                            val addr = value.getQueryParameter("addr")
                            var cityName = value.getQueryParameter("city")
                            Logger.d("latng = $value")
                            Logger.d("latng = $latng+ ----->$name")
                            // The result is set before navigateUp so it is already stored when the
                            // previous destination resumes; the place name goes into consignee.
                            this@SearchAddressFragment.setNavigationResult(
                                MyAddressBean(
                                    lat = lat,
                                    lng = lng,
                                    consignee = name,
                                    cityname = cityName
                                )
                            )
                            nav().navigateUp()
                        } catch (e: UnsupportedEncodingException) {
                            e.printStackTrace()
                        }
                    }
                    return true
                }
            }
    }

    /**
     * Pads the toolbar below the status bar for the immersive layout.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        //沉浸式状态栏
        ImmersionBar.with(this)
            .titleBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            .init()
    }

    override fun lazyLoadData() {
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
    }

    //定位回调信息
    override fun onLocationChanged(
        location: TencentLocation?,
        errorInfo: Int,
        addInfo: String?
    ) {
        // A failed fix loads the picker without a coordinate.
        val latLon = if (errorInfo == TencentLocation.ERROR_OK) "${location?.latitude.toString()},${location?.longitude.toString()}" else ""
        val url =
            "https://apis.map.qq.com/tools/locpicker?search=1&type=0&backurl=http://callback&key=YOUR_MAP_KEY&referer=myapp&coordtype=5&coord="
        requireView().findViewById<WebView>(R.id.webView)?.loadUrl("$url$latLon")

    }

    /**
     * Called through EasyPermissions after the request in requirePermission; it starts the single
     * location fix.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        Logger.d("onPermissionsGranted ==$requestCode")
        initLocation()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and, once every permission for request code 1 is granted, the
        // @AfterPermissionGranted(1) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * On denial only a toast is shown, so the picker page is never loaded.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        showToast(getString(R.string.text_need_permission))
    }


    override fun onDestroyView() {
        // A fix still pending would call back into the destroyed view.
        mLocationManager?.removeUpdates(this)
        super.onDestroyView()
    }

    //定位
    private fun initLocation() {
        mLocationManager = TencentLocationManager.getInstance(mActivity)
        // A single fresh fix is delivered once to onLocationChanged on the main looper, so that
        // callback can touch the WebView directly.
        mLocationManager?.requestSingleFreshLocation(null, this, Looper.getMainLooper())
    }


    /**
     * Request code 1 matches the request below, so EasyPermissions calls this method again when
     * all of its permissions are granted.
     */
    @AfterPermissionGranted(1)
    private fun requirePermission() {
        Logger.d("requirePermission")
        val permissions = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val permissions29 = arrayOf(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE
        )
        var permission = permissions
        // From Android 10 (API 29), background location and storage are not asked with the
        // others: they cannot be granted in the same request, and a fix needs neither.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permission = permissions29
        }
        // When everything is already granted, the fix starts right away without a dialog.
        if (EasyPermissions.hasPermissions(
                mActivity,
                *permission
            )
        ) {
            initLocation()
        } else {
            EasyPermissions.requestPermissions(
                this,
                getString(R.string.text_need_permission),
                1,
                *permission
            )
        }
    }
}
