/*
 * Centred promotional image dialog. It reads the "url" argument and loads it with Glide into
 * action_image with rounded corners. Tapping the image runs the lambda set via
 * setOnConfigClickListener and then dismisses; the cancel icon only dismisses. Outside taps also
 * close it. The url comes from the arguments and so survives recreation, while the lambda does
 * not.
 */
package com.renronia.www.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView

import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.renronia.www.R
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.Logger

class HomeActionDialog: BaseDialogFragment() {

    override fun setLayoutId() = R.layout.dialog_home_action

    var url:String? = null

    override fun initView() {
        super.initView()
        // Without arguments or the "url" key, url is null and no image is loaded, but the image
        // view is still clickable.
        url = arguments?.getString("url")
        requireView().findViewById<ImageView>(R.id.cancel).clickNoNouble {
            dismiss()
        }
        Logger.d("url = $url")
        url?.let {
            Glide.with(requireContext())
                    .load(it)
                    .apply(RequestOptions.bitmapTransform(RoundedCorners(DisplayUtils.dp2px(10f))))
                    .into(requireView().findViewById<ImageView>(R.id.action_image))
        }
        requireView().findViewById<ImageView>(R.id.action_image).clickNoNouble {
            Logger.d("clickListener==$clickListener")
            // Only the lambda callback runs; the interface clickListener is logged above but never
            // called.
            configClickListener?.invoke()
            dismiss()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onStart() {
        super.onStart()
        mWindow!!.setWindowAnimations(R.style.AlaphDialog)
        mWindow!!.setGravity(Gravity.CENTER)
        // Narrower than the input dialogs: screen width minus 80dp, e.g. 1080 - 240 = 840px at
        // density 3.
        mWindow!!.setLayout(mWidth- DisplayUtils.dp2px(80f), WindowManager.LayoutParams.WRAP_CONTENT)
        dialog!!.setCanceledOnTouchOutside(true)
    }


}
