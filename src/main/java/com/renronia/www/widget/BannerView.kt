/*
 * Banner pager that checks the main direction of each touch gesture to decide whether to ask its
 * parent not to intercept. It turns user input back on when the gesture ends.
 */
package com.renronia.www.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseViewHolder
import com.renronia.www.utils.Logger

class BannerView<T,VH : BaseViewHolder<T>>: BannerViewPager<T,VH> {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Down-event coordinates, compared against every later move event of the same gesture.
     */
    var startx = 0f
    var starty = 0f

    // 纵向滑动时不让父布局拦截触摸事件
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_CANCEL -> {
                Logger.d("dispatchTouchEvent   ACTION_CANCEL")
                // Cancel and up both restore user input, so paging stays usable however the
                // gesture ended.
                setUserInputEnabled(true)
            }
            MotionEvent.ACTION_DOWN -> {
                startx = ev.x
                starty = ev.y; // 记录触摸点坐标
            }
            MotionEvent.ACTION_MOVE -> {
                // 获取偏移量
                val endX = ev.x
                val endY = ev.y;
                // Direction is judged from total distance since down, e.g. down (100,100), move
                // (110,140): disX=10, disY=40, so the vertical branch runs.
                val disX = Math.abs(endX - startx);
                val disY = Math.abs(endY - starty);
                // 判断滑动方向  如果内层是上下滑动
                if (disY > disX) {
                    // 通知外层不要拦截我 我要处理 上下滑动
                    this.disallowInterceptTouchEvent(true);
                    Logger.d("dispatchTouchEvent")
                } else {
                    this.disallowInterceptTouchEvent(false);
                    Logger.d("dispatchTouchEvent")
                }
            }
            MotionEvent.ACTION_UP -> {
                Logger.d("dispatchTouchEvent   ACTION_UP")
                setUserInputEnabled(true)
            }
        }

        // The event always reaches the superclass, so the pager's own paging still runs.
        return super.dispatchTouchEvent(ev)
    }
}
