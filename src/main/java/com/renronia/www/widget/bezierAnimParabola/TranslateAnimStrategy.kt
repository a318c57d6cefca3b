/*
 * Moves animWrapperView toward the end location with view animations rather than property
 * animators. A linear horizontal move combined with an accelerating vertical move gives a
 * parabola-like path, while the view shrinks to one fifth of its size. The start and end handling
 * mirrors the Bezier strategy: show v and notify the listener, then hide v, empty the mask layout,
 * notify the listener and pulse endView.
 */
package com.renronia.www.widget.bezierAnimParabola

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import com.renronia.www.R
import com.renronia.www.widget.AnimManager

/**
 * Translate相关属性实现
 */
class TranslateAnimStrategy : AnimManagerExecAnimStrategy {

    override fun setAnim(v: View, animWrapperView: View, duration: Long, startLocation: IntArray, endLocation: IntArray, animMaskLayout: ViewGroup, mListener: AnimManager.AnimListener?, endView: View, animContext: AnimManager, pActivity: Activity?) {
        // Offsets are measured from the start location, and the horizontal one gets 20 extra
        // pixels. For example, start (100, 800) and end (500, 200) give endX 420 and endY -600.
        val endX = endLocation[0] - startLocation[0] + 20
        // 动画终点的Y坐标
        val endY = endLocation[1] - startLocation[1]

        val translateAnimationX = TranslateAnimation(0f, endX.toFloat(), 0f, 0f)
        translateAnimationX.interpolator = LinearInterpolator()//匀速
        translateAnimationX.repeatCount = 0 //动画的反复次数

        translateAnimationX.fillAfter = true//当设置为true，该动画转化在动画结束后被应用
        //Y轴方向的抛物线插值动画
        val translateAnimationY = TranslateAnimation(0f, 0f, 0f, endY.toFloat())
        // Linear x against accelerating y bends the path: y lags early on and catches up near the
        // end.
        translateAnimationY.interpolator = AccelerateInterpolator()
        translateAnimationY.repeatCount = 0 //动画的反复次数

        translateAnimationX.fillAfter = true//当设置为true，该动画转化在动画结束后被应用

        //缩放，
        val scaleAnimation = ScaleAnimation(1f, 0.2f, 1f, 0.2f)
        scaleAnimation.interpolator = AccelerateInterpolator()

        // Passing false lets each child keep its own interpolator instead of sharing one from the
        // set.
        val animationSetXY = AnimationSet(false)
        animationSetXY.fillAfter = false
        animationSetXY.addAnimation(scaleAnimation)
        animationSetXY.addAnimation(translateAnimationY)
        animationSetXY.addAnimation(translateAnimationX)
        //时间就使用手动设置的时间
        animationSetXY.duration = duration
        animWrapperView.startAnimation(animationSetXY)
        //动画监听事件
        animationSetXY.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                //动画终止时，购物车View暂时隐藏，将创建的动画View进行移除
                //购物车View显示出来，并且放一个放大动画，更加形象逼真
                v.visibility = View.GONE
                // Removes the temporary wrapper, along with anything else in the mask layout.
                animMaskLayout.removeAllViews()
                mListener?.setAnimEnd(animContext)
                // The endView pulse uses pActivity as the Context for loading the animation
                // resource.
                val scaleAnimation = AnimationUtils.loadAnimation(pActivity, R.anim.shop_car_scale)
                endView.startAnimation(scaleAnimation)
            }

            override fun onAnimationStart(animation: Animation) {
                v.visibility = View.VISIBLE
                mListener?.setAnimBegin(animContext)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }
}
