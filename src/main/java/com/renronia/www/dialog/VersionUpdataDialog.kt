package com.renronia.www.dialog

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renronia.www.R
import com.renronia.www.bean.VersionUpgrade
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.utils.AppStoreUtils
import com.renronia.www.utils.DisplayUtils

/**
 * Centered dialog that the back key and outside touches cannot close.
 * 版本更新：参数 "updata" 为 VersionUpgrade；method 为 "force" 时没有取消按钮，更新后也不关闭
 */
class VersionUpdataDialog : BaseDialogFragment() {

    var updata: VersionUpgrade? = null

    override fun initView() {
        super.initView()
        updata = arguments?.getParcelable("updata")
        val isForce = updata?.method == "force"
        requireView().findViewById<TextView>(R.id.text_title).text =
            getString(R.string.text_version_updata_title, updata?.version ?: "")
        requireView().findViewById<TextView>(R.id.text_content).text = updata?.content
        requireView().findViewById<TextView>(R.id.cancel).apply {
            visibility = if (isForce) View.GONE else View.VISIBLE
            clickNoNouble {
                dismiss()
            }
        }
        requireView().findViewById<TextView>(R.id.config).clickNoNouble {
            // 有安装包地址时打开下载地址，否则去应用商店
            val intent = if (updata?.packageUrl.isNullOrEmpty()) {
                AppStoreUtils.getAppStoreIntent()
            } else {
                Intent(Intent.ACTION_VIEW, Uri.parse(updata?.packageUrl))
            }
            startActivity(intent)
            if (!isForce) {
                dismiss()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.custom_dialog)

    }

    override fun onStart() {
        super.onStart()
        mWindow!!.setWindowAnimations(R.style.AlaphDialog)
        mWindow!!.setGravity(Gravity.CENTER)
        // Width is mWidth minus 96dp; at density 3 that is 1080 - 288 = 792px.
        mWindow!!.setLayout(mWidth - DisplayUtils.dp2px(96f), ViewGroup.LayoutParams.WRAP_CONTENT)

        // Outside touches are ignored, so only views inside the layout can close it.
        getDialog()!!.setCanceledOnTouchOutside(false)
        // Consume the back key so the dialog can't be dismissed with it
        getDialog()!!.setOnKeyListener { dialog, keyCode, event ->
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun setLayoutId(): Int = R.layout.dialog_version_updata


}
