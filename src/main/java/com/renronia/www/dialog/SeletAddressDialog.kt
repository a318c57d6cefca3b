/*
 * Shows the same address prompt as a DialogFragment, centered, with a width of mWidth less
 * dp2px(60f); tapping config runs the listener and then dismisses it, while outside touches and
 * the back key are ignored.
 */
package com.renronia.www.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.TextView

import com.renronia.www.R
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.utils.DisplayUtils

class SeletAddressDialog : BaseDialogFragment() {

    private var listener:(()->Unit)?=null
    private var cancelListener:(()->Unit)?=null

    override fun setLayoutId() = R.layout.dialog_alert_select_address

    override fun initView() {
        super.initView()

        val config = requireView().findViewById<TextView>(R.id.config)
        config.clickNoNouble {
            listener?.invoke()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the base class creates the dialog, for it to
        // apply.
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onStart() {
        super.onStart()
        // Window and dialog exist by onStart; the !! throws if the base class left mWindow null.
        mWindow!!.apply {
            setWindowAnimations(R.style.AlaphDialog)
            setGravity(Gravity.CENTER)
            setLayout((mWidth - DisplayUtils.dp2px(60f)), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog!!.apply {
            setCanceledOnTouchOutside(false)
            // Returning true consumes the back key, so only the config view closes the dialog.
            setOnKeyListener { dialog, keyCode, event ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }

    fun setOnConfigListener(listener:()->Unit){
        this.listener = listener
    }
}
