/*
 * Tests the login screen reached from the Mine tab. This covers phone login with the code the
 * server issued, the agreement and empty-field toasts, and a disabled account. It also covers
 * WeChat login both with no WeChat app and with an auth reply that leads to binding a phone. Codes
 * are read back with server.verifyCode after tvGetCode has asked for one, so that tap must come
 * first. toast() gives Robolectric's latest toast, so each step checks the message it triggered.
 */
package com.renronia.www

import android.content.Intent
import android.os.Bundle
import com.renronia.www.activity.login.LoginActivity
import com.renronia.www.activity.mainactivity.MainActivity
import com.renronia.www.utils.CacheUtil
import com.renronia.www.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J21-J23: phone login, WeChat login, bind phone. */
@Config(qualifiers = "w400dp-h1200dp")
class LoginJobTest : JobTest() {
    /**
     * Tapping Mine on a returning launch with no session shows the login screen.
     */
    private fun openLogin() = launchReturning().tap("我的", 2500)
    private fun toast() = ShadowToast.getTextOfLatestToast()

    @Test
    fun phoneLoginWithIssuedCodeShowsMineHeader() {
        openLogin()
        assertTrue(host.top is LoginActivity)
        host.type("edit_phone", "13800000001").tap("tvGetCode")
        // The countdown starts just after the code request. The pattern takes any second from 50
        // to 59, so a slow step still passes.
        assertTrue(host.texts().any { it.matches(Regex("5\\d秒后重新获取")) })
        // The agreement box iv_xieyi must be ticked before login goes through.
        host.type("edit_verifycode", server.verifyCode("13800000001")!!).tap("iv_xieyi", 300).tap("login", 3000)
        assertTrue(host.top is MainActivity)
        assertTrue(CacheUtil.isLogin())
        assertEquals("13800000001", CacheUtil.getUser()?.phone)
        host.tap("我的", 2500)
        // The header masks the middle four digits of the phone.
        assertTrue(host.texts().containsAll(listOf("小明", "138****0001", "银卡会员")))
    }

    @Test
    fun agreementUncheckedToastsAndStays() {
        openLogin()
        // Everything but the agreement is filled in, so the agreement toast is the one expected.
        host.type("edit_phone", "13800000001").tap("tvGetCode").type("edit_verifycode", server.verifyCode("13800000001")!!).tap("login")
        assertEquals("请先阅读并同意用户协议和隐私政策", toast())
        assertTrue(host.top is LoginActivity)
        assertFalse(CacheUtil.isLogin())
    }

    @Test
    fun emptyPhoneOrCodeToastsAndStays() {
        openLogin().tap("iv_xieyi", 300)
        // With the agreement ticked, both the code request and login check the phone first. The
        // code is checked only once a phone is typed.
        host.tap("tvGetCode")
        assertEquals("请输入手机号", toast())
        host.tap("login")
        assertEquals("请输入手机号", toast())
        host.type("edit_phone", "13800000001").tap("login")
        assertEquals("请输入验证码", toast())
        assertTrue(host.top is LoginActivity)
        assertFalse(CacheUtil.isLogin())
    }

    @Test
    fun closedAccountShowsDisabledDialog() {
        openLogin()
        // The seed's account 13800000009 is disabled. Login must leave the user on the login
        // screen, showing the disabled dialog and with no session.
        loginOnScreen("13800000009")
        assertTrue(host.top is LoginActivity)
        assertTrue(host.texts().any { it.startsWith("您的账号已被禁用") })
        assertFalse(CacheUtil.isLogin())
    }

    @Test
    fun wechatWithoutWechatAppToasts() {
        openLogin()
        // The agreement is checked before whether WeChat is installed.
        host.tap("wx_login")
        assertEquals("请先阅读并同意用户协议和隐私政策", toast())
        host.tap("iv_xieyi", 300).tap("wx_login")
        assertEquals("您还未安装微信客户端", toast())
        assertTrue(host.top is LoginActivity)
    }

    @Test
    fun wechatAuthReplyLeadsToBindPhoneWhichLogsIn() {
        openLogin()
        host.tap("iv_xieyi", 300)
        // WeChat answers the auth request by starting the entry activity with its reply.
        val resp = SendAuth.Resp().apply { errCode = 0; code = "auth-code"; state = "1" }
        val extras = Bundle().also { resp.toBundle(it) }
        val content = "weixin://sendresp"
        // The extras follow the WeChat SDK's message format: the reply bundle, token key, content,
        // SDK version, package, and a _mmessage_checksum extra built from the same content,
        // version and package values.
        val intent = Intent(RuntimeEnvironment.getApplication(), WXEntryActivity::class.java).putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", 0x27000d00).putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000d00, "com.tencent.mm"))
        // Started from the top activity as WeChat's reply would be; after settling, the bind-phone
        // page must show.
        host.top!!.startActivity(intent)
        host.settle(3000)
        assertTrue(host.texts().containsAll(listOf("绑定手机号", "绑定并登录")))
        host.type("edit_phone", "13800000003").tap("tvGetCode")
        // Binding a new phone logs in as that phone, and the cached user carries it.
        host.type("edit_verifycode", server.verifyCode("13800000003")!!).tap("绑定并登录", 3000)
        assertTrue(host.top is MainActivity)
        assertEquals("13800000003", CacheUtil.getUser()?.phone)
    }
}
