/*
 * Item and item-child click listeners for BaseQuickAdapter that drop rapid repeat taps. Both go
 * through passNoDouble, which keeps the last accepted view's hash and time in the shared
 * ViewNoNoubleClick state.
 */
package com.renronia.www.expand

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * BaseQuickAdapter 扩展函数 防止条目多次点击（与 View.clickNoNouble 共用时间间隔）
 */
fun BaseQuickAdapter<*, *>.setNoDoubleOnItemClickListener(
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    setOnItemClickListener { adapter, view, position ->
        if (passNoDouble(view)) action(adapter, view, position)
    }
}

/**
 * BaseQuickAdapter 扩展函数 防止条目子 View 多次点击
 */
fun BaseQuickAdapter<*, *>.setNoDoubleOnItemChildClickListener(
    action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit
) {
    setOnItemChildClickListener { adapter, view, position ->
        if (passNoDouble(view)) action(adapter, view, position)
    }
}

/**
 * 同一个 View 在间隔内的再次点击不放行
 */
internal fun passNoDouble(view: View): Boolean {
    val now = System.currentTimeMillis()
    // Only the last view is remembered. Tapping A, then B, then A again quickly lets the second A
    // through. A rejected tap does not refresh the time.
    if (view.hashCode() == ViewNoNoubleClick.hash && now - ViewNoNoubleClick.lastClickTime <= ViewNoNoubleClick.SPACE_TIME) {
        return false
    }
    ViewNoNoubleClick.hash = view.hashCode()
    ViewNoNoubleClick.lastClickTime = now
    return true
}
