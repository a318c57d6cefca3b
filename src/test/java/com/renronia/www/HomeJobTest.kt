package com.renronia.www

import android.Manifest
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

class HomeJobTest : JobTest() {
    @Test
    fun explore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        launchReturning()
        host.settle(3000)
        println("TEXTS1 " + host.texts())
        host.tap("点击任意处关闭", 3000)
        println("TEXTS2 " + host.texts())
        println("WINDOWS " + host.windows().map { it.javaClass.simpleName + ":" + it.width })
        ShadowLog.getLogs().filter { it.type >= 5 || it.throwable != null }.forEach { println("LOG ${it.tag} ${it.msg} ${it.throwable}") }
    }
}
