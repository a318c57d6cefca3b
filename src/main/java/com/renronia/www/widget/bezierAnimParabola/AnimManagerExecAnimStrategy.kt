/*
 * Contract for flying a wrapper view between two screen locations, given as [x, y] arrays. Both
 * strategies here notify the optional listener with animContext and clear animMaskLayout at the
 * end.
 */
package com.renronia.www.widget.bezierAnimParabola

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.renronia.www.widget.AnimManager

interface AnimManagerExecAnimStrategy {
    fun setAnim(
            v: View,
            animWrapperView: View,
            duration: Long,
            startLocation: IntArray,
            endLocation: IntArray,
            animMaskLayout: ViewGroup,
            mListener: AnimManager.AnimListener?,
            endView: View,
            animContext: AnimManager,
            pActivity: Activity?
    )
}
