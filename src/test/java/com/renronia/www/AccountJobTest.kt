package com.renronia.www

import org.junit.Test
import org.robolectric.shadows.ShadowToast

@org.robolectric.annotation.Config(qualifiers = "w400dp-h1200dp")
class AccountJobTest : JobTest() {
    fun p(tag: String) = println("$tag: ${host.top?.javaClass?.simpleName} toast=${ShadowToast.getTextOfLatestToast()} " + host.texts())
    @Test
    fun explore() {
        launchReturning()
        host.tap("点击任意处关闭", 500)
        host.tap("我的", 2500)
        loginOnScreen()
        host.tap("我的", 2500)
        p("MINE")
        host.tap("地址管理", 2500); p("ADDR")
        host.tap("add_address", 2500); p("ADD")
        host.tap("user_address_area", 3000); p("AREA")
    }
    @Test
    fun explore2() {
        launchReturning()
        host.tap("点击任意处关闭", 500)
        host.tap("我的", 2500)
        loginOnScreen()
        host.tap("我的", 2500)
        host.tap("安全中心", 2500); p("SAFE")
        host.tap("reset_password", 2500); p("RESET")
        host.tap("tvGetCode", 2500); p("CODE")
    }
}
