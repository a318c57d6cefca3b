/*
 * Checks the frame around the pages. This covers which bottom tabs need login, the cart badge, and
 * the update dialog driven by the server's version block. It also covers taps reaching the
 * server's event count and the loading dialog tied to a running request. Every test grants the
 * non-location permissions in the @Before step and marks the guide as seen before launching as a
 * returning user. The version tests restart the server with an edited seed before the launch.
 */
package com.renronia.www

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.renronia.www.activity.login.LoginActivity
import com.renronia.www.activity.mainactivity.MainActivity
import com.renronia.www.utils.CacheUtil
import com.renronia.www.widget.barge.QBadgeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.net.ServerSocket

/** A2, A4, A5: main tabs, analytics, loading dialog. */
class FrameJobTest : JobTest() {

    @org.junit.Before
    fun grantAll() = grantOthers()

    private fun bottom() = host.find("mainBottom") as BottomNavigationView

    @Test
    fun tabsGateCartOrderMineThroughLoginAndShowTheCartBadge() {
        CacheUtil.setGuide(true)
        launchReturning()
        host.tap("分类")
        assertEquals(R.id.menu_sort, bottom().selectedItemId)
        // Each gated tab must open the login screen. Finishing that screen returns to main before
        // the next tab is tried; Sort opened without login.
        for (tab in listOf("购物车", "订单", "我的")) {
            host.tap(tab)
            assertTrue(tab, host.top is LoginActivity)
            host.top!!.finish(); host.settle(300)
        }
        host.tap("购物车")
        loginOnScreen()
        assertTrue(host.top is MainActivity)
        host.tap("购物车", 2500)
        assertEquals(R.id.menu_cart, bottom().selectedItemId)
        // Walks the bottom bar's view tree one level at a time, ending when a level has no
        // children. It then keeps the single QBadgeView, and single fails if there are none or
        // several.
        val badge = generateSequence(listOf<android.view.View>(bottom())) { l -> l.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null } }
            .flatten().filterIsInstance<QBadgeView>().single()
        // Reads the private badgeNumber field by reflection. After login, the seeded cart must
        // give a shown badge with a count above zero.
        val number = QBadgeView::class.java.getDeclaredField("badgeNumber").apply { isAccessible = true }.getInt(badge)
        assertTrue("badge $number", badge.isShown && number > 0)
        host.tap("我的")
        assertEquals(R.id.menu_me, bottom().selectedItemId)
    }

    private fun restartServerWithVersion(method: String) {
        server.stop()
        val seed = JsonParser.parseString(StandInServer.defaultSeed()).asJsonObject
        // Sets the server's latest version to 2.9.0 with the given method, "remind" or "force".
        // The app shows itself as V2.8.1 on its settings page, so this version is newer.
        seed.getAsJsonObject("version").apply { addProperty("latest", "2.9.0"); addProperty("method", method) }
        server = StandInServer.start(0, seed.toString())
        System.setProperty("app.baseUrl", server.baseUrl())
    }

    @Test
    fun newerVersionShowsTheUpdateDialogWhichForceKeepsOpen() {
        CacheUtil.setGuide(true)
        restartServerWithVersion("remind")
        launchReturning()
        assertTrue(host.texts().containsAll(listOf("发现新版本 V2.9.0", "修复已知问题，提升稳定性", "以后再说")))
        // The remind dialog closes on its later button.
        host.tap("以后再说")
        assertFalse(host.texts().contains("发现新版本 V2.9.0"))
    }

    @Test
    fun forcedUpdateHasNoWayOut() {
        CacheUtil.setGuide(true)
        restartServerWithVersion("force")
        launchReturning()
        // With force, the update button is shown and the later button is not.
        assertTrue(host.texts().contains("立即更新"))
        assertFalse(host.texts().contains("以后再说"))
    }

    @Test
    fun upToDateShowsNoUpdateDialog() {
        CacheUtil.setGuide(true)
        launchReturning()
        assertFalse(host.texts().contains("立即更新"))
    }

    @Test
    fun clicksReachTheAnalyticsServer() {
        CacheUtil.setGuide(true)
        launchReturning()
        // Takes the server's event count before the tap; the tap must raise it.
        val before = server.recordedEvents()
        host.tap("分类")
        assertTrue(server.recordedEvents() > before)
    }

    @Test
    fun loadingDialogShowsWhileARequestRunsAndGoesWhenItEnds() {
        CacheUtil.setGuide(true)
        // A socket that is bound but never accepted from, so the app's first request hangs and the
        // loading dialog stays up. Closing the socket ends the request, and the dialog must then
        // go.
        val silent = ServerSocket(0)
        System.setProperty("app.baseUrl", "http://127.0.0.1:${silent.localPort}/")
        launchReturning()
        assertNotNull(host.find("image_loading"))
        silent.close()
        host.settle(3000)
        assertNull(host.find("image_loading"))
    }
}
