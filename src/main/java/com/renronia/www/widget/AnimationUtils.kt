/*
 * Flies a copy of an image along a parabola from its spot toward a target, then removes the copy.
 * Each method adds a new ImageView to the given container at the start view's window position and
 * drives its translationX/translationY from a ValueAnimator. The evaluator keeps x at constant
 * speed and y under constant acceleration. AddToShopingCart targets a given view and takes time in
 * seconds; addShopingCart targets the stored cart location, takes milliseconds, and circle-crops
 * and shrinks the copy as it flies.
 */
package com.renronia.www.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.renronia.www.R
import com.renronia.www.comment.AppData
import com.renronia.www.widget.barge.DisplayUtil

object AnimationUtils {

    /**
     * 复制起点图片，沿抛物线飞向终点视图，结束后移除
     */
    fun AddToShopingCart(startView: ImageView, endView: View, mContext: Context?, rl: ConstraintLayout, time: Int) {
        // The copy is a separate view added to rl, so the start view itself is not moved; it is
        // given the same drawable instance.
        val imageView = ImageView(mContext)
        val lp = ConstraintLayout.LayoutParams(startView.width, startView.height)
        imageView.setImageDrawable(startView.drawable)
        val location = IntArray(2)
        rl.getLocationInWindow(location)
        val startLocation = IntArray(2)
        startView.getLocationInWindow(startLocation)
        val endLocation = IntArray(2)
        endView.getLocationInWindow(endLocation)
        // Window coordinates minus rl's window origin and padding give the offset inside rl's
        // content area, e.g. start x=300 with rl at x=20 and 16 px padding gives a left margin of
        // 264.
        lp.leftMargin = startLocation[0] - location[0] - rl.paddingLeft
        lp.topMargin = startLocation[1] - location[1] - rl.paddingTop
        // Margins apply only to a constrained child: it is tied to rl's top-left corner.
        lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        rl.addView(imageView, lp)
        // Horizontal travel lines up the copy's center with endView's center: the difference of
        // left edges plus half the end width minus half the start width.
        val x = (endLocation[0] - startLocation[0] + endView.width / 2 - startView.width / 2).toFloat()
        val ax = x / time // X轴方向每秒速度
        val y = (endLocation[1] - startLocation[1]).toFloat()
        // Acceleration is chosen so that, starting with vertical speed -|ax|, the copy ends
        // exactly y below its start; e.g. time=1, x=200, y=300 gives ax=200 and
        // ay=(300+200)*2=1000.
        val ay = if (ax > 0) ((y + ax * time) / time / time * 2) else ((y - ax * time) / time / time * 2) // Y轴每秒加速度

        val valueAnimator = ValueAnimator()
        // Here time counts seconds, so ax and ay are per second and the duration is converted to
        // milliseconds.
        valueAnimator.duration = 1000 * time.toLong()
        valueAnimator.setObjectValues(PointF(0f, 0f))
        // Start and end values are ignored; each frame's offset from the margin position is
        // computed from the fraction alone.
        valueAnimator.setEvaluator(object : TypeEvaluator<Any?> {
            override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): PointF {
                val pointF = PointF()
                pointF.x = ax * fraction * time// x方向始终匀速
                if (ax > 0) {
                    // With t=time*fraction, y = ay*t²/2 - |ax|*t, so the copy rises before
                    // falling; in the example above, fraction 0.5 gives (100, 25) and fraction 1
                    // gives (200, 300).
                    pointF.y = ay * (time * fraction) * (time * fraction) / 2 - ax * fraction * time
                } else {
                    pointF.y = ay * (time * fraction) * (time * fraction) / 2 + ax * fraction * time
                }
                return pointF
            }
        })
        valueAnimator.start();
        valueAnimator.addUpdateListener(ValueAnimator.AnimatorUpdateListener { animation ->
            val pointF = animation.animatedValue as PointF
            imageView.translationX = pointF.x
            imageView.translationY = pointF.y
        })
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                rl.removeView(imageView)
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
    }


    /**
     * 以圆形缩小的图片沿抛物线飞向购物车图标位置，结束后移除
     */
    fun addShopingCart(startView: ImageView?, mContext: Context, rl: LinearLayout, time: Int = 1500) {
        if (startView == null) {
            return
        }
        val imageView = ImageView(mContext)
        val lp = ConstraintLayout.LayoutParams(startView.width, startView.height)
        // Glide loads the start drawable into the copy, circle-cropped, falling back to a default
        // round icon on error.
        Glide.with(mContext)
                .load(startView.drawable)
                .circleCrop()
                .error(R.mipmap.icon_default_round)
                .into(imageView)
        // The copy shrinks to 30% on both axes over the same duration as the flight.
        val set = AnimatorSet()
        val animator1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.3f)
        val animator2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.3f)
        set.duration = time.toLong()
        set.play(animator1).with(animator2)
        set.start()
        val location = IntArray(2)
        rl.getLocationInWindow(location)
        val startLocation = IntArray(2)
        startView.getLocationInWindow(startLocation)
        // The target is the window position kept in AppData.cartViewLocation, read as x at index 0
        // and y at index 1.
        val endLocation = AppData.cartViewLocation
        lp.leftMargin = startLocation[0] - location[0] - rl.paddingLeft
        lp.topMargin = startLocation[1] - location[1] - rl.paddingTop
        rl.addView(imageView, lp)
        // A fixed 20 dp is added to the stored target x, and half the start width is subtracted.
        val x = (endLocation[0] - startLocation[0] + DisplayUtil.dp2px(mContext, 20f) - startView.width / 2).toFloat()
        val ax = x / time // X轴方向速度
        val y = (endLocation[1] - startLocation[1]).toFloat()
        val ay = if (ax > 0) ((y + ax * time) / time / time * 2) else ((y - ax * time) / time / time * 2) // Y轴加速度
        val valueAnimator = ValueAnimator()
        // Here time is the duration in milliseconds, default 1500, so ax and ay are per
        // millisecond; the path math matches AddToShopingCart.
        valueAnimator.duration = time.toLong()
        valueAnimator.setObjectValues(PointF(0f, 0f))
        valueAnimator.setEvaluator(object : TypeEvaluator<Any?> {
            override fun evaluate(fraction: Float, startValue: Any?, endValue: Any?): PointF {
                val pointF = PointF()
                pointF.x = ax * fraction * time // x方向始终匀速
                if (ax > 0) {
                    pointF.y = ay * (time * fraction) * (time * fraction) / 2 - ax * fraction * time
                } else {
                    pointF.y = ay * (time * fraction) * (time * fraction) / 2 + ax * fraction * time
                }
                return pointF
            }
        })
        valueAnimator.start()
        valueAnimator.addUpdateListener { animation ->
            val pointF = animation.animatedValue as PointF
            imageView.translationX = pointF.x
            imageView.translationY = pointF.y
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {
                rl.removeView(imageView)
            }

            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
        })
    }
}
