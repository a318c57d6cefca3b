/*
 * Shows the home guide layout as a full-screen dialog with a transparent style. Tapping the guide
 * view records through CacheUtil that the guide has been seen, then closes the dialog.
 */
package com.renronia.www.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import com.renronia.www.R
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.utils.CacheUtil
import com.renronia.www.widget.FrameLayoutWithHole

class MengBanDialog : BaseDialogFragment() {

    override fun onStart() {
        super.onStart()
        mWindow!!.setWindowAnimations(R.style.AlaphDialog)
        mWindow!!.setGravity(Gravity.CENTER)
        // MATCH_PARENT in both directions lets the guide view span the whole window instead of a
        // centred box.
        mWindow!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.transparent_dialog)
    }

    override fun initView() {
        super.initView()

        requireView().findViewById<FrameLayoutWithHole>(R.id.home_guide).clickNoNouble {
            // The guide flag is written before dismiss, so it is stored before the dialog is
            // closed.
            CacheUtil.setGuide(true)
            dismiss()

        }

    }

    override fun setLayoutId(): Int = R.layout.dialog_home_guide


}
