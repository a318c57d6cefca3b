/*
 * Checks that the home screen loads its content once the device comes back online. The test first
 * points the app at an address where the home load is expected to fail and confirms the shop
 * greeting is absent. It then goes offline, switches the base URL to the server, and goes online
 * again. Both changes of network state go through connect.
 */
package com.renronia.www

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.renronia.www.utils.CacheUtil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** A3: the network state reaches the screens (its own class: NetworkStateManager keeps the last state for the process). */
class NetworkJobTest : JobTest() {

    @org.junit.Before
    fun grantAll() = grantOthers()

    /**
     * Sets the shadow's active network to a connected Wi-Fi info, or to null when offline. It then
     * sends CONNECTIVITY_ACTION so that receivers listening for that action are told of the
     * change.
     */
    private fun connect(online: Boolean) {
        val app = RuntimeEnvironment.getApplication()
        val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(if (online) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) else null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        host.settle(3000)
    }

    @Test
    fun homeReloadsWhenBackOnline() {
        CacheUtil.setGuide(true)
        // A loopback address, so the first home load does not show the greeting checked below.
        System.setProperty("app.baseUrl", "http://127.0.0.1:9/")
        launchReturning()
        assertFalse(host.texts().contains("人民广场店为您服务"))
        connect(false)
        // The URL is switched while offline and before reconnecting, so the reload that follows
        // the online broadcast reaches the server.
        System.setProperty("app.baseUrl", server.baseUrl())
        connect(true)
        host.settle(12000)
        assertTrue(host.texts().contains("人民广场店为您服务"))
    }
}
