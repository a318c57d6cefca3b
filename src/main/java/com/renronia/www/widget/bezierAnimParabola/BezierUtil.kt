/*
 * Evaluates points on quadratic and cubic Bezier curves for a fraction t, returning a new PointF
 * on each call. BezierEvaluator uses the quadratic form for the path animation.
 */
package com.renronia.www.widget.bezierAnimParabola

import android.graphics.PointF

object BezierUtil {

    /**
     * 二次贝塞尔曲线
     * t:百分比
     * p0:初始点
     * p1:关键点（转折点）
     * p2:结束点
     */
    fun calculateBezierPointForQuadratic(t: Float, p0: PointF, p1: PointF, p2: PointF): PointF {
        val point = PointF()
        val temp = 1 - t

        // With t = 0.5, p0.x = 0, p1.x = 100 and p2.x = 200, the result is 0.25*0 + 0.5*100 +
        // 0.25*200 = 100. t = 0 gives p0 and t = 1 gives p2.
        point.x = temp * temp * p0.x + 2 * t * temp * p1.x + t * t * p2.x
        point.y = temp * temp * p0.y + 2 * t * temp * p1.y + t * t * p2.y
        return point
    }

    fun calculateBezierPointForCubic(t: Float, p0: PointF, p1: PointF, p2: PointF, p3: PointF): PointF {
        //三阶贝塞尔曲线公式：B(t) = P0 * (1-t)^3 + 3 * P1 * t * (1-t)^2 + 3 * P2 * t^2 * (1-t) + P3 * t^3
        val point = PointF()
        val temp = 1 - t

        point.x = p0.x * temp * temp * temp + p1.x * 3 * t * temp * temp + p2.x * 3 * t * t * temp + p3.x * t * t * t
        point.y = p0.y * temp * temp * temp + p1.y * 3 * t * temp * temp + 3 * p2.y * t * t * temp + p3.y * t * t * t
        return point
    }
}
