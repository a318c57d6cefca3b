/*
 * Shows a dialog with the signed-in user's scan code number, its QR image and the account balance,
 * and keeps the code current. initView starts requestQrInfo, which posts the result to the main
 * thread, loads the QR image with Glide, then waits refreshTime seconds and calls itself again.
 * That loop goes on until onDestroyView cancels refreshJob.
 */
package com.renronia.www.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.renronia.www.R
import com.renronia.www.expand.addParam
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.TextFormatUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

class QRCodeDialog: BaseDialogFragment() {

     var code: String? = null
     /**
      * Holds the latest fill-and-wait job; it runs on GlobalScope, which does not stop with the
      * view, so onDestroyView must cancel it.
      */
     var refreshJob: Job? = null
    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        requestQrInfo()

        val tvMyMoney = requireView().findViewById<TextView>(R.id.my_money)
        tvMyMoney.text = TextFormatUtils.formatPriceNo(CacheUtil.getUser()?.accountMoney,14)

        val cancel = requireView().findViewById<ImageView>(R.id.cancel)
        cancel.clickNoNouble {
            dismiss()
        }
    }


    override fun setLayoutId(): Int {
        return R.layout.dialog_qr_code
    }

    private fun requestQrInfo(){
            // The request ends with the dialog's view; a network error shows no code and schedules no refresh.
            viewLifecycleOwner.lifecycleScope.launch {
                val body =
                    JSONObject().addParam("userId", CacheUtil.getUser()?.id).toBody()
                // runCatching turns any thrown request error into null.
                val apiResponse = runCatching { ApiFactory.create(ApiService::class.java)
                    .getScanCode(body) }.getOrNull() ?: return@launch
                val data = apiResponse.data
                // Each pass replaces refreshJob with the newest job, so the cancel in
                // onDestroyView reaches the one that is waiting.
                refreshJob = GlobalScope.launch(Dispatchers.Main) {
                    data?.let {
                        // With no scancodeNum nothing is shown and no refresh is scheduled.
                        if (data.scancodeNum!=null){
                            val code = requireView().findViewById<TextView>(R.id.code_nub)
                            code.text = data.scancodeNum
                            //加载二维码
                            Glide.with(requireContext()).load(data.scancodePng).into(requireView().findViewById<ImageView>(R.id.qr_code))

                            // refresh the code again after refreshTime seconds
                            data.refreshTime?.takeIf { it>0 }?.let {
                                // For example, a refreshTime of 60 waits 60000 ms; a null, zero or
                                // negative value shows the code once only.
                                delay(it*1000L)
                                requestQrInfo()
                            }
                        }


                    }




                }
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        refreshJob?.cancel()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only before the dialog is created, hence onCreate.
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }
    override fun onStart() {
        super.onStart()
        mWindow!!.setWindowAnimations(R.style.AlaphDialog)
        mWindow!!.setGravity(Gravity.CENTER)
        // The width is mWidth less 30 dp converted to pixels; the height wraps the content.
        mWindow!!.setLayout(mWidth - DisplayUtils.dp2px(30f), ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog!!.setCanceledOnTouchOutside(true)
    }
}
