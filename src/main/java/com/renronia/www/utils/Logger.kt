package com.renronia.www.utils

import android.content.Context
import android.util.Log
import android.widget.Toast

/**
 * 日志与提示
 */
object Logger {

    private const val TAG = "renronia"

    fun d(msg: String) {
        Log.d(TAG, msg)
    }

    fun toast(msg: String, context: Context) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
