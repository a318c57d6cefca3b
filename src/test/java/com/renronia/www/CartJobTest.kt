/*
 * Tests the cart page as a user sees it, and holds helpers that the job tests share. openCart logs
 * in and reaches the cart. The extension helpers find views within the current navigation
 * destination or within one list row, where ids repeat and the label-based find cannot narrow the
 * search.
 */
package com.renronia.www

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.renronia.www.ui.cart.CartFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Launches as a returning user who accepts the permission prompt, taps Cart, logs in, taps Cart again. */
fun JobTest.openCart(phone: String = "13800000001"): AppHost {
    // Granting these before launch means the app's permission request finds them already granted.
    grantOthers()
    launchReturning()
    host.tap("购物车", 2500)
    loginOnScreen(phone)
    // An overlay that closes on a tap anywhere may follow login; it is tapped away only when
    // shown.
    host.find("点击任意处关闭")?.let { host.tap("点击任意处关闭", 500) }
    return host.tap("购物车", 3000)
}

/**
 * The NavHostFragment's child manager lists its fragments in order, so the last one is the
 * destination shown; first() throws if the top activity holds no NavHostFragment.
 */
fun AppHost.navScreen() = (top as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
    .first().childFragmentManager.fragments.last()

/** The list row showing [text]. */
fun AppHost.rowOf(text: String): View {
    var v = find(text) ?: error("'$text' is not shown: ${texts()}")
    // Climbs to the ancestor whose parent is the RecyclerView; the cast fails if the text is not
    // inside one.
    while (v.parent !is RecyclerView) v = v.parent as View
    return v
}

/** Taps the view [id] inside the row showing [text]. */
fun AppHost.tapInRow(text: String, id: Int, millis: Long = 2000): AppHost {
    // Searching within the row picks this row's copy of an id that the other rows repeat.
    rowOf(text).findViewById<View>(id).performClick()
    return settle(millis)
}

/** Scrolls the current screen's scroll view until the view [id] is on screen. */
fun AppHost.reveal(id: Int): AppHost {
    val v = navScreen().requireView().findViewById<View>(id)
    var p = v.parent as View
    while (p !is NestedScrollView && p !is ScrollView) p = p.parent as View
    val r = Rect().also { v.getDrawingRect(it) }
    (p as ViewGroup).offsetDescendantRectToMyCoords(v, r)
    // The rect, mapped into the scroll view's coordinates, gives the view's top within the
    // content; scrolling there puts that top at the top of the viewport.
    p.scrollTo(0, r.top)
    return settle(300)
}

/** The recommended-goods card titled [title] in the cart. */
fun AppHost.recommended(title: String): View {
    val rv = navScreen().requireView().findViewById<RecyclerView>(R.id.rv_recommend)
    // Only the cards laid out now are searched; first throws if none of them has this title.
    return (0 until rv.childCount).map(rv::getChildAt).first { it.findViewById<TextView>(R.id.item_goods_name).text == title }
}

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

/** C1-C9: the cart page. */
class CartJobTest : JobTest() {

    @Test
    fun cartShowsValidAndInvalidLinesTotalsAndRecommendedGoods() {
        openCart()
        val t = host.texts()
        assertTrue(t.toString(), t.containsAll(listOf("红富士苹果 1kg", "西红柿 500g", "失效商品1件", "¥ 30.40", "去结算(2)")))
        assertTrue(host.recommended("海南香蕉 1kg").isShown)
    }

    @Test
    fun selectingLinesAndAllUpdatesTotalsAndNothingSelectedBlocksCheckout() {
        openCart()
        // Deselecting the apples leaves 4.80 of the 30.40 total, so the apple line comes to 25.60.
        host.tapInRow("红富士苹果 1kg", R.id.iv_select)
        assertTrue(host.texts().containsAll(listOf("¥ 4.80", "去结算(1)")))
        host.tap("iv_all_select", 2000)
        assertTrue(host.texts().containsAll(listOf("¥ 30.40", "去结算(2)")))
        host.tap("iv_all_select", 2000)
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("¥ 0.00", "去结算(0)")))
        assertFalse(host.find("tv_checkout")!!.isEnabled)
    }

    @Test
    fun quantityStaysWithinOneTo5000() {
        openCart()
        // The tomato line starts at 1, which is the lower bound.
        host.tapInRow("西红柿 500g", R.id.tv_minus)
        assertEquals("不能再少了", lastToast())
        host.tapInRow("西红柿 500g", R.id.tv_add)
        // One more tomato adds 4.80: 30.40 + 4.80 = 35.20.
        assertTrue(host.texts().contains("¥ 35.20"))
        host.tapInRow("西红柿 500g", R.id.tv_edit_count, 500)
        host.type("edit_text", "5001").tap("确定")
        assertEquals("不能再多了", lastToast())
        host.tapInRow("西红柿 500g", R.id.tv_edit_count, 500)
        host.type("edit_text", "3").tap("确定")
        // Three tomatoes give 25.60 + 3 × 4.80 = 40.00.
        assertTrue(host.texts().toString(), host.texts().contains("¥ 40.00"))
        // The count dialog open while the screen is recreated closes instead of crashing.
        host.tapInRow("西红柿 500g", R.id.tv_edit_count, 500)
        // Recreating the top activity while the count dialog is open acts as a rotation would.
        host.controllers.last { it.get() === host.top }.recreate()
        host.settle(2000)
        assertEquals(null, host.find("edit_text"))
    }

    @Test
    fun deletingLinesAndClearingInvalidGoodsEmptiesCartThenBrowseGoesHome() {
        openCart()
        host.rowOf("红富士苹果 1kg").performLongClick()
        host.settle(500)
        assertTrue(host.texts().contains("确定删除这1件商品吗？"))
        host.tap("确定", 2500)
        assertFalse(host.texts().contains("红富士苹果 1kg"))
        host.tap("删除", 500).tap("确定", 2500)
        assertFalse(host.texts().contains("西红柿 500g"))
        host.tap("tv_clear_lose_goods", 2500)
        assertTrue(host.texts().toString(), host.texts().contains("购物车还是空的"))
        host.tap("去逛逛", 2000)
        assertEquals(R.id.menu_main, (host.find("mainBottom") as BottomNavigationView).selectedItemId)
    }

    @Test
    fun cartOpenedFromSearchKeepsRunningWhenItsDataChangesAsTheScreenRotates() {
        openCart().tap("首页", 2500).tap("ll_search", 2000)
        host.type("search_content", "苹果").tap("text_search", 3000).tap("image_cart", 3000)
        val cart = host.navScreen() as CartFragment
        var crash: Throwable? = null
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            // Setting the LiveData to its own value makes its observers run again just before the
            // activity is recreated.
            cart.mViewModel.viewCartItemList.apply { value = value }
            host.controllers.last { it.get() === host.top }.recreate()
            host.settle()
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = handler
        }
        assertEquals(null, crash)
        assertTrue(host.navScreen() is CartFragment && host.texts().contains("红富士苹果 1kg"))
    }

    @Test
    fun recommendedGoodsAddToCartAndOpenDetailAndLineTapOpensDetail() {
        openCart()
        host.recommended("海南香蕉 1kg").findViewById<View>(R.id.item_add_cart).performClick()
        host.settle(2500)
        // The banana line is added already selected, which raises the checkout count to 3.
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("海南香蕉 1kg", "去结算(3)")))
        // AppHost.tap climbs from the price text to its first clickable ancestor, the line, and
        // that line opens the detail screen.
        host.tap("¥ 12.80", 2000)
        assertEquals("ShopDetailWebFragment", host.navScreen().javaClass.simpleName)
    }
}
