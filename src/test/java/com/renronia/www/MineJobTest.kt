/*
 * Tests the Mine page after phone login and what each of its entries opens. Assertions cover the
 * nav destination name, shown texts, toasts and the URL loaded by the top web view. openMine
 * launches, logs in if the login form shows, and lands on Mine. mine() is called after every back,
 * because back can leave another tab shown. seed() must run before openMine so the launch meets
 * the edited server. viewsIn walks a window's view tree, and webUrl and inTop use it to reach web
 * views and picker widgets in dialogs.
 */
package com.renronia.www

import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renronia.www.activity.login.LoginActivity
import com.renronia.www.utils.CacheUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import java.time.Duration

/** J1-J13: the Mine page after login and what its entries open. A tall screen shows the whole page. */
@Config(qualifiers = "w400dp-h1200dp")
class MineJobTest : JobTest() {

    /** Restarts the stand-in server with a changed copy of the seed, before the app starts. */
    private fun seed(change: (JsonObject) -> Unit) {
        server.stop()
        val s = JsonParser.parseString(StandInServer.defaultSeed()).asJsonObject.also(change)
        server = StandInServer.start(0, s.toString())
        System.setProperty("app.baseUrl", server.baseUrl())
    }

    private fun openMine(): AppHost {
        launchReturning().tap("我的", 2000)
        if (host.find("edit_phone") != null) loginOnScreen()
        return mine()
    }

    /** Back on the main screen: shows the Mine tab again if another tab is shown. */
    private fun mine(): AppHost {
        if (host.find("user_info") == null) host.tap("我的", 2000)
        return host.settle(1000)
    }

    /**
     * Returns the resource entry name of nav_host's current destination in the top activity, such
     * as orderFragment, to compare with destination names.
     */
    private fun screen(): String {
        val a = host.top as AppCompatActivity
        val nav = (a.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
        return a.resources.getResourceEntryName(nav.currentDestination!!.id)
    }

    /**
     * Goes through the back dispatcher, so fragment back callbacks run as on a real back press,
     * then waits for the pop.
     */
    private fun back() {
        (host.top as AppCompatActivity).onBackPressedDispatcher.onBackPressed()
        host.settle(1500)
    }

    /** The page loaded by the top-most web view shown. */
    private fun webUrl() = host.windows().reversed().firstNotNullOf { viewsIn<WebView>(it).lastOrNull() }.let { shadowOf(it).lastLoadedUrl ?: "" }

    private fun text(id: String) = (host.find(id) as TextView).text.toString()

    @Test
    fun j1MineShowsHeaderCountsBadgesServicesAndBanner() {
        seed { s ->
            val u = s.getAsJsonArray("users")[0].asJsonObject
            // Adds to the first user a copy of their first order with status 1 and daysAgo 0. The
            // page must count it as the one order awaiting payment.
            val paid = u.getAsJsonArray("orders")[0].asJsonObject
            u.getAsJsonArray("orders").add(paid.deepCopy().apply { addProperty("status", 1); addProperty("daysAgo", 0) })
        }
        openMine()
        val texts = host.texts()
        // The texts are passed as the message so a failure shows what was on screen.
        assertTrue(texts.toString(), texts.containsAll(listOf("小明", "138****0001", "银卡会员", "200.00", "3", "520")))
        assertEquals("0", text("user_packet_value"))
        assertEquals("1", text("bage_will_pay"))
        // There is no order to deliver, so that badge view must not be found at all.
        assertEquals(null, host.find("bage_will_distribution"))
        assertTrue(texts.containsAll(listOf("充值", "券包", "积分商城", "积分抽奖", "安全中心", "客服中心", "设置", "地址管理")))
        assertTrue(host.find("banner_image") != null)
    }

    @Test
    fun j2OrderShortcutsOpenOrdersAtTheirTab() {
        openMine()
        // Each shortcut must open the order screen at its pager index: all orders at 0, then to
        // pay, to deliver and to pick up at 1 to 3.
        for ((label, tab) in listOf("待付款" to 1, "待配送" to 2, "待自提" to 3, "全部订单" to 0)) {
            host.tap(label, 2500)
            assertEquals(label, "orderFragment", screen())
            assertEquals(label, tab, (host.find("view_page") as ViewPager).currentItem)
            back(); mine()
        }
    }

    @Test
    fun j3ToJ6EntriesOpenTheirScreens() {
        openMine()
        // Recharge and coupons are each reached from two labels, so each destination is expected
        // twice.
        for ((label, dest) in listOf("售后" to "refundFragment", "余额" to "rechargeFragment", "充值" to "rechargeFragment",
                "优惠券" to "couponMyListFragment", "券包" to "couponMyListFragment", "红包" to "envelopeFragment")) {
            host.tap(label, 2500)
            assertEquals(label, dest, screen())
            back(); mine()
        }
    }

    @Test
    fun j7MemberCodeShowsCodeAndBalanceAndRefreshes() {
        openMine().tap("会员码", 2500)
        val code = text("code_nub")
        // The member code is 88 followed by 16 digits.
        assertTrue(code, code.matches(Regex("88\\d{16}")))
        assertTrue(text("my_money"), text("my_money").contains("200"))
        // Moves the server's clock on by 1 and idles the main looper past 61 seconds so the page's
        // timed refresh runs. The code must then differ.
        server.advanceClock(1)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        host.settle(2500)
        assertNotEquals(code, text("code_nub"))
        host.tap("cancel")
        // After cancel, the code view must be gone.
        assertEquals(null, host.find("code_nub"))
    }

    @Test
    fun j8j9PointsShopAndDrawOpenTheWebPagesWhenSwitchedOn() {
        openMine().tap("积分商城", 2500)
        assertEquals("shopDetailWebFragment", screen())
        // The points shop loads an h5 page with the session token, from=1 and source=shopping. The
        // draw page is told apart by source=draw.
        assertTrue(webUrl(), webUrl().contains("h5/points?token=${CacheUtil.getToken()}&from=1&source=shopping"))
        back(); mine().tap("积分抽奖", 2500)
        assertEquals("shopDetailWebFragment", screen())
        assertTrue(webUrl(), webUrl().contains("&source=draw"))
    }

    @Test
    fun j8j9SwitchedOffGivesRedeemScreenAndNoDraw() {
        seed { s ->
            s.getAsJsonObject("switch").getAsJsonObject("app").entrySet().forEach { it.value.asJsonObject.addProperty("switch", false) }
        }
        openMine()
        assertFalse(host.texts().contains("积分抽奖"))
        host.tap("积分兑换", 2500)
        assertEquals("redeemFragment", screen())
    }

    @Test
    fun j10CustomerServiceEndsAtTheChatStandIn() {
        openMine().tap("客服中心")
        // The customer-service entry ends at a toast.
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun j11BannerTapOpensTheWebDialog() {
        openMine().tap("banner_image", 2500)
        assertTrue(webUrl(), webUrl().endsWith("h5/about"))
    }

    @Test
    fun j12ProfileNameSexBirthdayAreSavedOnTheServer() {
        openMine().tap("user_info", 2500)
        assertTrue(host.texts().containsAll(listOf("小明", "先生", "1990-05-01", "13800000001")))
        host.tap("my_name")
        (host.find("edit_username") as EditText).setText("阿明同学写得太长了")
        host.tap("config")
        // A nine-character name is refused with a toast about the seven-character limit.
        assertEquals("名字不能超过七个字", ShadowToast.getTextOfLatestToast())
        host.tap("my_name")
        (host.find("edit_username") as EditText).setText("阿明")
        host.tap("config", 3000)
        host.tap("my_sex")
        // Picks index 1 in the sex picker, which reads back as 女士 after saving.
        inTop<android.widget.NumberPicker>().value = 1
        host.tap("OK", 3000)
        host.tap("my_birthday")
        // DatePicker months count from 0, so month 1 reads back as 02 in the saved birthday.
        inTop<android.widget.DatePicker>().updateDate(2000, 1, 29)
        host.tap("确定", 3000)
        back(); mine()
        // Back on Mine the saved name shows, and reopening the profile must show the saved sex and
        // birthday.
        assertEquals("阿明", text("user_name"))
        host.tap("user_info", 2500)
        assertEquals("女士", text("user_sex"))
        assertEquals("2000-02-29", text("user_birthday"))
    }

    /**
     * Collects every view of type T under root, one tree level at a time; generateSequence ends at
     * the first level with no children.
     */
    private inline fun <reified T : android.view.View> viewsIn(root: android.view.View): List<T> = generateSequence(listOf(root)) { l ->
        l.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null }
    }.flatten().filterIsInstance<T>().toList()

    /** The first view of type T in the top window (a picker dialog). */
    private inline fun <reified T : android.view.View> inTop(): T = viewsIn<T>(host.windows().last()).first()

    @Test
    fun j13SettingsPagesUpdateCacheAndCloseAccount() {
        // Makes the server's latest version 2.9.0, newer than the V2.8.1 the settings page shows,
        // so checking for updates opens the update dialog.
        seed { it.getAsJsonObject("version").addProperty("latest", "2.9.0") }
        openMine().tap("设置", 2500)
        assertTrue(host.texts().contains("当前版本 V2.8.1"))
        val pages = listOf("关于我们", "用户协议", "隐私政策").map { row ->
            host.tap(row, 2500)
            // With its page open, each row's text must appear exactly twice.
            assertTrue(row, host.texts().count { it == row } == 2)
            // Records the top web view's URL before the page is closed.
            webUrl().also { host.tap("toobar_cancle") }
        }
        // The three pages must have loaded three distinct http URLs.
        assertEquals(pages.toString(), 3, pages.filter { it.startsWith("http") }.toSet().size)
        host.tap("检查更新", 2500)
        assertTrue(host.texts().toString(), host.texts().any { it.contains("修复已知问题") })
        // Sends back-key down and up (action 0 then 1, key code 4) to the top window to dismiss
        // the update dialog.
        host.windows().last().let { w -> w.dispatchKeyEvent(android.view.KeyEvent(0, 4)); w.dispatchKeyEvent(android.view.KeyEvent(1, 4)) }
        host.settle(500)
        host.tap("清除缓存")
        assertEquals("缓存已清除", ShadowToast.getTextOfLatestToast())
        host.tap("注销账号")
        // Closing the account offers a phone call.
        assertTrue(host.texts().containsAll(listOf("拨打电话")))
    }

    @Test
    fun j13LogOutGoesToLoginWithTheSessionCleared() {
        // Logging out must land on login with the session and the cached user cleared.
        openMine().tap("设置", 2500).tap("退出登录", 3000)
        assertTrue(host.top is LoginActivity)
        assertFalse(CacheUtil.isLogin())
        assertEquals(null, CacheUtil.getUser())
    }

    @Test
    fun j12AvatarFromAlbumIsCroppedUploadedAndSaved() {
        // Choosing from the album must start an ACTION_PICK for a result.
        openMine().tap("user_info", 2500).tap("my_head").tap("从相册选择")
        val activity = shadowOf(host.top)
        val pick = activity.nextStartedActivityForResult
        assertEquals(android.content.Intent.ACTION_PICK, pick.intent.action)
        val ctx = host.top!!
        // Writes an 8×8 JPEG into the external cache and turns it into a content URI through the
        // app's file provider, as a gallery reply would carry.
        val photo = java.io.File(ctx.externalCacheDir, "photo.jpg")
        photo.outputStream().use { android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        val uri = androidx.core.content.FileProvider.getUriForFile(ctx, "com.renronia.www.fileProvider", photo)
        // Delivering the pick result must start a crop for a result, whose output extra names the
        // file the crop writes.
        activity.receiveResult(pick.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(uri))
        host.settle(500)
        val crop = activity.nextStartedActivityForResult
        assertEquals("com.android.camera.action.CROP", crop.intent.action)
        val out = crop.intent.getParcelableExtra<android.net.Uri>("output")!!
        // Copying the photo to that path plays the crop step. The crop result must then lead to an
        // upload and a cached avatar URL under upload/files/.
        photo.copyTo(java.io.File(out.path!!))
        activity.receiveResult(crop.intent, android.app.Activity.RESULT_OK, null)
        host.settle(3000)
        back(); mine()
        assertTrue(CacheUtil.getUser()!!.avatarUrl!!, CacheUtil.getUser()!!.avatarUrl!!.contains("upload/files/"))
    }

    @Test
    fun j12CameraPhotoIsCroppedAfterTheScreenIsRecreated() {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        openMine().tap("user_info", 2500).tap("my_head").tap("拍照")
        // Drains every activity started for a result and keeps the single image-capture one;
        // single fails if there are none or several.
        val shot = generateSequence { shadowOf(host.top).nextStartedActivityForResult }.toList()
            .single { it.intent.action == android.provider.MediaStore.ACTION_IMAGE_CAPTURE }
        // Recreates the top activity before the camera replies and delivers the result to the new
        // instance, which must still go on to the crop.
        val main = host.controllers.last { it.get() === host.top }.recreate()
        host.settle(2000)
        shadowOf(main.get()).callOnActivityResult(shot.requestCode, android.app.Activity.RESULT_OK, null)
        host.settle(500)
        assertEquals("com.android.camera.action.CROP", shadowOf(main.get()).nextStartedActivityForResult.intent.action)
    }
}
