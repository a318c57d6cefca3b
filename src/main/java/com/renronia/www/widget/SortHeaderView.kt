/*
 * Serves as a pull-to-refresh header for SmartRefreshLayout. It inflates its own layout and shows
 * one text label that callers set through setHeaderText. Every drag, state, color and lifecycle
 * callback is left empty, so the header's look never changes on its own while refreshing.
 */
package com.renronia.www.widget

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle
import com.renronia.www.R

class SortHeaderView(context: Context?): LinearLayout(context),
    RefreshHeader {

    /**
     * Non-null only if the inflated layout contains srl_header; setHeaderText depends on that.
     */
    private var header: TextView? = null

    init
    {
        // Passing this as the root attaches the inflated views to this LinearLayout.
        inflate(context, R.layout.view_refresh_sort_head, this)
        header = findViewById(R.id.srl_header)
    }

    /**
     * 设置显示文字
     *
     * @param string text
     */
    fun setHeaderText(string: CharSequence?) {
        // Throws if the layout has no view with id srl_header.
        header!!.text = string
    }

    /**
     * The refresh layout hosts this same view, with no wrapper around it.
     */
    override fun getView(): View {
        return this
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the header move along with the pulled content rather than stay fixed.
        return SpinnerStyle.Translate
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Asks for no extra time to show a finished state before the header closes.
        return 0
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {}

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {}

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {}

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {}

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {}

    override fun setPrimaryColors(vararg colors: Int) {}

}
