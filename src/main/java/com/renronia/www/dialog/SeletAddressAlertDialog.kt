/*
 * Shows a modal prompt from dialog_alert_select_address; tapping its config view runs the
 * registered listener and then closes the dialog, while outside touches and the back key leave it
 * open.
 */
package com.renronia.www.dialog

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.app.AlertDialog

import com.renronia.www.R
import com.renronia.www.expand.clickNoNouble

class SeletAddressAlertDialog(context: Context) : AlertDialog(context) {

    private var listener:(()->Unit)?=null

    fun initView() {
        val config = findViewById<TextView>(R.id.config)!!
        config.clickNoNouble {
            listener?.invoke()
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView has to run after setContentView, because before that findViewById returns null
        // and the !! would throw.
        this.setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_alert_select_address, null))
        initView()
    }

    override fun onStart() {
        super.onStart()
        this.window?.setWindowAnimations(R.style.AlaphDialog)
        setCanceledOnTouchOutside(false)
        // Returning true for the back key consumes it, while other keys pass through.
        setOnKeyListener { dialog, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    fun setOnConfigListener(listener:()->Unit){
        this.listener = listener
    }
}
