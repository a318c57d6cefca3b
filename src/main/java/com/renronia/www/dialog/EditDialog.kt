/*
 * Centred single-field input dialog. The caller registers a callback with setOnConfigListener.
 * Confirm passes the edit_username text to it and dismisses; cancel only dismisses. The back key
 * and outside taps are blocked. The callback lives only in a field, so after a system recreation
 * confirm just closes the dialog.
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

class EditDialog: BaseDialogFragment() {

    /**
     * Stays null until setOnConfigListener is called; until then confirm dismisses without
     * reporting anything.
     */
    private var listener:((str:String?)->Unit)? = null



    override fun setLayoutId() = R.layout.dialog_my_edit



    override fun initView() {
        super.initView()
        requireView().findViewById<TextView>(R.id.cancel).clickNoNouble{dismiss()}
        requireView().findViewById<TextView>(R.id.config).clickNoNouble{
            listener?.invoke(requireView().findViewById<EditText>(R.id.edit_username).text?.toString())
            // Focus is cleared after the value is read so the field releases input before the
            // dialog closes.
            requireView().findViewById<EditText>(R.id.edit_username).clearFocus()
            dismiss()

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onStart() {
        super.onStart()
        //设置动画以及位置
        mWindow!!.setWindowAnimations(R.style.AlaphDialog)
        mWindow!!.setGravity(Gravity.CENTER)
        // Same sizing as the cart dialog: screen width minus 60dp, e.g. 900px of 1080 at density
        // 3.
        mWindow!!.setLayout(mWidth- DisplayUtils.dp2px(60f), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog!!.setCanceledOnTouchOutside(false)
        //屏蔽返回键
        dialog!!.setOnKeyListener { dialog, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    return@setOnKeyListener true
                }
            }
            // Any key other than back is left to the dialog's default handling.
            false
        }
    }

    fun setOnConfigListener(listener:(str:String?)->Unit){
        this.listener = listener
    }

}
