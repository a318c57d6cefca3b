/*
 * Drives the app as a user under Robolectric through AppHost: each test logs in, taps views by
 * text or id name, and checks the shown texts and toasts against the StandInServer's data.
 * Location fixes come from the location.* system properties, which are set before the tap that
 * reads them.
 */
package com.renronia.www

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import android.os.Looper
import java.time.Duration
import org.robolectric.Shadows.shadowOf

import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J14-J19: safety centre, reset pay password, address book, add/edit address, pick addresses. */
@Config(qualifiers = "w400dp-h1200dp")
class AccountJobTest : JobTest() {
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun seen(vararg t: String) = host.seen(*t)

    /** A pause as a user makes before tapping the same button again (its double-tap guard is 500 ms). */
    private fun pause() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /**
     * The first tap on 我的 reaches the login screen; after login, 我的 is tapped again to show its
     * page.
     */
    private fun openMine(): AppHost {
        launchReturning().tap("我的", 2500)
        loginOnScreen()
        return host.tap("我的", 2500)
    }

    @Test
    fun resetPayPasswordNeedsMatchingPasswordsThenSubmits() {
        openMine().tap("安全中心").tap("修改密码", 2500)
        seen("修改支付密码", "13800000001")
        host.tap("tvGetCode")
        // The regex accepts any label from 50 to 59 seconds, because the settle after the tap runs
        // the countdown down.
        assertTrue(host.texts().any { it.matches(Regex("5\\d秒后重新获取")) })
        assertFalse(host.find("tvGetCode")!!.isEnabled)
        // The !! fails the test if the server issued no code for this phone.
        host.type("verifycode", server.verifyCode("13800000001")!!)
        host.type("edit_password", "123456").type("edit_password_config", "654321").tap("确定")
        assertEquals("两次输入的密码不一致", toast())
        // Without pause(), the second tap on 确定 would land inside the double-tap guard and be
        // ignored.
        host.type("edit_password_config", "123456").also { pause() }.tap("确定", 2500)
        seen("安全中心", "修改密码")
        assertFalse("修改支付密码" in host.texts())
    }

    @Test
    fun addressBookEditsAndDeletesAfterConfirm() {
        openMine().tap("地址管理", 2500)
        seen("收货地址管理", "  上海博物馆3号门", "  上海中心大厦20楼前台")
        host.tap("编辑", 2500)
        seen("编辑地址")
        assertEquals("小明", (host.find("user_name") as EditText).text.toString())
        host.type("user_name", "老王").tap("保存地址", 2500)
        seen("收货地址管理", "老王")
        host.tap("删除")
        seen("确定删除该地址吗？")
        host.tap("确定", 2500)
        assertFalse("老王" in host.texts())
        // One of the two seeded addresses is left, so one 删除 button remains.
        assertEquals(1, host.texts().count { it == "删除" })
    }

    @Test
    fun newAddressWithAreaFromMapIsListed() {
        openMine().tap("地址管理", 2500).tap("add_address", 2500)
        seen("新增地址")
        host.tap("保存地址")
        assertEquals("请输入收货人姓名", toast())
        host.type("user_name", "小李").type("user_phone", "13911112222")
        host.tap("user_address_area", 3000).tap("大世界", 3000)
        seen("新增地址", "大世界")
        host.tap("女士", 300).type("user_address_detail", "5楼").tap("公司", 300).tap("保存地址", 3000)
        // The listed address joins the area and the detail: 大世界 plus 5楼 gives "  大世界5楼".
        seen("收货地址管理", "小李", "  大世界5楼")
    }

    @Test
    fun homeLocationSearchesInAPickedCityAndPickGetsTheNearestShop() {
        openCart().tap("分类", 3000).tap("address", 2500).tap("切换地址", 3000)
        seen("选择收货地址", "人民广场", "  上海博物馆3号门", "来福士广场")
        host.tap("select_city", 1500).tap("杭州", 1500)
        seen("杭州")
        (host.find("select_address_edit") as EditText).apply { setText("西湖"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // Lets the search request reach the server and its answer render before the results are
        // checked.
        host.settle(2500)
        seen("杭州", "西湖断桥", "杭州市西湖区北山街")
        host.tap("西湖断桥", 3000)
        seen("西湖断桥", "杭州武林店为您服务")
    }

    /** J19 from the sort tab's address header. */
    private fun selectAddress() = openCart().tap("分类", 3000).tap("address", 2500).tap("切换地址", 3000)

    /**
     * Presses the keyboard's search action on the field, then waits for the answer.
     */
    private fun search(text: String) {
        (host.find("select_address_edit") as EditText).apply { setText(text); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        host.settle(2500)
    }

    @Test
    fun relocateTakesTheNewFixAndLeavingBeforeANamedFixEndsTheUpdates() {
        selectAddress()
        // Location is allowed, storage is not: Android 13 and later grant it to no app.
        System.setProperty("location.lat", "31.2320"); System.setProperty("location.lng", "121.4730")
        System.setProperty("location.name", "来福士广场")
        host.tap("reset_location", 2500)
        assertEquals("来福士广场", (host.find("my_address_now") as TextView).text.toString())
        // With the name cleared, the second relocate is still waiting for a named fix when the
        // screen is left.
        System.clearProperty("location.name")
        pause(); host.tap("reset_location", 1000)
        host.tap("toobar_cancle", 5000)
        assertFalse("选择收货地址" in host.texts())
    }

    @Test
    fun offlineSearchAndRelocateKeepTheAppRunning() {
        selectAddress()
        // Uncaught exceptions on the main thread are collected instead of ending the run, so a
        // crash shows up as a failed assertion.
        val crashes = mutableListOf<Throwable>()
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            // Stopping the server makes the relocate and search requests fail, as they would
            // offline.
            server.stop()
            host.tap("reset_location", 2500)
            search("西湖")
            assertEquals(listOf<Throwable>(), crashes)
            seen("选择收货地址")
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
    }
}
