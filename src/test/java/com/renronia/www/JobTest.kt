package com.renronia.www

import android.Manifest
import com.renronia.www.utils.CacheUtil
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer

/**
 * Base of the job tests: the stand-in server on a free loopback port, the app pointed at it, the
 * location stand-in given a fix near the seeded shops, and the app run through [AppHost] from its launcher.
 */
@RunWith(RobolectricTestRunner::class)
abstract class JobTest {
    lateinit var server: StandInServer
    lateinit var host: AppHost

    @Before
    fun startServer() {
        // DialogManager is a process-wide queue: dialogs of an earlier test would hold back this test's.
        listOf("dialogList", "currentDialogList").forEach { (com.renronia.www.dialog.dialogmanage.DialogManager::class.java
            .getDeclaredField(it).apply { isAccessible = true }.get(com.renronia.www.dialog.dialogmanage.DialogManager) as MutableList<*>).clear() }
        // FileProvider keeps its roots per process: each test has its own app folders.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        server = StandInServer.start(0)
        System.setProperty("app.baseUrl", server.baseUrl())
        System.setProperty("location.lat", "31.2304")
        System.setProperty("location.lng", "121.4737")
        System.setProperty("location.name", "人民广场")
        System.setProperty("location.address", "上海市黄浦区人民大道")
        System.setProperty("location.city", "上海市")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun stopServer() = server.stop()

    /** Grants what the app asks for beside location: background location, phone state, storage. */
    fun grantOthers() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_BACKGROUND_LOCATION,
        Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /** Starts the app as a returning user (policy agreed, guide seen): it lands on the main screen. */
    fun launchReturning(): AppHost {
        CacheUtil.setHasAgree(true)
        CacheUtil.setFirst(false)
        host = AppHost().launch().settle(2000)
        return host
    }

    /** Logs in on the login screen shown now, with the code the server issued, as a user does. */
    fun loginOnScreen(phone: String = "13800000001"): AppHost {
        host.type("edit_phone", phone).tap("tvGetCode")
        host.type("edit_verifycode", server.verifyCode(phone)!!)
        host.tap("iv_xieyi", 300)
        return host.tap("login", 3000)
    }
}
