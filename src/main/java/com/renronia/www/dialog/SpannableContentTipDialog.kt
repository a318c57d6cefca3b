/*
 * Shows a centered tip dialog. Its title, cancel and confirm texts come from string arguments, and
 * its content comes from a CharSequence argument so that styled spans are kept. A missing argument
 * leaves the layout's own text in place. Each button runs its callback, if one is set, and then
 * dismisses. onStart sizes the window and stops outside touches and the back key from closing it.
 */
package com.renronia.www.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import com.renronia.www.R
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.utils.DisplayUtils

class SpannableContentTipDialog : BaseDialogFragment() {


    private var listener: (() -> Unit)? = null

    private var cancelListener: (() -> Unit)? = null

    override fun initView() {
        super.initView()
        val title = arguments?.getString("title")
        // Read as a CharSequence rather than a String so spans reach the TextView intact.
        val content = arguments?.getCharSequence("content")
        val cancel = arguments?.getString("cancel")
        val config = arguments?.getString("config")
        title?.let {
            view!!.findViewById<TextView>(R.id.text_title).text = title
        }

        content?.let {
            view!!.findViewById<TextView>(R.id.text_content).text = content
        }
        cancel?.let {
            view!!.findViewById<TextView>(R.id.cancel).text = cancel
        }
        config?.let {
            view!!.findViewById<TextView>(R.id.config).text = config
        }


        view!!.findViewById<TextView>(R.id.cancel).clickNoNouble {
            // The callback runs before dismiss, while the dialog is still showing.
            cancelListener?.invoke()
            dismiss()
        }

        view!!.findViewById<TextView>(R.id.config).clickNoNouble {
            listener?.invoke()
            dismiss()
        }

    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_alert_tip
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onStart() {
        super.onStart()
        mWindow!!.setWindowAnimations(R.style.AlaphDialog)
        mWindow!!.setGravity(Gravity.CENTER)
        // Width is mWidth less dp2px(60F); height wraps the content.
        mWindow!!.setLayout(mWidth - DisplayUtils.dp2px(60F), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.setCanceledOnTouchOutside(false)
        // Consuming the back key here leaves the two buttons as the only way to close the dialog.
        dialog!!.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }

    }

    /** 设置确定的点击回调**/
    fun setOnConfigListener(listener: (() -> Unit)) {
        this.listener = listener
    }

    /** 设置取消的点击回调**/
    fun setOnCancleListener(listener: (() -> Unit)) {
        this.cancelListener = listener
    }

}
