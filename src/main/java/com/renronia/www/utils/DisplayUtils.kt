/*
 * Converts between px, dp and sp using the display metrics of Utils.app, and reads the default
 * display's pixel size on each access.
 */
package com.renronia.www.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object DisplayUtils {
    fun px2dp(pxValue : Float): Int {
        val scale: Float = Utils.app.resources.displayMetrics.density
        // Adding 0.5 before toInt rounds to nearest for non-negative values: 45 px at density 2.0
        // gives 22.5 + 0.5 = 23.0, so 23.
        return (pxValue / scale + 0.5f).toInt()
    }
    fun dp2px(dipValue: Float): Int {
        val scale: Float = Utils.app.resources.displayMetrics.density
        return (dipValue * scale + 0.5f).toInt()
    }

    fun px2sp(pxValue: Float): Int {
        // scaledDensity includes the user's font-size setting, so sp results change with it while
        // dp results do not.
        val fontScale: Float = Utils.app.resources.displayMetrics.scaledDensity
        return (pxValue / fontScale + 0.5f).toInt()
    }

    fun sp2px(spValue : Float): Int {
        val fontScale: Float = Utils.app.resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }

    fun sp2px(spValue: Int): Int = sp2px(spValue.toFloat())

    val screenWidth: Int
        get() {
            // A fresh DisplayMetrics is filled on every read, so the value follows rotation.
            val outMetrics = DisplayMetrics()
            val wm = Utils.app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(outMetrics)
            return outMetrics.widthPixels
        }


    val screenHeight: Int
        /**
         * 获得屏幕高度
         */
        get() {
            val outMetrics = DisplayMetrics()
            val wm = Utils.app.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            wm.defaultDisplay.getMetrics(outMetrics)
            return outMetrics.heightPixels
        }
}
