/*
 * Shows a bottom sheet with three share choices. Each choice passes its ClickType to the listener
 * set through setOnShareListener and then closes the sheet. With no listener set, a tap only
 * closes it, and a touch outside closes it with no callback.
 */
package com.renronia.www.dialog

import android.content.Context
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renronia.www.R

/**
 * 底部分享：微信好友、朋友圈、取消；点哪项都会关闭并回调对应的 ClickType
 */
class BottomShareDialog(context: Context) : BottomSheetDialog(context, R.style.BottomSheetDialog) {

    enum class ClickType { circleFriends, toFriends, cancel }

    private var shareListener: ((ClickType) -> Unit)? = null

    init {
        setContentView(layoutInflater.inflate(R.layout.dialog_bottom_share, null))
        setCanceledOnTouchOutside(true)
        // The ?. means a layout without one of these ids leaves that choice without a handler
        // instead of throwing.
        findViewById<View>(R.id.share_friends)?.setOnClickListener { onShareClick(ClickType.toFriends) }
        findViewById<View>(R.id.share_circle_friends)?.setOnClickListener { onShareClick(ClickType.circleFriends) }
        findViewById<View>(R.id.cancel)?.setOnClickListener { onShareClick(ClickType.cancel) }
    }

    /**
     * The listener runs before dismiss, so it is called while the sheet is still showing.
     */
    private fun onShareClick(type: ClickType) {
        shareListener?.invoke(type)
        dismiss()
    }

    fun setOnShareListener(listener: (ClickType) -> Unit) {
        shareListener = listener
    }
}
