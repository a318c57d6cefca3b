package com.renronia.www.widget.barge

import android.content.Context
import android.content.res.Resources

object DisplayUtil {
    fun dp2px(context: Context?, dp: Float): Int {
        val scale = (context?.resources ?: Resources.getSystem()).displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }
}
