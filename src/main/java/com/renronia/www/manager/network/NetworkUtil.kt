/*
 * Reports whether the device has a connected active network, using the older NetworkInfo API.
 */
package com.renronia.www.manager.network

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络状态工具
 */
object NetworkUtil {

    /**
     * 当前是否有可用的网络连接
     */
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean {
        // If the service is not a ConnectivityManager, the answer is false.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val info = manager.activeNetworkInfo
        // No active network, or one that is still connecting, counts as unavailable.
        return info != null && info.isConnected
    }
}
