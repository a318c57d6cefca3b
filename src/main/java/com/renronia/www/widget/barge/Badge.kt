package com.renronia.www.widget.barge

import android.view.View

/**
 * 数字角标
 */
interface Badge {
    /**
     * 0 隐藏角标，超过 99 显示 "99+"
     */
    fun setBadgeNumber(badgeNum: Int): Badge

    fun setBadgeBackgroundColor(color: Int): Badge

    /**
     * 角标距目标右上角的偏移，isDpValue 为 true 时按 dp 计算
     */
    fun setGravityOffset(offsetX: Float, offsetY: Float, isDpValue: Boolean): Badge

    fun bindTarget(targetView: View): Badge
}
