/*
 * Builds an Intent that opens this app's store listing, choosing the store by the ROM the device
 * runs, and can check whether a package is a system app. getAppStoreIntent starts from a market
 * details URI for the fixed package name. On recognised ROMs it either pins that intent to the
 * vendor's store package or leaves it open. On any other ROM it returns a web page intent instead.
 */
package com.renronia.www.utils

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils

object AppStoreUtils {
    private const val PACKAGE_NAME = "com.renronia.www"
     fun getAppStoreIntent(): Intent {

         // 默认跳转到应用商店页面的 URI，使用包名指定当前应用
         val uri: Uri = Uri.parse("market://details?id=$PACKAGE_NAME")
         //跳转到市场详情页面的 Intent
         val mIntent = Intent(Intent.ACTION_VIEW, uri)
         // FLAG_ACTIVITY_NEW_TASK lets the intent start from a non-Activity context, such as the
         // application.
         mIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
         //查询获取市场列表
         val resolveInfos: List<ResolveInfo> = Utils.app.packageManager.queryIntentActivities(
             mIntent,
             PackageManager.MATCH_DEFAULT_ONLY
         )
         if (RomUtils.isHuawei) {
             // 华为应用商店包名
             val huaweiPkg = "com.huawei.appmarket"

                 mIntent.setPackage(huaweiPkg)
                 return mIntent
         } else if (RomUtils.isVivo) {
             // 适用vivo应用商店
             val vivoPkg = "com.bbk.appstore"

                 mIntent.setPackage(vivoPkg)
                 return mIntent
         } else if (RomUtils.isXiaomi) {
             // 小米应用商店包名
             val xiaomiPkg = "com.xiaomi.market"

             mIntent.setPackage(xiaomiPkg)
             return mIntent
         } else if (RomUtils.isOppo) {
             // No package is set here, so any installed app that handles market URIs may open it.
             return mIntent
         } else {
             //其他，腾讯应用宝
             return Intent(
                 Intent.ACTION_VIEW,
                 Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=${PACKAGE_NAME}#opened")
             )
         }

    }

    /**
     * 判断指定包名的应用是否为系统应用
     */
    private fun isAppSystem(packageName: String?): Boolean {
        var mInfo: ApplicationInfo? = null
        if (TextUtils.isEmpty(packageName)) return false
        try {
            mInfo = Utils.app.getPackageManager().getApplicationInfo(packageName, 0)
            // The result is true only when the FLAG_SYSTEM bit is set. An empty name, or a package
            // that is not installed, gives false.
            return (mInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return false
    }
}
