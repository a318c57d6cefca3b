/*
 * Keeps a process-wide Application reference that the other helpers use for system services,
 * package queries, the clipboard and starting activities. init must run first, because reading the
 * lateinit app before that throws UninitializedPropertyAccessException. Each init call also
 * creates a NetworkStateReceive and registers it for connectivity broadcasts. The remaining
 * methods read device build fields or manifest meta-data and fall back to fixed strings when a
 * value is absent.
 */
package com.renronia.www.utils

import android.app.ActivityManager
import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build

import com.renronia.www.expand.showToast
import com.renronia.www.manager.network.NetworkStateReceive

/**
 * <p>android Utils</p>
 */
object Utils {

    /**
     * Returned when a Build field is null.
     */
    private var UNKNOWN = "unknown"
    /**
     * 初始化工具类
     *
     * @param context 上下文
     */
    fun init(context: Context?) {
        // A null context is ignored, which leaves app uninitialized.
        if (context == null) {
            return
        }
        // Delegates to the Application overload through the application context.
        Utils.init(context.applicationContext as Application)
    }

    /**
     * Set only by init(Application).
     */
    lateinit var app: Application

    private lateinit var mNetworkStateReceive: NetworkStateReceive

    /**
     * 初始化工具类
     *
     * @param application 应用
     */
    fun init(application: Application) {
        app = application
        mNetworkStateReceive = NetworkStateReceive()
        // Every init call registers a new receiver instance on the application context.
        app.registerReceiver(mNetworkStateReceive, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    fun isAppForeground(): Boolean {
        val activityManager = Utils.app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val infoList = activityManager?.runningAppProcesses
        if (activityManager == null || infoList == null || infoList.size == 0) {
            return false
        }
        for (info in infoList) {
            if (info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                // Only the first foreground process found decides the result: it is true only when
                // that process is this package.
                return info.processName == app.packageName
            }
        }
        return false
    }

    /**
     * 操作系统版本
     */
    fun getSystemVersion(): String {
        return Build.VERSION.RELEASE ?: UNKNOWN
    }

    fun getSystemModel(): String {
        return Build.MODEL ?: UNKNOWN
    }

    fun getDeviceBrand(): String {
        return Build.BRAND ?: UNKNOWN
    }

    fun getProVer(): String {
        // Numeric API level as text, such as "29".
        return Build.VERSION.SDK_INT.toString()
    }

    fun isPackageInstalled(packagename: String): Boolean {
        return try {
            val packageInfo = app.packageManager.getPackageInfo(packagename, 0)
            // A missing package raises NameNotFoundException, which gives false.
            packageInfo != null
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            false
        } finally {
        }

    }

    fun getAppMetaData(): String {
        var channelName: String? = null
        try {
            val packageManager = app.packageManager
            val applicationInfo = packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            if (applicationInfo != null) {
                if (applicationInfo.metaData != null) {
                    // The channel comes from the manifest meta-data key UMENG_CHANNEL. Any
                    // exception is swallowed.
                    channelName = applicationInfo.metaData.getString("UMENG_CHANNEL")
                }
            }
        } catch (e: Exception) {
        }
        // Without meta-data, the key name itself is returned as the channel.
        return if (channelName == null) "UMENG_CHANNEL" else channelName
    }

    fun copyText(content: String?) {
        (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .primaryClip = ClipData.newPlainText("Label", content)
        showToast("复制成功")
    }

    fun dialPhoneNumber(phoneNumber: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in; it does not
        // place the call.
        intent.data = Uri.parse("tel:$phoneNumber")
        // Nothing starts when no activity handles the intent. FLAG_ACTIVITY_NEW_TASK is needed
        // because the start comes from the application context, not an activity.
        if (intent.resolveActivity(app.packageManager) != null) {
            app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
