/*
 * Centered notice that shows the address and shop strings passed in its arguments and offers three
 * buttons. Each button logs its own tracking event through the app-wide BuriedPointViewModel and
 * then closes the dialog. Confirm only closes it. The change button runs the listener from
 * setOnUpdateAddressListener. The no-tip button stores true through CacheUtil.setNoTip. onStart
 * sizes the window and blocks outside touches and the back key, so only these buttons can close
 * it.
 */
package com.renronia.www.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.TextView
import com.renronia.www.R
import com.renronia.www.SmartAppliction
import com.renronia.www.base.BuriedPointViewModel
import com.renronia.www.comment.home_address_changeaddress
import com.renronia.www.comment.home_address_noshow
import com.renronia.www.comment.home_confirm_click
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.DisplayUtils

/**
 * 店铺变更提示：参数 "address" 为当前收货地址，"shop" 为当前服务门店
 * 确认关闭；更换地址/门店交给 setOnUpdateAddressListener；不再提示写入 CacheUtil.setNoTip
 */
class UpdateAddressDialog : BaseDialogFragment() {

    private var updateAddressListener: (() -> Unit)? = null

    override fun setLayoutId() = R.layout.dialog_update_address

    override fun initView() {
        super.initView()
        // The view model is taken from the application's provider, so every screen logs into the
        // same instance.
        val pointViewModel = (requireActivity().application as SmartAppliction).appViewModelProvider
            .get(BuriedPointViewModel::class.java)
        // A missing argument sets null text, so the field shows empty.
        requireView().findViewById<TextView>(R.id.tv_address).text = arguments?.getString("address")
        requireView().findViewById<TextView>(R.id.tv_shop).text = arguments?.getString("shop")
        requireView().findViewById<TextView>(R.id.config).clickNoNouble {
            // Each event passes the pair's first value twice, as the first and third argument.
            pointViewModel.clickEvent(home_confirm_click.first, home_confirm_click.second, home_confirm_click.first)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_update_address).clickNoNouble {
            pointViewModel.clickEvent(home_address_changeaddress.first, home_address_changeaddress.second, home_address_changeaddress.first)
            // The listener runs before dismiss. With none set, this button only closes the dialog.
            updateAddressListener?.invoke()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.tv_no_tip).clickNoNouble {
            pointViewModel.clickEvent(home_address_noshow.first, home_address_noshow.second, home_address_noshow.first)
            // The flag is written before dismiss, so it is stored even if the dialog is torn down
            // right after.
            CacheUtil.setNoTip(true)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun onStart() {
        super.onStart()
        // mWindow must already be set by the base class when onStart runs, or the !! throws.
        mWindow!!.apply {
            setWindowAnimations(R.style.AlaphDialog)
            setGravity(Gravity.CENTER)
            // The width is mWidth minus 60dp. For example, with mWidth at 1080px and density 3,
            // that is 1080 - 180 = 900px. The height wraps the content.
            setLayout((mWidth - DisplayUtils.dp2px(60f)), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        dialog!!.apply {
            setCanceledOnTouchOutside(false)
            // Returning true for the back key consumes it, so back never closes the dialog, while
            // other keys pass through.
            setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }

    fun setOnUpdateAddressListener(listener: () -> Unit) {
        updateAddressListener = listener
    }
}
