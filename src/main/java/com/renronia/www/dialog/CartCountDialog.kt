/*
 * Centred dialog for editing a cart quantity, prefilled with initStr. Confirm hands the field's
 * text to the confirm callback and then dismisses; cancel only dismisses. The back key and outside
 * taps are blocked, so only the two buttons close it. A dialog recreated by the system has neither
 * the count nor the callback, so onCreate closes it at once.
 */
package com.renronia.www.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.renronia.www.R
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.utils.DisplayUtils

class CartCountDialog(val initStr:String,val confirm:(String)->Unit) : BaseDialogFragment() {

    /**
     * The system recreates the dialog (rotation, process restore) through this constructor. It then
     * has no count and no listener, so it closes.
     */
    constructor() : this("", {})

    override fun setLayoutId() = R.layout.dialog_cart_count

    override fun initView() {
        super.initView()
        requireView().findViewById<EditText>(R.id.edit_text).setText(initStr)
        requireView().findViewById<TextView>(R.id.cancel).clickNoNouble{
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.config).clickNoNouble{
            // An empty field yields an empty string, which is passed on as is; the "0" fallback is
            // used only when getText returns null.
            var text = requireView().findViewById<EditText>(R.id.edit_text).text?.toString()
            requireView().findViewById<EditText>(R.id.edit_text).clearFocus()
            if(text != null){
                confirm?.invoke(text)
                if(text == null){
                    confirm?.invoke("0")
                }
            }else{
                confirm?.invoke("0")
            }
            dismiss()
        }



    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set after super.onCreate so it replaces the base MyDialog style before the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_dialog)
        // A non-null bundle marks a recreation; allowing state loss lets the dismiss commit even
        // if state has already been saved.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        //设置动画以及位置
        mWindow!!.setWindowAnimations(R.style.AlaphDialog)
        mWindow!!.setGravity(Gravity.CENTER)
        // The width leaves a 30dp margin per side: at density 3 on a 1080px screen, 1080 - 180 =
        // 900px, and the height wraps the content.
        mWindow!!.setLayout(mWidth- DisplayUtils.dp2px(60f), WindowManager.LayoutParams.WRAP_CONTENT)
        // Overrides the base onStart, which had made outside taps cancel.
        dialog!!.setCanceledOnTouchOutside(false)
        //屏蔽返回键
        dialog!!.setOnKeyListener { dialog, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    return@setOnKeyListener true
                }
            }
            // Keys other than back fall through to the default handling.
            false
        }
    }

}
