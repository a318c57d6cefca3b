/*
 * Drives the sort tab, search, the goods-detail web page, store detail, the confirm-order pickers
 * and the nearby-address picker. screen returns the fragment currently shown by navigation, and
 * badge reads the one cart badge on screen. cartCount reads the app-wide EventViewModel, so the
 * tests can check the view model and the screen against each other. shows requires texts to appear
 * consecutively in screen order. sortTab logs in through the cart tab before opening the sort tab,
 * so every test that starts from it runs as a logged-in user.
 */
package com.renronia.www

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.view.ViewGroup
import android.webkit.WebView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.renronia.www.base.EventViewModel
import com.renronia.www.ui.confirmOrder.ConfirmOrderFragment
import com.renronia.www.ui.goodslist.GoodsListFragment
import com.renronia.www.ui.nearby.NearbySelectAddrFragment
import com.renronia.www.ui.search.SearchFragment
import com.renronia.www.ui.selectshop.SelectShopFragment
import com.renronia.www.ui.sotre.StoreDetailFragment
import com.renronia.www.ui.shopDetail.JSObject
import com.renronia.www.ui.shopDetail.ShopDetailWebFragment
import com.renronia.www.widget.barge.QBadgeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Collections

/** S1-S4 sort tab, Q1-Q3 search, W1 goods-detail web page. */
class ShopJobTest : JobTest() {
    @Before
    fun grantAll() = grantOthers()

    fun screen(): Fragment = host.navScreen()

    /**
     * Depth-first flattening of a view tree, the same as the tab helper's.
     */
    fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
    /**
     * Exactly one QBadgeView must exist across all windows, or single throws. Its private
     * badgeNumber field is read through reflection.
     */
    fun badge(): Int = host.windows().flatMap { views(it) }.filterIsInstance<QBadgeView>().single()
        .let { b -> QBadgeView::class.java.getDeclaredField("badgeNumber").also { it.isAccessible = true }.getInt(b) }
    fun cartCount() = (RuntimeEnvironment.getApplication() as SmartAppliction).appViewModelProvider.get(EventViewModel::class.java).cartCount.value
    /**
     * indexOfSubList needs seq as a contiguous run in the order of texts(). For texts [a,b,c],
     * (b,c) passes but (a,c) fails.
     */
    fun shows(vararg seq: String) = assertTrue(host.texts().toString(), Collections.indexOfSubList(host.texts(), seq.toList()) >= 0)

    /** Logged in (through the cart tab's login), then on the sort tab. */
    fun sortTab(): AppHost {
        launchReturning().tap("购物车", 2000)
        loginOnScreen()
        return host.tap("分类", 3000)
    }

    @Test
    fun sortTabShowsMenuCountsHotBlockAndAddRaisesCountsThenOpensDetailAndSearch() {
        sortTab()
        shows("人民广场店为您服务")
        // The sort tab is expected to show the hot block before the menu entries with their
        // counts, and the badge starts at 3.
        shows("热销推荐", "鲜牛奶 950ml", "¥ 13.50", "土鸡蛋 10枚", "¥ 16.80", "热销", "3", "新鲜水果", "2")
        assertEquals(3, badge())
        // Adds the first hot item. Its row then shows 1 and the badge goes from 3 to 4.
        host.tap("item_add_cart", 3000)
        shows("土鸡蛋 10枚", "¥ 16.80", "1", "热销")
        assertEquals(4, badge())
        host.tap("土鸡蛋 10枚", 2000)
        assertTrue(screen() is ShopDetailWebFragment)
        // The single WebView loaded a URL containing the goods id that the bridge test below also
        // uses for this item.
        assertTrue(shadowOf(views(screen().requireView()).filterIsInstance<WebView>().single()).lastLoadedUrl.contains("107"))
    }

    @Test
    fun sortHeaderOpensSearchAndShopPicker() {
        // The address header opens the shop sheet, which must be closed with its confirm button
        // before search is tapped.
        sortTab().tap("address", 2000)
        shows("配送到家", "到店自提", "附近门店（2家）", "人民广场店")
        host.tap("确定")
        host.tap("search", 2000)
        assertTrue(screen() is SearchFragment)
    }

    @Test
    fun sortAddressOpensShopPickerWhenTheFixComesAfterTheTabOpened() {
        // Location is cleared before launch and set after the tab is open, so the fix arrives late
        // and the header must still update.
        System.clearProperty("location.lat")
        launchReturning().tap("分类", 2000)
        System.setProperty("location.lat", "31.2304")
        host.settle(3000)
        shows("人民广场")
        host.tap("address", 2000)
        shows("配送到家", "到店自提")
    }

    @Test
    fun searchByButtonPagesAddsAndShowsEmptyViewAndKeepsHistory() {
        sortTab().tap("search", 2000)
        shows("热门搜索", "苹果", "牛奶", "鸡蛋", "大米", "香蕉")
        // Searches with the button rather than the keyboard action.
        host.type("search_content", "g").tap("text_search", 3000)
        val rv = host.find("search_result_recycle") as RecyclerView
        // The assertions expect 11 adapter items at first, then 12 once scrolling to position 10
        // loads more.
        assertEquals(11, rv.adapter!!.itemCount)
        rv.scrollToPosition(10); host.settle(3000)
        assertEquals(12, rv.adapter!!.itemCount)
        rv.scrollToPosition(0); host.settle(500)
        shows("红富士苹果 1kg", "¥ 12.80", "2")
        host.tap("item_add_cart", 3000)
        shows("海南香蕉 1kg", "¥ 7.90", "1")
        // One add from the results raises the shared cart count to 4.
        assertEquals(4, cartCount())
        host.type("search_content", "榴莲").tap("text_search", 3000)
        // A search with no hits shows the empty view.
        shows("暂无数据")
        host.tap("clear_text")
        // Clearing the query shows the history with the latest search first.
        shows("榴莲", "g")
        host.tap("delete_search")
        // Deleting the history removes its entries from the screen.
        assertTrue(!host.texts().contains("榴莲"))
        // Tapping a hot term runs a search for it.
        host.tap("苹果", 3000)
        host.tap("红富士苹果 1kg", 2000)
        assertTrue(screen() is ShopDetailWebFragment)
        // Back from the detail page returns to the same results.
        host.top!!.onBackPressed(); host.settle()
        shows("红富士苹果 1kg")
        host.tap("clear_text")
        shows("历史搜索", "苹果", "热门搜索")
        // Searches again from history, then opens the cart from the results page.
        host.tap("苹果", 3000).tap("image_cart", 3000)
        shows("红富士苹果 1kg")
        // That cart is opened with canBack set to true in its arguments.
        assertEquals(true, screen().arguments?.getBoolean("canBack"))
    }

    @Test
    fun detailPageBridgeAddsToCartTellsThePageAndSharesAndLeaves() {
        sortTab().tap("土鸡蛋 10枚", 2000)
        val web = views(screen().requireView()).filterIsInstance<WebView>().single()
        // Fetches the bridge object the page registered under its interface name and calls its
        // handlers directly, as page script would.
        val js = shadowOf(web).getJavascriptInterface(JSObject.WEBVIEW_NAME) as JSObject
        js.handleAddCar("""{"id":"107","num":2}"""); host.settle()
        js.handleAddCar("""{"id":"107","num":2,"isSelected":true}"""); host.settle(3000)
        // After both calls the page is sent the count 5 through getCartNum, and the view model
        // holds the same 5.
        assertEquals("javascript:getCartNum(5)", shadowOf(web).lastEvaluatedJavascript)
        assertEquals(5, cartCount())
        js.handleShare("""{"sharePath":"http://x/h5","goodsName":"土鸡蛋"}"""); host.settle()
        host.tap("微信好友")
        // Sharing to a friend without the chat app installed ends in the app's not-installed
        // toast.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_hasnot_install_wx), ShadowToast.getTextOfLatestToast())
        // The bridge can send the user back to the sort tab.
        js.handleToSortPage(); host.settle(2000)
        shows("热销推荐")
        host.tap("土鸡蛋 10枚", 2000)
        (shadowOf(views(screen().requireView()).filterIsInstance<WebView>().single()).getJavascriptInterface(JSObject.WEBVIEW_NAME) as JSObject).handleBack()
        host.settle()
        assertTrue(screen() !is ShopDetailWebFragment)
    }

    /**
     * Climbs from the matched view to its nearest clickable ancestor, since a sheet's text may not
     * take clicks itself.
     */
    fun click(label: String) { var v = host.find(label)!!; while (!v.isClickable) v = v.parent as View; v.performClick() }
    /**
     * Focuses the address field, sets the text and fires the keyboard's search action, so the
     * search runs without a button.
     */
    fun ime(text: String) = screen().requireView().findViewById<EditText>(R.id.select_address_edit).run {
        requestFocus(); setText(text); onEditorAction(EditorInfo.IME_ACTION_SEARCH); host.settle(3000) }

    @Test
    fun storeDetailShowsPinnedShopAndCallAndNavigateSheets() {
        sortTab().tap("address", 2000).tap("详情", 2000)
        assertTrue(screen() is StoreDetailFragment)
        shows("门店详情")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("人民广场店", "上海市黄浦区西藏中路268号", "导航")))
        val app = RuntimeEnvironment.getApplication()
        // Registers an activity for the dial intent so the package manager can resolve it.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:021-63500001")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "dialer"; name = "Dial" } })
        host.tap("iv_btn_call")
        click("拨打 021-63500001")
        // Choosing the call option starts an activity whose data is the shop's tel URI.
        assertEquals("tel:021-63500001", shadowOf(app).nextStartedActivity.data.toString())
        host.settle(300).tap("取消")
        assertTrue(!host.texts().contains("拨打 021-63500001"))
        host.tap("导航").tap("高德地图导航")
        // With no map app installed, choosing map navigation shows a toast.
        assertEquals("未检测到地图应用", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun confirmOrderGoodsListAndShopPickerWithSearchPickAndDetail() {
        // Checks out from the cart to reach the confirm-order page.
        sortTab().tap("购物车", 3000).tap("tv_checkout", 3000)
        host.tap("goods_info", 2000)
        assertTrue(screen() is GoodsListFragment)
        shows("商品清单")
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("红富士苹果 1kg", "西红柿 500g", "共3件商品")))
        host.top!!.onBackPressed(); host.settle()
        // Switches to pick-up, which reveals the shop selector.
        host.tap("tv_pick_up", 2000).tap("cl_select_shop", 3000)
        assertTrue(screen() is SelectShopFragment)
        shows("附近共5家自提门店")
        host.tap("item_detail", 2000)
        assertTrue(screen() is StoreDetailFragment)
        host.top!!.onBackPressed(); host.settle()
        ime("徐家汇")
        // Searching by keyword keeps the matching shop and drops the others.
        assertTrue(host.texts().toString(), host.texts().contains("徐家汇店") && !host.texts().contains("陆家嘴店"))
        host.tap("徐家汇店", 3000)
        // Picking a shop returns to confirm order, which then shows that shop.
        assertTrue(screen() is ConfirmOrderFragment)
        assertTrue(host.texts().toString(), host.texts().contains("徐家汇店"))
    }

    /**
     * Scrolls the first nested scroll view to its bottom, so the more-addresses entry is on screen
     * before it is tapped.
     */
    fun more() {
        views(screen().requireView()).filterIsInstance<NestedScrollView>().first().fullScroll(View.FOCUS_DOWN)
        host.settle(300).tap("查看更多附近地址", 3000)
    }

    @Test
    fun nearbyPickerListsPoisSearchesInAPickedCityAndPickReturnsTheShop() {
        sortTab().tap("address", 2000).tap("切换地址", 3000)
        more()
        assertTrue(screen() is NearbySelectAddrFragment)
        shows("来福士广场", "上海市黄浦区西藏中路268号")
        // The assertion expects 8 nearby places in the list.
        assertEquals(8, (host.find("recycle_view") as RecyclerView).adapter!!.itemCount)
        host.tap("ll_select_city", 2000)
        shows("B", "北京", "H", "杭州", "S", "上海")
        // No city history exists before a city has been picked.
        assertTrue(host.find("containe_history") == null)
        host.tap("杭州", 1000)
        ime("西湖")
        shows("西湖断桥", "杭州市西湖区北山街")
        host.tap("西湖断桥", 3000)
        // Picking a place sets the shop nearest to it in the shared view model and closes the
        // picker.
        assertEquals("杭州武林店", (RuntimeEnvironment.getApplication() as SmartAppliction).appViewModelProvider.get(EventViewModel::class.java).shopinfo.value?.shopName)
        assertTrue(screen() !is NearbySelectAddrFragment)
        // C0: the picked city is offered again as a recent one.
        host.tap("address", 2000).tap("切换地址", 3000)
        more()
        host.tap("ll_select_city", 2000)
        // The second visit shows the city history block.
        assertTrue(host.find("containe_history")!!.isShown)
    }
}
