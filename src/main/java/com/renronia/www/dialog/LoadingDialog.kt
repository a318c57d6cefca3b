/*
 * A plain Dialog that shows a Glide-loaded loading animation with an optional tip line. onCreate
 * sets the layout and then runs initView, so setTips can only update the text once that layout
 * exists.
 */
package com.renronia.www.dialog

import android.content.Context
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.renronia.www.R

class LoadingDialog(context: Context) : Dialog(
    context,
    R.style.load_dialog
) {

    private var tips: String = ""

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.layout_loading)
        initView()
    }

    fun initView() {
        Glide.with(context).load(R.drawable.loading)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
            .into(findViewById<ImageView>(R.id.image_loading));
        val attributes = window?.attributes
        // An alpha of 1 keeps the dialog window fully opaque.
        attributes?.alpha = 1f;
        getWindow()?.setAttributes(attributes);
        setCanceledOnTouchOutside(false);
    }


    fun setTips(tips: String) {
        this.tips = tips
        // Before onCreate has set the content view there is no tip view, so the text is only
        // stored in tips and not shown.
        if (findViewById<View>(R.id.loading_tips) != null) {
            val view = findViewById<TextView>(R.id.loading_tips)
            view.text = tips
        }
    }
}
