/*
 * Smoothly scrolls a RecyclerView to an adapter position by handing its layout manager a one-off
 * LinearSmoothScroller that snaps on both axes as the caller asks.
 */
package com.renronia.www.widget.recyclerview

import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

object RecyclerViewScrollHelper {

    /**
     * 平滑滚动到position，snapMode取LinearSmoothScroller的SNAP_TO_START(-1)、SNAP_TO_ANY(0)、SNAP_TO_END(1)
     */
    fun smoothScrollToPosition(recyclerView: RecyclerView, snapMode: Int, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = snapMode
            override fun getHorizontalSnapPreference(): Int = snapMode
        }
        scroller.targetPosition = position
        // With no layout manager set, nothing scrolls.
        recyclerView.layoutManager?.startSmoothScroll(scroller)
    }
}
