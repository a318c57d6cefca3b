/*
 * Shows the invite layout as a centred dialog whose width is mWidth less 96dp and whose height
 * wraps its content. onStart also stops both an outside tap and the back key from closing it.
 */
package com.renronia.www.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewGroup
import com.renronia.www.R
import com.renronia.www.bean.VersionUpgrade
import com.renronia.www.utils.DisplayUtils

class InviteDialog : BaseDialogFragment() {

    var updata: VersionUpgrade? = null

    override fun initView() {
        super.initView()

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built, or it won't apply
        // to this dialog.
        setStyle(STYLE_NORMAL, R.style.custom_dialog)

    }

    override fun onStart() {
        super.onStart()
        mWindow!!.setWindowAnimations(R.style.AlaphDialog)
        mWindow!!.setGravity(Gravity.CENTER)
        mWindow!!.setLayout(mWidth - DisplayUtils.dp2px(96f), ViewGroup.LayoutParams.WRAP_CONTENT)

        getDialog()!!.setCanceledOnTouchOutside(false)
        // Consume the back key so the dialog can't be dismissed with it
        getDialog()!!.setOnKeyListener { dialog, keyCode, event ->
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun setLayoutId(): Int = R.layout.dialog_invite


}
