package com.renronia.www.widget

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.renronia.www.widget.bezierAnimParabola.AnimManagerExecAnimStrategy
import com.renronia.www.widget.bezierAnimParabola.BezierAnimStrategy

/**
 * 加入购物车动画：商品图从startView沿贝塞尔曲线飞到endView，结束后endView做一次缩放
 */
class AnimManager private constructor(builder: Builder) {

    private val activity: Activity? = builder.activity
    private val startView: View? = builder.startView
    private val endView: View? = builder.endView
    private val animWidth: Float = builder.animWidth
    private val animHeight: Float = builder.animHeight
    private val imageUrl: String? = builder.imageUrl
    private val strategy: AnimManagerExecAnimStrategy = BezierAnimStrategy()

    fun startAnim() {
        val pActivity = activity ?: return
        val start = startView ?: return
        // 没有终点（底部购物车还没布局）时不做动画
        val end = endView ?: return
        val decorView = pActivity.window.decorView as ViewGroup
        // 动画层盖在整个窗口上，不可点击，触摸事件照常往下传
        val animMaskLayout = decorView.findViewWithTag(ANIM_MASK_TAG) ?: FrameLayout(pActivity).apply {
            tag = ANIM_MASK_TAG
            decorView.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        val startLocation = IntArray(2)
        start.getLocationInWindow(startLocation)
        val endLocation = IntArray(2)
        end.getLocationInWindow(endLocation)

        val imageView = ImageView(pActivity)
        imageView.visibility = View.INVISIBLE
        Glide.with(pActivity).load(imageUrl).into(imageView)
        val animWrapperView = FrameLayout(pActivity)
        animWrapperView.addView(imageView, FrameLayout.LayoutParams(animWidth.toInt(), animHeight.toInt()))
        val lp = FrameLayout.LayoutParams(animWidth.toInt(), animHeight.toInt())
        lp.leftMargin = startLocation[0]
        lp.topMargin = startLocation[1]
        animMaskLayout.addView(animWrapperView, lp)

        strategy.setAnim(imageView, animWrapperView, ANIM_TIME, startLocation, endLocation, animMaskLayout, null, end, this, pActivity)
    }

    interface AnimListener {
        fun setAnimBegin(animManager: AnimManager)
        fun setAnimEnd(animManager: AnimManager)
    }

    class Builder {
        internal var activity: Activity? = null
        internal var startView: View? = null
        internal var endView: View? = null
        internal var animWidth: Float = 0f
        internal var animHeight: Float = 0f
        internal var imageUrl: String? = null

        fun with(activity: Activity): Builder = apply { this.activity = activity }
        fun startView(view: View): Builder = apply { this.startView = view }
        fun endView(view: View?): Builder = apply { this.endView = view }
        fun animWidth(width: Float): Builder = apply { this.animWidth = width }
        fun animHeight(height: Float): Builder = apply { this.animHeight = height }
        fun imageUrl(url: String): Builder = apply { this.imageUrl = url }
        fun build(): AnimManager = AnimManager(this)
    }

    companion object {
        private const val ANIM_MASK_TAG = "anim_manager_mask"
        private const val ANIM_TIME = 800L
    }
}
