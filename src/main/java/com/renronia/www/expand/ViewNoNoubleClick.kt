/*
 * Wraps a view's click listener so that repeat clicks on the same view within 500 ms are ignored;
 * the last-clicked view and time sit in one object shared by every view.
 */
package com.renronia.www.expand

import android.view.View

/**
 * View扩展函数 防止多次点击
 * 使用方法
 *
 * mView.clickNoNouble {
 *   //自己处理点击事件
 * }
 */
infix inline fun View.clickNoNouble(crossinline clickAction: () -> Unit) {
    // The crossinline lambda is captured by this listener object, so it runs later on each click
    // and cannot return from the enclosing call.
    this.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View?) {
            // Views are told apart only by hashCode, so clicking a different view than last time
            // always runs the action and takes over the record.
            when (this@clickNoNouble.hashCode()) {
                ViewNoNoubleClick.hash -> {
                    // Example: a first click at t=1000 fires; the same view clicked at t=1300
                    // gives 300, not over 500, and is dropped; at t=1501 it fires.
                    if (System.currentTimeMillis() - ViewNoNoubleClick.lastClickTime > ViewNoNoubleClick.SPACE_TIME) {
                        ViewNoNoubleClick.lastClickTime = System.currentTimeMillis()
                        clickAction()
                    }
                }
                else -> {
                    ViewNoNoubleClick.hash = this@clickNoNouble.hashCode()
                    ViewNoNoubleClick.lastClickTime = System.currentTimeMillis()
                    clickAction()
                }
            }
        }
    })
}

/**
 * 防重复点击的记录：上一次点击的 View 和时间
 */
object ViewNoNoubleClick {
    //上一次点击的 View 的 hashCode
    var hash: Int = 0

    //上一次点击的时间
    var lastClickTime: Long = 0

    //两次点击的最小间隔
    const val SPACE_TIME: Long = 500
}
