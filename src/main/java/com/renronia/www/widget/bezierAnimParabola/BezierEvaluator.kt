package com.renronia.www.widget.bezierAnimParabola

import android.animation.TypeEvaluator
import android.graphics.PointF

/**
 * 贝塞尔曲线取点
 */
class BezierEvaluator(private val mFlagPoint: PointF) : TypeEvaluator<PointF> {

    /**
     * The start and end points come from the animator, and the control point stays fixed.
     */
    override fun evaluate(fraction: Float, startValue: PointF, endValue: PointF): PointF
    {
        return BezierUtil.calculateBezierPointForQuadratic(fraction, startValue, mFlagPoint, endValue)
    }

}
