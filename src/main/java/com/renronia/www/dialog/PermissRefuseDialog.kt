/*
 * An AlertDialog that inflates the permission-refused layout and passes taps on its config view to
 * a listener set by setOnConfigListener. The listener can be set before or after show, since it is
 * only read when a tap happens. An outside tap or the back key doesn't close it.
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

class PermissRefuseDialog : AlertDialog {

    private var listener:(()->Unit)? = null

    constructor(context:Context) : super(context)

    fun initView(){
        // findViewById finds nothing until setContentView has run, so initView must follow it, as
        // onCreate does; the !! throws if the layout lacks a config view.
        findViewById<TextView>(R.id.config)!!.clickNoNouble {
            listener?.invoke()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_permiss_refuse, null))
        initView()
    }

    override fun onStart() {
        super.onStart()
        getWindow()?.setWindowAnimations(R.style.AlaphDialog)
        setCanceledOnTouchOutside(false)
        // Consume the back key so the dialog can't be dismissed with it
        setOnKeyListener { dialog, keyCode, event ->
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    fun setOnConfigListener(listener:()->Unit){
        this.listener = listener
    }
}
