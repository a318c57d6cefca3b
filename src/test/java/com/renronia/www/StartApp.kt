package com.renronia.www

import com.renronia.www.utils.CacheUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer
import java.io.File

/**
 * The README's start command (not part of the test suite): starts the stand-in server, launches the
 * app under Robolectric from its launcher activity, taps what -Dstart.taps lists (comma separated
 * texts or view id names, as a user would), then prints the visible texts and writes
 * target/start/screen.png. -Dstart.returning=true starts as a returning user (policy agreed, guide seen).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = StandInServer.start(Integer.getInteger("server.port", 0))
        System.setProperty("app.baseUrl", server.baseUrl())
        if (System.getProperty("start.returning") == "true") {
            CacheUtil.setHasAgree(true)
            CacheUtil.setFirst(false)
        }
        val host = AppHost().launch()
        System.getProperty("start.taps", "").split(',').filter { it.isNotBlank() }.forEach { host.tap(it.trim()) }
        println("== screen: ${host.top?.javaClass?.simpleName} ==")
        host.texts().forEach { println("  $it") }
        println("== picture: " + host.screenshot(File("target/start/screen.png")).absolutePath)
        server.stop()
    }
}
