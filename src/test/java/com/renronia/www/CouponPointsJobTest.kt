/*
 * Tests three Mine-page entries through AppHost: my coupons, points with redeem, and recharge with
 * the red-envelope page. Every test starts at openMine. The class-wide tall screen qualifier keeps
 * the Mine entries on screen.
 */
package com.renronia.www

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

/** K1, P2-P4: my coupons, points and redeem, recharge, red envelopes (all from the Mine page). */
@Config(qualifiers = "h1400dp")
class CouponPointsJobTest : JobTest() {

    /**
     * Tapping Mine can bring up the login form; after logging in, the Mine tab is tapped again
     * unless its user header is already found.
     */
    private fun openMine(): AppHost {
        launchReturning().tap("我的", 2000)
        if (host.find("edit_phone") != null) loginOnScreen()
        if (host.find("user_info") == null) host.tap("我的", 2000)
        return host.settle(2000)
    }

    @Test
    fun myCouponsTabsRuleToggleAndUse() {
        openMine().tap("my_counpon", 2500)
        host.seen("我的优惠券", "可使用", "已使用", "已过期", "满50减10元券", "9折券", "免配送费券")
        // The fee-coupon rule is hidden until its rule link is tapped, and a second tap hides it
        // again.
        assertNull(host.find("抵扣配送费，最高6元"))
        host.tap("使用规则", 500).seen("抵扣配送费，最高6元")
        host.tap("使用规则", 500)
        assertNull(host.find("抵扣配送费，最高6元"))
        host.tab("已过期").seen("暂无优惠券", "去逛逛")
        host.tab("可使用").tap("去使用", 2500)
        assertEquals(R.id.menu_main, (host.find("mainBottom") as BottomNavigationView).selectedItemId)
    }

    @Test
    fun pointsRecordsAndRedeemEndsAtWeChatStandIn() {
        server.stop()
        val seed = JsonParser.parseString(StandInServer.defaultSeed()).asJsonObject
        // Restarts the server with the points-shop switch off, so the points entry opens the
        // native points page. There, redeem ends at a toast because no WeChat app is installed.
        seed.getAsJsonObject("switch").getAsJsonObject("app").getAsJsonObject("integralShop").addProperty("switch", false)
        server = StandInServer.start(0, seed.toString())
        System.setProperty("app.baseUrl", server.baseUrl())
        openMine().tap("积分兑换", 2500)
        host.seen("我的积分", "520", "期初积分", "+520")
        host.tap("去兑换")
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun rechargeShowsBalanceAndEnvelopePageOpens() {
        openMine().tap("my_account_money", 2000)
        host.seen("充值", "账户余额", "200.00")
        // After backing out of recharge, the Mine tab is tapped again before the red-envelope
        // entry is opened.
        host.tap("toobar_cancle", 2000).tap("我的", 2000).tap("my_page", 2000)
        host.seen("红包活动敬请期待")
    }
}
