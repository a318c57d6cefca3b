/*
 * Drives the confirm-order screen end to end through AppHost, against the server that JobTest
 * starts. Most tests reach the screen from the cart's checkout button. They then tap views by id
 * or by shown text, waiting the given milliseconds after each tap. The assertions cover the texts
 * shown, the navigation destination and the last toast. pickAddressAndSlot taps rows that exist
 * only on confirm-order, so it must follow checkout. One test restarts the server with an edited
 * seed before the app starts, and two recreate the top activity to see which dialog or remark
 * state comes through.
 */
package com.renronia.www

import android.widget.EditText
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import standin.server.StandInServer

/** O1-O11: confirm order, from the cart's checkout. */
class ConfirmOrderJobTest : JobTest() {

    /**
     * Opens the cart and taps checkout, waiting 3000 ms for confirm-order to load. Five of the
     * seven tests start here; the other two open the cart themselves.
     */
    private fun checkout() = openCart().tap("tv_checkout", 3000)

    /**
     * Chooses the address by its listed text, with the leading spaces matched exactly as the list
     * shows them, and then a delivery slot.
     */
    private fun pickAddressAndSlot() {
        host.tap("cl_select_address", 3000).tap("  上海博物馆3号门", 3000)
        // The first slot offered: which slots are left depends on the time of day.
        (host.tap("cl_forwarding_time", 2000).find("rv_time_hour") as RecyclerView).getChildAt(0).performClick()
        // Lets the chosen slot reach the screen before the caller goes on.
        host.settle(2000)
    }

    @Test
    @Config(qualifiers = "w400dp-h1200dp")
    fun tipBarAdoptsThePickUpShopChosenOnHome() {
        // Chooses a pick-up shop in the home page's shop pop-up, then goes back to the cart and
        // checks out, so confirm-order starts with that shop in its tip bar.
        openCart().tap("首页", 2500).tap("address", 2000).tap("到店自提", 1000).tap("陆家嘴店", 1000).tap("确定", 2000)
        host.tap("购物车", 3000).tap("tv_checkout", 3000)
        assertTrue(host.texts().containsAll(listOf("请选择自提门店", "陆家嘴店", "2.7km")))
        // Tapping the tip bar applies that shop: the prompt to choose a pick-up shop must go, and
        // the shop, a change link and its distance must show.
        host.tap("cl_tip", 2000)
        assertTrue(host.texts().containsAll(listOf("陆家嘴店", "更换", "距您2.7km")) && "请选择自提门店" !in host.texts())
    }

    @Test
    fun timeDialogClosesWhenTheScreenIsRecreated() {
        checkout()
        // The same steps as pickAddressAndSlot, stopping with the time dialog open so the recreate
        // below hits it.
        host.tap("cl_select_address", 3000).tap("  上海博物馆3号门", 3000).tap("cl_forwarding_time", 2000)
        assertTrue(host.find("rv_time_hour") != null)
        // Recreates only the controller whose activity is the top one, as a configuration change
        // would. Afterwards the slot list must be gone, while navigation stays on
        // ConfirmOrderFragment.
        host.controllers.last { it.get() === host.top }.recreate()
        host.settle(2000)
        assertEquals(null, host.find("rv_time_hour"))
        assertEquals("ConfirmOrderFragment", host.navScreen().javaClass.simpleName)
    }

    @Test
    fun settlementShowsGoodsAmountsAndGoodsList() {
        checkout()
        // The amounts come from the default seed's cart and are matched as shown strings. The
        // goods amount has one decimal and the payable amount two, so a change to either the seed
        // or the formatting breaks this.
        assertTrue(host.texts().containsAll(listOf("共3件商品", "¥30.4", "¥35.40", "立即支付")))
        // Tapping the item count opens the goods list for the order.
        host.tap("共3件商品", 2000)
        assertEquals("GoodsListFragment", host.navScreen().javaClass.simpleName)
        assertTrue(host.texts().contains("红富士苹果 1kg"))
    }

    @Test
    fun addTwoGoodsChangeQuantityAndPayByBalanceShowsPaidOrder() {
        openCart()
        // Each add is followed by a settle so that one cart request finishes before the next tap.
        host.recommended("海南香蕉 1kg").findViewById<View>(R.id.item_add_cart).performClick()
        host.settle(2500)
        host.recommended("鲜牛奶 950ml").findViewById<View>(R.id.item_add_cart).performClick()
        host.settle(2500)
        // Raises an item already in the seeded cart by one with its plus button in the cart row.
        host.tapInRow("西红柿 500g", R.id.tv_add)
        host.tap("tv_checkout", 3000)
        pickAddressAndSlot()
        // Pays without changing the method; the order detail must then show the preparing state.
        host.tap("tv_imme_pay", 4000)
        assertEquals("OrderDetailFragment", host.navScreen().javaClass.simpleName)
        assertTrue(host.texts().contains("商家正在备货，请耐心等待"))
        host.tap("toobar_cancle", 3000)
        // Six items are expected: three from the seed, two recommended goods added, and one more
        // of an existing item. The texts are passed as the message so a failure shows what was on
        // screen.
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("我的订单", "待配送", "¥ 61.60", "共6件商品")))
    }

    @Test
    fun payByAlipayLeavesTheOrderUnpaid() {
        checkout()
        pickAddressAndSlot()
        // Brings the Alipay option into view, picks it and pays. The order detail opens, but with
        // a toast, a timeout notice and a pay button instead of the paid state.
        host.reveal(R.id.iv_alipay_select).tap("iv_alipay_select", 500).tap("tv_imme_pay", 5000)
        assertEquals("OrderDetailFragment", host.navScreen().javaClass.simpleName)
        assertEquals("支付宝不可用，订单未支付", lastToast())
        assertTrue(host.texts().containsAll(listOf("超时未支付，订单将自动取消", "去支付")))
    }

    @Test
    fun allGoodsSoldOutShowsDialogAndReselectGoesHome() {
        // Restarts the server with a seed whose first user's cart holds only goods 101 × 60,
        // selected. The app is then pointed at the new base URL before it starts. Editing the seed
        // as JSON leaves the rest of the default intact.
        server.stop()
        val seed = JsonParser.parseString(StandInServer.defaultSeed()).asJsonObject
        seed.getAsJsonArray("users")[0].asJsonObject.add("cart", JsonParser.parseString("""[{"goods":101,"num":60,"selected":true}]"""))
        server = StandInServer.start(0, seed.toString())
        System.setProperty("app.baseUrl", server.baseUrl())
        checkout()
        host.tap("cl_select_address", 3000).tap("  上海博物馆3号门", 3000)
        // The sold-out dialog is checked right after the address is chosen.
        assertTrue(host.texts().contains("商品已全部售罄"))
        // Its reselect button must land on the home tab of the main screen.
        host.tap("重新选择商品", 2500)
        assertEquals(R.id.menu_main, (host.find("mainBottom") as BottomNavigationView).selectedItemId)
    }

    @Test
    fun couponsRemarkWithPhrasesAndLimitThenPickUp() {
        checkout()
        pickAddressAndSlot()
        // Opens the coupon list only to check the seeded coupons, then leaves it with the
        // activity's back press.
        host.tap("cl_coupon", 3000)
        assertTrue(host.texts().containsAll(listOf("选择优惠券", "9折券", "免配送费券")))
        host.top!!.onBackPressed(); host.settle(2000)
        // A tapped phrase is added with a trailing comma. The five-character phrase gives a
        // counter of 6.
        host.reveal(R.id.cl_remark).tap("cl_remark", 2000).tap("放门口即可", 500)
        assertTrue(host.texts().containsAll(listOf("放门口即可,", "6")))
        (host.find("et_remark_input") as EditText).append("x".repeat(60))
        host.settle(300)
        // Appending 60 characters to the 6 already there goes past 50, and the page toasts the
        // limit.
        assertEquals("备注最多50个字", lastToast())
        // The toolbar action returns to confirm-order.
        host.tap("toobar_action", 2000)
        assertEquals("ConfirmOrderFragment", host.navScreen().javaClass.simpleName)
        host.reveal(R.id.tv_pick_up).tap("到店自提", 3000)
        // With pick-up chosen, the amount shown is ¥30.40, the goods amount. The ¥35.40 seen for
        // delivery is gone, and the shop prompt returns.
        assertTrue(host.texts().containsAll(listOf("请选择自提门店", "¥30.40")))
        // The remark page again, with the remark taken: a rotation keeps it once, and a phrase still adds.
        host.reveal(R.id.cl_remark).tap("cl_remark", 2000)
        host.controllers.last { it.get() === host.top }.recreate(); host.settle(2000)
        host.tap("放门口即可", 500)
        // 12 is the kept phrase and comma (6) plus the newly tapped one (6). A remark restored
        // twice would give a longer text and a larger count.
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("放门口即可,放门口即可,", "12")))
    }
}
