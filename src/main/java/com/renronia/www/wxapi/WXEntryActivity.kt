/*
 * Receives the reply to a WeChat authorization request and turns it into an app login. WeChat
 * opens this activity with an intent: initView creates and registers the IWXAPI and hands that
 * intent over, onNewIntent does the same for later intents, and the SDK then calls back onResp. A
 * successful auth reply passes its one-time code to WxViewModel.getAccesssToken, whose outcome
 * comes back through loginResult or wxLoginState, both watched in createObserver. The activity
 * adds itself to AppUiManager in onCreate and removes itself in onDestroy.
 */
package com.renronia.www.wxapi

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.PersistableBundle
import androidx.lifecycle.Observer
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.renronia.www.R
import com.renronia.www.base.BaseActivity
import com.renronia.www.comment.WXAPP_ID
import com.renronia.www.databinding.ActivityWxentryBinding
import com.renronia.www.expand.parseState
import com.renronia.www.expand.showToast
import com.renronia.www.manager.AppUiManager
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger

/**
 * 微信第三方登录
 */
class WXEntryActivity : BaseActivity<WxViewModel, ActivityWxentryBinding>(), IWXAPIEventHandler {


    /**
     * Set in initView; until then the null-safe calls below do nothing, so an intent that arrives
     * earlier is not parsed.
     */
    private var iwxapi: IWXAPI? = null

    /**
     * When the running activity gets a new intent, the SDK has to parse it again, or onResp would
     * not fire for the new reply.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        iwxapi?.handleIntent(intent, this)
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        //8.0 上不锁定竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState, persistentState)
    }

    /**
     * Only a successful SendAuth reply carries on to the login chain. Denial, cancel, any other
     * error code and a successful reply of another type all close the activity. For example,
     * errCode ERR_OK with type COMMAND_SENDAUTH calls getAccesssToken(code), while ERR_OK with any
     * other type calls finish().
     */
    override fun onResp(baseResp: BaseResp) {
        Logger.d("error = ${baseResp.errCode}--->${baseResp.type}")
        when (baseResp.errCode) {
            BaseResp.ErrCode.ERR_AUTH_DENIED, BaseResp.ErrCode.ERR_USER_CANCEL -> finish()
            BaseResp.ErrCode.ERR_OK -> if (baseResp.type == ConstantsAPI.COMMAND_SENDAUTH) {
                val code = (baseResp as SendAuth.Resp).code
                mViewModel.getAccesssToken(code)
            } else {
                finish()
            }
            else -> finish()
        }
        if (baseResp.type == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) { //小程序回调
            val extMsg = (baseResp as WXLaunchMiniProgram.Resp).extMsg
        }
    }

    /**
     * Empty override, so loading requests from the base class show nothing on this screen.
     */
    override fun showLoading(message: String) {}

    override fun dismissLoading() {}


    override fun layoutId(): Int {
        return R.layout.activity_wxentry
    }

    override fun initView(savedInstanceState: Bundle?) {
        Logger.d("initView");
        // Create, register with the app id, then parse the launch intent, so onResp receives the
        // reply that started this activity.
        iwxapi = WXAPIFactory.createWXAPI(this, WXAPP_ID)
        iwxapi?.registerApp(WXAPP_ID);
        iwxapi?.handleIntent(intent, this)
    }

    override fun createObserver() {
        // On success the user is cached and posted to eventViewModel.shoudBindPhone. Only a user
        // with a phone number also updates the shared userinfo, and then the activity closes.
        mViewModel.loginResult.observe(this, Observer { resultState ->
            parseState(resultState, {
                it?.run {
                    eventViewModel.shoudBindPhone.value = it
                    Logger.d("userInfo = $it")
                    CacheUtil.setUser(it)
                    //phone不为空则更新共享的用户信息
                    if (!it.phone.isNullOrEmpty()) {
                        shareViewModel.userinfo.value = it;
                    }
                    finish()
                }
            })
        })

        // Any value posted here is treated as failure: a token error toast is shown and the
        // activity closes.
        mViewModel.wxLoginState.observe(this, {
            showToast(getString(R.string.wx_login_token_error))
            finish()
        })
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {

    }

    override fun onReq(baseReq: BaseReq) {

    }

    /**
     * Portrait is requested before super.onCreate so it applies from the start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        //8.0 上不锁定竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState);
        // Registration is paired with removeActivity in onDestroy, so AppUiManager keeps no
        // reference after the activity is destroyed.
        AppUiManager.addActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUiManager.removeActivity(this)
    }
}
