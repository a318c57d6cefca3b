package com.renronia.www

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class CartJobTest : JobTest() {
    fun screen() = (host.top as AppCompatActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().childFragmentManager.fragments.last()
    fun p(tag: String) = println("$tag: ${screen().javaClass.simpleName} toast=${ShadowToast.getTextOfLatestToast()} " + host.texts())
    @Test
    fun explore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        launchReturning()
        host.tap("购物车", 2500)
        loginOnScreen()
        host.tap("点击任意处关闭", 500)
        host.tap("购物车", 3000)
        p("CART")
        host.tap("tv_checkout", 3000)
        p("CONFIRM")
        host.tap("cl_select_address", 3000)
        p("ADDR")
        host.tap("上海博物馆3号门", 3000)
        p("PICKED")
        host.tap("cl_forwarding_time", 3000)
        p("TIME")
        host.tap("tv_imme_pay", 4000)
        p("PAY")
    }
}
