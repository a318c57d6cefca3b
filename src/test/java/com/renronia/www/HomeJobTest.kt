/*
 * Covers the home page. This includes the guide overlay and the location request that follows it,
 * the shop picked from the location fix and the no-shop overlay. It also covers the home sections
 * and pull refresh, the shop-change pop-up, and entries that need login. home() is the common
 * start: other permissions granted, setGuide and setNoTip set, a returning launch, and the pop-up
 * ad closed by cancel. page() reads the fragment the main nav host shows, which is how tests check
 * where a tap led. Some tests move the location fix through system properties or restart the
 * server with an edited seed, both before the launch.
 */
package com.renronia.www

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.Settings
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.renronia.www.activity.login.LoginActivity
import com.renronia.www.ui.coupon.CouponMyListFragment
import com.renronia.www.ui.search.SearchFragment
import com.renronia.www.ui.selectaddress.SelectAddressFragment
import com.renronia.www.ui.shopDetail.ShopDetailWebFragment
import com.renronia.www.utils.CacheUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.server.StandInServer

/** H1-H13: the home page. */
@Config(qualifiers = "w360dp-h1400dp")
class HomeJobTest : JobTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A returning user who has seen the guide and granted every permission; the pop-up ad closed. */
    private fun home(): AppHost {
        grantOthers()
        CacheUtil.setGuide(true)
        CacheUtil.setNoTip(true)
        launchReturning()
        return host.tap("cancel")
    }

    /**
     * Takes the first NavHostFragment of the top activity and returns its child manager's primary
     * navigation fragment, the page shown. The top activity must be a FragmentActivity.
     */
    private fun page() = (host.top as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().first().childFragmentManager.primaryNavigationFragment

    /**
     * Checks that the last permission request included coarse location, then answers it. AppHost
     * must report that a request was pending.
     */
    private fun answerPermissions(grant: Boolean) {
        assertTrue(shadowOf(host.top!!).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.ACCESS_COARSE_LOCATION))
        assertTrue(host.answerPermissions(grant))
    }

    @Test
    fun guideOverlayThenPermissionThenFixShowsAddressShopAndShopChangedDialog() {
        launchReturning()
        // Without setGuide the overlay shows first. Tapping it stores the guide flag, and the
        // location request follows.
        assertTrue(host.texts().contains("点击任意处关闭"))
        host.tap("点击任意处关闭")
        assertTrue(CacheUtil.hasGuide())
        answerPermissions(true)
        // If the shop-changed dialog text is not found yet, cancel is tapped to close the view
        // covering it.
        if (host.find("服务门店已更新") == null) host.tap("cancel")
        assertTrue(host.texts().containsAll(listOf("人民广场", "人民广场店为您服务", "服务门店已更新", "人民广场店")))
    }

    @Test
    fun refusedLocationOffersSettingsAndRestartsOnReturn() {
        // Denies both location permissions, so refusing the request leads to the settings offer.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        CacheUtil.setGuide(true)
        launchReturning()
        answerPermissions(false)
        assertTrue(host.texts().containsAll(listOf("开启定位", "去设置")))
        // Registers an activity for the app-details settings intent so the settings button can
        // start it. Robolectric only records the start.
        val settings = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.packageName, null))
        shadowOf(app.packageManager).addResolveInfoForIntent(settings, ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "settings"; name = "Settings" } })
        host.find("去设置")!!.performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        // Granting location and then pausing and resuming the top activity plays a return from
        // settings. The settings offer must then go and the nearest shop show.
        host.controllers.last().pause().resume()
        host.settle(3000)
        assertFalse(host.texts().contains("去设置"))
        assertTrue(host.texts().contains("人民广场店为您服务"))
        host.tap("address", 3000).tap("陆家嘴店").tap("确定", 3000)
        // After switching to the second shop, another pause and resume must keep that shop rather
        // than the one nearest the fix.
        host.controllers.last().pause().resume()
        host.settle(3000)
        assertTrue(host.texts().contains("陆家嘴店为您服务"))
    }

    @Test
    fun locationAndPhoneAllowedWithoutStorageStillFindTheShop() {
        // Android 13 and later grant storage to no app, and background location only on its own.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        CacheUtil.setGuide(true)
        CacheUtil.setNoTip(true)
        launchReturning()
        // Only phone state is added to the fine and coarse location that JobTest grants; the shop
        // must still be found.
        assertTrue(host.texts().contains("人民广场店为您服务"))
    }

    @Test
    fun farAwayShowsNoShopOverlayWhichLeadsToSelectAddress() {
        // Replaces JobTest's fix near the seeded shops with one far away, before the launch.
        System.setProperty("location.lat", "39.9")
        System.setProperty("location.lng", "116.4")
        home()
        assertTrue(host.texts().contains("附近暂无门店"))
        // The no-shop overlay leads to address selection.
        host.tap("containe_no_shop")
        assertTrue(page() is SelectAddressFragment)
    }

    @Test
    fun homeShowsItsSectionsPopUpAndRefreshStops() {
        grantOthers()
        CacheUtil.setGuide(true)
        CacheUtil.setNoTip(true)
        launchReturning()
        // The pop-up ad's image is checked before cancel closes it.
        assertNotNull(host.find("action_image"))
        host.tap("cancel")
        assertTrue(host.texts().containsAll(listOf("满59元免配送费，新用户领券立减10元", "新鲜水果", "时令蔬菜")))
        assertEquals("苹果", (host.find("search_word") as TextView).text)
        assertTrue(host.find("item_goods_name") != null)
        val refresh = host.find("swipeRefresh") as SmartRefreshLayout
        // Starts a refresh with no delay. Once the requests settle, the layout must be back at
        // RefreshState.None, so a refresh that never finishes fails here.
        refresh.autoRefresh(0)
        host.settle(3000)
        assertEquals(RefreshState.None, refresh.state)
    }

    @Test
    fun emptyMainBannerBlockStillShowsHome() {
        server.stop()
        val seed = JsonParser.parseString(StandInServer.defaultSeed()).asJsonObject
        // Empties the items of the first home block. The shop line, notice and categories must
        // still show.
        seed.getAsJsonArray("home")[0].asJsonObject.add("items", JsonArray())
        server = StandInServer.start(0, seed.toString())
        System.setProperty("app.baseUrl", server.baseUrl())
        home()
        assertTrue(host.texts().containsAll(listOf("人民广场店为您服务", "满59元免配送费，新用户领券立减10元", "新鲜水果")))
    }

    @Test
    fun changeShopPopUpSwitchesTheShop() {
        home().tap("address", 3000)
        host.tap("陆家嘴店").tap("确定", 3000)
        assertTrue(host.texts().contains("陆家嘴店为您服务"))
    }

    @Test
    fun changeShopPopUpListsDeliveryShopsWhenNoneOffersPickUp() {
        server.stop()
        // String.replace turns off every selfPick flag written with exactly that spacing in the
        // seed text. The pop-up must then list delivery shops and still switch.
        server = StandInServer.start(0, StandInServer.defaultSeed().replace("\"selfPick\": true", "\"selfPick\": false"))
        System.setProperty("app.baseUrl", server.baseUrl())
        home().tap("address", 3000)
        host.tap("陆家嘴店").tap("确定", 3000)
        assertTrue(host.texts().contains("陆家嘴店为您服务"))
    }

    @Test
    fun searchBarOpensSearchWithTheHintWord() {
        home().tap("ll_search")
        assertTrue(page() is SearchFragment)
        // The search field's hint carries the home search word, 苹果 in the seed.
        assertEquals("苹果", (host.find("search_content") as EditText).hint)
    }

    @Test
    fun memberCodeAndCouponsAskForLoginFirst() {
        // The member code opens login first, and after login it must be tapped again.
        home().tap("qr_code")
        assertTrue(host.top is LoginActivity)
        loginOnScreen()
        host.tap("qr_code", 3000)
        assertTrue((host.find("code_nub") as TextView).text.isNotBlank())
        assertTrue((host.find("my_money") as TextView).text.contains("200"))
        // cancel closes the member-code view before the coupon entry is tapped.
        host.tap("cancel").tap("home_coupon")
        assertTrue(page() is CouponMyListFragment)
    }

    @Test
    fun categoryTapOpensSortWithThatCategory() {
        home().tap("时令蔬菜", 3000)
        assertEquals(R.id.menu_sort, (host.find("mainBottom") as BottomNavigationView).selectedItemId)
        assertTrue(host.texts().contains("时令蔬菜"))
    }

    @Test
    fun popUpTapOpensTheWebDialogAndAnnouncementTheCoupons() {
        grantOthers()
        CacheUtil.setGuide(true)
        CacheUtil.setNoTip(true)
        // Here the pop-up ad stays open. Without login the announcement opens login, and finishing
        // it returns to home with the ad still there.
        launchReturning().tap("announcement")
        assertTrue(host.top is LoginActivity)
        host.top!!.finish(); host.settle(300)
        host.tap("action_image")
        // Tapping the ad image must open a second window that holds a toolbar.
        assertTrue(host.windows().size == 2 && host.find("toolbar") != null)
    }

    @Test
    fun plusAddsToCartAfterLoginAndPictureOpensDetail() {
        home().tap("item_add_cart")
        assertTrue(host.top is LoginActivity)
        loginOnScreen()
        // Reads the shown count before the tap, taking a missing count view as 0. The add must
        // raise it by one, so the first add shows 1.
        val count = (host.find("item_count") as TextView?)?.text?.toString()?.toInt() ?: 0
        host.tap("item_add_cart", 3000)
        assertEquals(count + 1, (host.find("item_count") as TextView).text.toString().toInt())
        // The goods picture opens the detail web page.
        host.tap("item_goods_pic", 3000)
        assertTrue(page() is ShopDetailWebFragment)
    }
}
