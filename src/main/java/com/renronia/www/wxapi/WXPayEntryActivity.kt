/*
 * Receives the reply to a WeChat payment and passes its result to the rest of the app. initView
 * creates the IWXAPI and hands the launch intent to it, onNewIntent does the same for later
 * intents, and the SDK then calls onResp. Only payment replies publish their error code on
 * eventViewModel.wxPayResultCode, and the activity closes after every reply.
 */
package com.renronia.www.wxapi

import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.renronia.www.R
import com.renronia.www.base.BaseActivity
import com.renronia.www.comment.WXAPP_ID
import com.renronia.www.databinding.ActivityWxentryBinding

class WXPayEntryActivity  : BaseActivity<WxViewModel, ActivityWxentryBinding>(), IWXAPIEventHandler {
    private var api: IWXAPI? = null
    override fun onReq(baseReq: BaseReq) {

    }

    override fun layoutId(): Int {
        return R.layout.activity_wxentry
    }

    override fun initView(savedInstanceState: Bundle?) {
        api = WXAPIFactory.createWXAPI(this, WXAPP_ID)
        api?.handleIntent(intent, this)
    }

    override fun createObserver() {

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        api?.handleIntent(intent, this)
    }

    /**
     * postValue hands the code to observers on the main thread. Replies of other types are
     * dropped, but the activity still finishes.
     */
    override fun onResp(baseResp: BaseResp) {
        if (baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            eventViewModel.wxPayResultCode.postValue(baseResp.errCode)
        }
        finish()
    }
}
