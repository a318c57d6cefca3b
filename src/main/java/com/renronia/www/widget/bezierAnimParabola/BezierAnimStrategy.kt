/*
 * Moves animWrapperView along a quadratic Bezier curve from the start location to the end
 * location, keeping it at a fixed 0.2 scale. BezierEvaluator uses one control point, computed from
 * both ends. When the animation starts, v is shown and the listener is told. When it ends, v is
 * hidden, the mask layout is emptied, the listener is told and a scale animation plays on endView.
 */
package com.renronia.www.widget.bezierAnimParabola

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.PointF
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import com.renronia.www.R
import com.renronia.www.widget.AnimManager

/**
 * 贝塞尔曲线实现,并加上缩放动画
 */
class BezierAnimStrategy : AnimManagerExecAnimStrategy {

    override fun setAnim(v: View, animWrapperView: View, duration: Long, startLocation: IntArray, endLocation: IntArray, animMaskLayout: ViewGroup, mListener: AnimManager.AnimListener?, endView: View, animContext: AnimManager, pActivity: Activity?) {
        val startPoint = PointF(startLocation[0].toFloat(), startLocation[1].toFloat())
        val endPoint = PointF(endLocation[0].toFloat(), endLocation[1].toFloat())
        val mFlagPoint by lazy {
            // The control point's x is midway between the ends. Its y is the start y minus three
            // quarters of the vertical gap, so it is always above the start, whichever end is
            // higher. For example, start (100, 800) and end (500, 200) give x = 200 + 100 = 300
            // and y = 800 - 450 = 350.
            PointF(Math.abs(startPoint.x - endPoint.x) / 2 + (if (startPoint.x > endPoint.x) endPoint else startPoint).x, startPoint.y - Math.abs(startPoint.y - endPoint.y) / 4 * 3)
        }

        val anim: ValueAnimator = ValueAnimator.ofObject(BezierEvaluator(mFlagPoint), startPoint, endPoint)
        anim.addUpdateListener { valueAnimator ->
            val point = valueAnimator.animatedValue as PointF
            // The translation is an offset from the start point, so the wrapper must first be laid
            // out at startLocation. At fraction 1 the offset equals end minus start.
            animWrapperView.translationX = point.x - startPoint.x
            animWrapperView.translationY =point.y - startPoint.y
            animWrapperView.invalidate()
        }
        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                v.visibility = View.VISIBLE
                mListener?.setAnimBegin(animContext)
            }

            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                v.visibility = View.GONE
                // Empties the whole mask layout, so every view in it goes, not only this wrapper.
                animMaskLayout.removeAllViews()
                mListener?.setAnimEnd(animContext)
                // pActivity serves as the Context for loading the scale resource.
                val scaleAnimation = AnimationUtils.loadAnimation(pActivity, R.anim.shop_car_scale)
                endView.startAnimation(scaleAnimation)
            }

            override fun onAnimationCancel(animation: Animator?) {}
        })
        val animatorSet = AnimatorSet().apply {
            // Both values are 0.2, so the scale holds steady at 0.2 for the whole run instead of
            // shrinking.
            val scaleXAnimator = ObjectAnimator.ofFloat(animWrapperView, "scaleX", 0.2f, 0.2f)
            val scaleYAnimator = ObjectAnimator.ofFloat(animWrapperView, "scaleY", 0.2f, 0.2f)
            // The set's duration and interpolator apply to all three child animators, so the
            // movement along the curve eases in and out.
            this@apply.duration = duration
            this@apply.interpolator = AccelerateDecelerateInterpolator()
            this@apply.playTogether(scaleXAnimator, scaleYAnimator, anim)
        }
        animatorSet.start()
    }
}
