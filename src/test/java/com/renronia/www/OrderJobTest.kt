/*
 * Adds tab and seen helpers to AppHost, then drives the order list, order detail and refund
 * screens. withOrders restarts the server with extra orders added to the seed. It must run before
 * openOrders, because it also resets the base URL the app reads. openOrders starts as a returning
 * user, logs in when the orders tab shows the phone field, and ensures the pager is visible. Tests
 * then switch status tabs with tab and check the visible texts with seen.
 */
package com.renronia.www

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.content.ClipboardManager
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import org.junit.Test
import standin.server.StandInServer

/** Taps the tab [title] of the shown tab bar and lets the pager's scroll run its frames (drawn here). */
fun AppHost.tab(title: String): AppHost {
    // Depth-first list of a view and all its descendants: for a group with children A and B it
    // gives [group, A's subtree, B's subtree].
    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
    // Throws if tabLayout is absent or no TextView in it has exactly this title.
    var v: View? = all(find("tabLayout")!!).first { it is TextView && it.text == title }
    // The label itself may not take clicks, so this climbs to the nearest clickable ancestor.
    while (!v!!.isClickable) v = v.parent as View
    v.performClick()
    // Three rounds of settle(400) plus a screenshot let the pager scroll advance frame by frame.
    // Each round overwrites the same target/frame.png.
    repeat(3) { settle(400).screenshot(File("target/frame.png")) }
    return settle(1500)
}

/**
 * Passes only if every given text is among the visible texts; on failure the message lists
 * everything visible.
 */
fun AppHost.seen(vararg t: String) = texts().let { s -> assertTrue("$s", t.all { it in s }) }

/** L1-L2, D2-D3, R1-R3: orders, order detail, refunds. */
class OrderJobTest : JobTest() {

    /** Restarts the server with extra orders for 13800000001: [status, dealType] pairs, made now. */
    private fun withOrders(vararg orders: Pair<Int, Int>) {
        // The old server is stopped before a new one starts with the changed seed.
        server.stop()
        val seed = JsonParser.parseString(StandInServer.defaultSeed()).asJsonObject
        // The extra orders go to the first user of the default seed.
        val list = seed.getAsJsonArray("users")[0].asJsonObject.getAsJsonArray("orders")
        // Each pair becomes an order made today with the same shop, address, pay type and two
        // goods lines; only status and dealType vary.
        orders.forEach { (status, deal) ->
            list.add(JsonParser.parseString("""{"shop":1,"dealType":$deal,"address":0,"payType":3,"status":$status,"daysAgo":0,
                "lines":[{"goods":101,"num":3},{"goods":104,"num":1}]}""") as JsonObject)
        }
        // The base URL is set again from the new server, since the app reads it from this
        // property.
        server = StandInServer.start(0, seed.toString())
        System.setProperty("app.baseUrl", server.baseUrl())
    }

    private fun openOrders(): AppHost {
        launchReturning().tap("订单", 2000)
        // Tapping the orders tab may land on the login form instead. After logging in, the tab is
        // tapped again if the pager view_page is still missing.
        if (host.find("edit_phone") != null) loginOnScreen()
        if (host.find("view_page") == null) host.tap("订单", 2000)
        return host.settle(2000)
    }


    private fun tab(title: String) = host.tab(title)
    private fun seen(vararg t: String) = host.seen(*t)
    /**
     * Counts the adapter's loaded data, not laid-out children, so rows scrolled off screen still
     * count.
     */
    private fun rows() = ((host.find("recycle_view") as RecyclerView).adapter as BaseQuickAdapter<*, *>).data.size

    /** Back from a pushed screen to the orders page, at the tab [title]. */
    private fun backToOrders(title: String) = host.tap("toobar_cancle", 2000).tap("订单", 2000).also { tab(title) }

    @Test
    fun ordersTabsFilterByStatusAndPagingStops() {
        // Twelve orders are added. The assertions expect a first page of 10 rows, 14 after the
        // next page loads, and no growth after that.
        withOrders(1 to 1, 3 to 2, *Array(10) { 4 to 1 })
        openOrders()
        assertEquals(10, rows())
        (host.find("recycle_view") as RecyclerView).scrollToPosition(10)
        host.settle(2500)
        assertEquals(14, rows())
        (host.find("recycle_view") as RecyclerView).scrollToPosition(14)
        host.settle(2000)
        assertEquals(14, rows())
        seen("No more data")
        // Only one added order has status 1, so this tab is expected to hold exactly one row.
        tab("待支付")
        assertEquals(1, rows())
        seen("待支付", "立即支付", "取消订单")
        tab("待自提")
        seen("待自提", "查看核销码")
    }

    @Test
    @Config(qualifiers = "h1400dp")
    fun rowActionsPayCancelCodeAndOrderAgain() {
        withOrders(1 to 1, 3 to 2)
        openOrders()
        tab("待支付").tap("立即支付", 3000)
        seen("订单详情", "等待付款", "去支付")          // the Alipay stand-in answers unpaid
        backToOrders("待支付").tap("取消订单", 3000)
        // Cancelling the only unpaid order leaves that tab empty.
        assertEquals(0, rows())
        tab("待自提").tap("查看核销码", 3000)
        assertTrue(host.texts().any { it.startsWith("核销码：") })
        backToOrders("全部").tap("再来一单", 3000)
        seen("购物车")
        // The cart reached through order-again shows the toolbar back button.
        assertTrue(host.find("toobar_cancle")!!.isShown)
    }

    @Test
    @Config(qualifiers = "h1400dp")
    fun detailShowsCountdownPickUpCodeRiderAndCopiesNumber() {
        withOrders(1 to 1, 3 to 2, 3 to 1)
        openOrders()
        tab("待支付").tap("item_order_state", 2000)
        val left = host.texts().first { it.matches(Regex("1[0-5]:\\d\\d")) }   // pay-by countdown, 15 minutes from the order
        Thread.sleep(2100)   // the countdown ticks in real seconds
        // More than two real seconds later, the first countdown text must no longer be on screen.
        assertTrue(host.settle(300).texts().none { it == left })
        host.tap("copy_order_code")
        // The order number is the label's text with its prefix removed, and it must equal the
        // clipboard's first item.
        val no = host.texts().first { it.startsWith("订单编号：") }.removePrefix("订单编号：")
        val clip = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals(no, clip.primaryClip!!.getItemAt(0).text.toString())
        backToOrders("待自提").tap("item_order_state", 2000)
        // The pick-up order shows a numeric code and a QR image with a drawable set.
        assertTrue(host.texts().any { it.matches(Regex("核销码：\\d+")) })
        assertNotNull((host.find("order_qr_code") as ImageView).drawable)
        // The order with status 3 and dealType 1 sits under this tab, and its detail shows the
        // seeded name.
        backToOrders("待收货").tap("item_order_state", 2000)
        seen("王店长")
    }

    @Test
    @Config(qualifiers = "h1400dp")
    fun detailCancelsUnpaidAndRefundsDone() {
        withOrders(1 to 1)
        openOrders()
        // Cancels from inside the detail page rather than from the list row.
        tab("待支付").tap("item_order_state", 2000).tap("取消订单", 3000)
        seen("订单已取消")
        // After cancelling, the cancel action is no longer on screen.
        assertNull(host.find("取消订单"))
        backToOrders("全部")
        // Opens the first completed order in the full list.
        host.tap("已完成", 2000)
        seen("订单已完成", "申请退款", "再来一单")
        host.tap("goods_info", 2000)
        seen("鲜牛奶 950ml")
        host.tap("toobar_cancle", 2000).tap("申请退款", 2000)
        seen("整单退款", "部分退款", "退款商品")
    }

    @Test
    @Config(qualifiers = "h1400dp")
    fun partialRefundCountsStayInBoundsAndSubmit() {
        // Uses only the default seed's orders; withOrders is not called here.
        openOrders()
        host.tap("已完成", 2000).tap("申请退款", 2000)
        tab("部分退款")
        repeat(3) { host.tap("tv_add", 300) }      // the last line: 鲜牛奶 ×2
        // Three taps give 2, so the count stops at the line's quantity.
        assertEquals("2", (host.find("tv_edit_count") as TextView).text.toString())
        repeat(3) { host.tap("tv_minus", 300) }
        // Three taps down from 2 stop at 0, not below.
        assertEquals("0", (host.find("tv_edit_count") as TextView).text.toString())
        host.tap("tv_submit")
        // With no reason and a count of 0, the reason check fires first.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast())
        host.tap("fl_refund_reason").tap("商品缺货", 300).tap("配送太慢", 300).tap("确定")
        // Both picked reasons are shown joined by a slash.
        seen("商品缺货/配送太慢")
        host.tap("tv_submit")
        // With a reason now set, the zero count is what blocks submission.
        assertEquals("请选择退款商品数量", ShadowToast.getTextOfLatestToast())
        // Two taps bring the count back to 2 before submitting.
        host.tap("tv_add", 300).tap("tv_add", 300).tap("tv_submit", 3000)
        seen("退款详情", "部分退款", "商品缺货/配送太慢", "退款数量：2")
    }

    @Test
    @Config(qualifiers = "h1400dp")
    fun refundsListTabsAndDetail() {
        // Refunds are opened from the profile tab, with a login if asked, and the tab is tapped
        // again after it.
        launchReturning().tap("我的", 2000)
        if (host.find("edit_phone") != null) loginOnScreen()
        host.tap("我的", 2000).tap("order_sale_service", 2000)
        seen("待处理", "已处理")
        tab("已处理").tap("item_shop_name", 2000)
        seen("退款详情", "全部退款", "商品破损", "外箱压坏")
    }
}
