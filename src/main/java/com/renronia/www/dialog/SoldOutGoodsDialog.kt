/*
 * Shows a centered confirm/cancel dialog whose title, content and button texts come from the
 * fragment arguments under the companion keys. initView fills the views and wires both buttons,
 * then onStart sizes the window and blocks outside-touch and back-key dismissal, so the dialog
 * closes only through its buttons or from code. The shared isInstanced flag turns true whenever an
 * instance is constructed and false when either button is pressed. A callback runs only if it was
 * set through its setter before the click.
 */
package com.renronia.www.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renronia.www.R
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.utils.DisplayUtils

class SoldOutGoodsDialog : BaseDialogFragment() {


    private var listener: (() -> Unit)? = null

    private var cancelListener: (() -> Unit)? = null

    companion object {
        const val TITLE = "SoldOutGoodsDialog_TITLE"
        const val CONTENT = "SoldOutGoodsDialog_CONTENT"
        const val CANCEL = "SoldOutGoodsDialog_CANCEL"
        const val CONFIG = "SoldOutGoodsDialog_CONFIG"
        const val ISSHOWLEFT = "SoldOutGoodsDialog_isShowLeft"
        /**
         * Shared by every instance; volatile so a write made on one thread is seen on others.
         */
        @Volatile
        var isInstanced: Boolean = false
    }

    init {
        isInstanced = true
    }

    override fun initView() {
        super.initView()
        val title = arguments?.getString(TITLE)
        val content = arguments?.getString(CONTENT)
        val cancel = arguments?.getString(CANCEL)
        val config = arguments?.getString(CONFIG)
        // Bundle.getBoolean gives false when the key is absent, so this is null only when
        // arguments itself is null.
        val isShowLeft = arguments?.getBoolean(ISSHOWLEFT)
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
        // Example: arguments without ISSHOWLEFT give false, which hides the confirm button and
        // cancel_right. Null arguments or a true value keep both visible.
        if (isShowLeft != null && !isShowLeft) {
            view!!.findViewById<TextView>(R.id.config).visibility = View.GONE
            view!!.findViewById<View>(R.id.cancel_right).visibility = View.GONE
        } else {
            view!!.findViewById<TextView>(R.id.config).visibility = View.VISIBLE
            view!!.findViewById<View>(R.id.cancel_right).visibility = View.VISIBLE
        }
        // Dismisses first, then clears the shared flag, then runs the cancel callback.
        view!!.findViewById<TextView>(R.id.cancel).clickNoNouble {
            dismiss()
            isInstanced = false
            cancelListener?.invoke()
        }

        view!!.findViewById<TextView>(R.id.config).clickNoNouble {
            dismiss()
            isInstanced = false
            listener?.invoke()
        }

    }

    override fun setLayoutId(): Int {
        return R.layout.dialog_sold_out_goods
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onStart() {
        super.onStart()
        mWindow!!.setWindowAnimations(R.style.AlaphDialog)
        mWindow!!.setGravity(Gravity.CENTER)
        mWindow!!.setLayout(mWidth - DisplayUtils.dp2px(60F), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.setCanceledOnTouchOutside(false)
        // Returning true for the back key consumes it, so back never dismisses the dialog.
        dialog!!.setOnKeyListener { _, keyCode, _ ->
            keyCode == KeyEvent.KEYCODE_BACK
        }

    }


    /**
     * 设置确定的点击回调
     *
     */
    fun setOnConfigListener(listener: (() -> Unit)) {
        this.listener = listener
    }

    /**
     * 设置取消的点击回调
     *
     */
    fun setOnCancleListener(listener: (() -> Unit)) {
        this.cancelListener = listener
    }

}
