package com.renronia.www.widget.bezierAnimParabola

import android.animation.TypeEvaluator
import android.graphics.PointF

/**
 * 贝塞尔曲线取点
 */
class BezierEvaluator(private val mFlagPoint: PointF) : TypeEvaluator<PointF> {

    /**
     * v is the animated fraction. The start and end points come from the animator, and the control
     * point stays fixed.
     */
    override fun evaluate(v: Float, pointF: PointF, t1: PointF): PointF
    {
        return BezierUtil.calculateBezierPointForQuadratic(v, pointF, mFlagPoint, t1)
    }

}
