package com.renronia.www

import com.renronia.www.utils.CacheUtil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer
import java.io.File

/**
 * The README's start command (not part of the test suite): starts the stand-in server, launches the
 * app under Robolectric from its launcher activity, taps what -Dstart.taps lists (comma separated
 * texts or view id names, as a user would), then prints the visible texts and writes
 * target/start/screen.png. -Dstart.returning=true starts as a returning user (policy agreed, guide seen);
 * -Dstart.permissions=allow|deny answers each permission request of the app as a user answers Android's
 * dialog. When the app ends its own process, the run ends with a line saying so.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h960dp")
class StartApp {
    @Test
    fun start() {
        val server = StandInServer.start(Integer.getInteger("server.port", 0))
        System.setProperty("app.baseUrl", server.baseUrl())
        if (System.getProperty("start.returning") == "true") {
            CacheUtil.setHasAgree(true)
            CacheUtil.setFirst(false)
        }
        val answer = System.getProperty("start.permissions")?.let { it == "allow" }
        val host = AppHost()
        val exit = host.exitStatus {
            host.launch()
            answer?.let(host::answerPermissions)
            System.getProperty("start.taps", "").split(',').filter { it.isNotBlank() }
                .forEach { host.tap(it.trim()); answer?.let(host::answerPermissions) }
        }
        if (exit != null) {
            println("== the app exited (status $exit) on screen: ${host.controllers.last().get().javaClass.simpleName} ==")
            return server.stop()
        }
        println("== screen: ${host.top?.javaClass?.simpleName} ==")
        host.texts().forEach { println("  $it") }
        println("== picture: " + host.screenshot(File("target/start/screen.png")).absolutePath)
        server.stop()
    }
}
