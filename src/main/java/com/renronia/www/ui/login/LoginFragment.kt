/*
 * Drives the phone-and-code login screen, where a phone number, an SMS verification code and a
 * ticked agreement box together submit a login through the view model. WeChat login is started
 * through MyWeChat, and its result comes back on eventViewModel.shoudBindPhone. Results arrive as
 * LiveData observed in createObserver and are unpacked with parseState. Every login success path
 * goes through loginSucess, which caches the user and token, publishes the change and finishes the
 * activity. Tracking events are sent to pointViewModel for taps, success, failure, resume and
 * hide.
 */
package com.renronia.www.ui.login

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.activity.login.LoginActivity
import com.renronia.www.activity.mainactivity.MainActivity
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.UserInfo
import com.renronia.www.comment.WEBURL
import com.renronia.www.comment.login_page_fail
import com.renronia.www.comment.login_page_stop
import com.renronia.www.comment.login_page_submit
import com.renronia.www.comment.login_page_success
import com.renronia.www.comment.login_return
import com.renronia.www.comment.login_wechat
import com.renronia.www.databinding.FragmentLoginBinding
import com.renronia.www.dialog.SpannableContentTipDialog
import com.renronia.www.dialog.WebViewDialog
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.parseState
import com.renronia.www.expand.showToast
import com.renronia.www.http.Error
import com.renronia.www.manager.AppUiManager
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger
import com.renronia.www.utils.Utils
import com.renronia.www.wxapi.MyWeChat
import kotlinx.android.synthetic.main.fragment_login.*

class LoginFragment : BaseFragment<LoginViewMode, FragmentLoginBinding>() {
    // Guards WeChat login so that MyWeChat.loginByWx runs at most once while this fragment lives;
    // nothing in this class clears it.
    private var loginByWxFlag: Boolean = false

    override fun initImmersionBar() {
        super.initImmersionBar()
        // The toolbar is used as the title bar, status bar icons are made dark, and keyboard
        // adjustment is turned off.
        ImmersionBar.with(this)
            .titleBar(toolbar)
            .statusBarDarkFont(true)
            .keyboardEnable(false)
            .init()
    }


    override fun lazyLoadData() {

    }

    override fun layoutId(): Int = R.layout.fragment_login

    override fun initView(savedInstanceState: Bundle?) {
        // Binding the view model lets the phone and code fields write into userPhone and
        // verifyCode, so setting those fields also updates the inputs.
        mDatabind.vm = mViewModel
        initPricy()
        toobar_cancle.clickNoNouble {
            (mActivity as LoginActivity).onBackPressed()
            pointViewModel.clickEvent(login_return.first, login_return.second, login_return.first)
        }

        clear_text.clickNoNouble { mViewModel.userPhone.set("") }
        tvGetCode.clickNoNouble {
            if (mViewModel.userPhone.get().isNullOrEmpty()) {
                showToast(getString(R.string.text_phone_empty))
            } else {
                getVerCode()
            }
        }
        iv_xieyi.clickNoNouble {
            iv_xieyi.isSelected = !iv_xieyi.isSelected
        }
        // The checks run in a fixed order: phone, then code, then agreement. Only the first
        // missing item is reported, and the submit event is only recorded once all three pass.
        login.clickNoNouble {
            if (mViewModel.userPhone.get().isNullOrEmpty()) {
                showToast(getString(R.string.text_phone_empty))
            } else if (mViewModel.verifyCode.get().isNullOrEmpty()) {
                showToast(getString(R.string.text_vercode_empty))
            } else if (!iv_xieyi.isSelected) {
                showToast(getString(R.string.text_must_select_rule))
            } else {
                pointViewModel.clickEvent(login_page_submit.first, login_page_submit.second, login_page_submit.first)
                mViewModel.loginNow()
            }
        }
        wx_login.clickNoNouble {
            // The tap is recorded before the agreement check, so it is logged even when login is
            // refused.
            pointViewModel.clickEvent(login_wechat.first, login_wechat.second, login_wechat.first)
            if (!iv_xieyi.isSelected) {
                showToast(getString(R.string.text_must_select_rule))
            } else {
                if (!loginByWxFlag) {
                    MyWeChat.loginByWx()
                    loginByWxFlag = true
                }
            }
        }
    }

    //登录成功
    fun loginSucess(userInfo: UserInfo?){
        // The success event is recorded even for a null user. In that case no state changes and
        // the activity stays open.
        pointViewModel.clickEvent(login_page_success.first, login_page_success.second, login_page_success.first)
        userInfo?.let {
            CacheUtil.setIsLogin(true)
            CacheUtil.setUser(it)
            CacheUtil.setToken(it.loginToken)
            shareViewModel.userinfo.postValue(it)
            // MainActivity is only started when AppUiManager does not already list one, which
            // avoids stacking a second copy.
            if (!AppUiManager.findActivity(MainActivity::class.java)) {
                mActivity.startActivity(Intent(mActivity, MainActivity::class.java))
            }
            eventViewModel.userChange.postValue(true)
            // RESULT_OK lets the caller of LoginActivity tell a completed login apart from a back
            // press.
            mActivity.setResult(Activity.RESULT_OK)
            mActivity.finish()
        }
    }

    /**获取验证码*/
    private fun getVerCode() {
        mViewModel.getCode()
        // The button stays disabled until the code request either fails or the countdown reaches
        // zero, and both cases re-enable it in createObserver.
        tvGetCode.isEnabled=false
    }

    /**
     * 账号被禁用
     * */
    fun loginOutDialog() {
        // Shown when login fails with Error.MEMBER_IS_LOGOUT. The message text is followed by the
        // service phone number, coloured green.
        val content = SpannableStringBuilder()
        val str = getString(R.string.text_logged_out)
        val tel = SpannableString(getString(R.string.text_service_tel))
        tel.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mActivity,R.color.color_31CF6E)),
            0,
            tel.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        content.append(str)
        content.append(tel)
        val dialog = SpannableContentTipDialog()
        val bundle = bundleOf("content" to content, "config" to getString(R.string.text_call_tel))
        dialog.arguments = bundle
        // The confirm button dials the same service number string that is shown in the message.
        dialog.setOnConfigListener {
            val phone =getString(R.string.text_service_tel)
            Utils.dialPhoneNumber(phone)
        }
        dialog.show(mActivity.supportFragmentManager,"tipDialog")
    }

    override fun createObserver() {
        // parseState splits each result into a success branch and an error branch. Errors record a
        // failure event and then either open the disabled-account dialog or toast the server
        // message.
        mViewModel.loginResult.observe(viewLifecycleOwner) {
            parseState(it, { userInfo ->
                Logger.d("userInfo = $userInfo")
                loginSucess(userInfo)
            }, {
                pointViewModel.clickEvent(login_page_fail.first, login_page_fail.second, login_page_fail.first)
                if (it.errCode == Error.MEMBER_IS_LOGOUT.key) {
                    loginOutDialog()
                } else {
                    showToast(it.message)
                }

            })
        }
        mViewModel.codeResultMessage.observe(viewLifecycleOwner) {
            parseState(it, { res ->
                Logger.d("it = $res")
                // The countdown only starts once the server accepts the code request, and its
                // ticks come back through downtimer.
                mViewModel.startDownTimer()
                tvGetCode.setBackgroundColor(Color.TRANSPARENT)
            }, { msg ->
                showToast(msg.message)
                // On failure the button is restored right away, so the user can request a code
                // again without waiting.
                tvGetCode.text = getString(R.string.get_vercode_again)
                tvGetCode.isEnabled = true
                tvGetCode.setBackgroundResource(R.drawable.bg_frame_base_5)
            })
        }
        mViewModel.downtimer.observe(viewLifecycleOwner) {
            showDownTime(it)
        }
        mViewModel.webUrl.observe(viewLifecycleOwner) {
            parseState(it, { url ->
                showWebView(url!![0][0])
            })
        }
        eventViewModel.shoudBindPhone.observe(viewLifecycleOwner){
            // Null values are ignored. An unregistered WeChat user is sent to bind a phone, and a
            // registered one finishes login directly.
            userInfo-> userInfo?: return@observe
            if (!userInfo.register) {
                nav().navigate(R.id.action_to_bindPhoneFragment)
            } else {
                loginSucess(userInfo)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Logger.d("Loginfragment onResume")
        // Paired with getLingeringTick in onHiddenChanged to measure how long this page stays
        // visible.
        pointViewModel.setResumeTick(this::class)

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            pointViewModel.getLingeringTick(this::class, login_page_stop)
        }
    }

    private fun showWebView(webUrl: String) {
        nav().navigate(R.id.action_to_webViewFragment, bundleOf(WEBURL to webUrl))
    }

    private fun showDownTime(timer: Int?) {
        // Elvis binds tighter than in, so null becomes 0 and is skipped. For example, 30 shows the
        // countdown text, 0 restores the button, and 60 or more leaves the text unchanged.
        if (timer ?: 0 in 1..59) {
            tvGetCode.text=String.format(getString(R.string.login_reget_downtimer),timer)

        } else if (timer==0){
            tvGetCode.text = getString(R.string.get_vercode_again)
            tvGetCode.isEnabled = true
            tvGetCode.setBackgroundResource(R.drawable.bg_frame_base_5)
        }
    }

    // Opens the agreement dialog in this fragment's child manager. The type is 2 for the last link
    // in the agreement text and 1 for the link before it.
    private fun showWebView(type: Int) {
        Logger.d("type = $type")
        val dialog = WebViewDialog()
        val bundle = Bundle()
        bundle.putInt("type", type)
        dialog.arguments = bundle
        dialog.show(childFragmentManager, "webDialog")
    }

    // The agreement text must be at least 23 characters long, because both links are cut from its
    // end and setSpan rejects negative indices.
    private fun initPricy() {
        val span = SpannableStringBuilder()
        span.append(getString(R.string.text_rule_privacy))
        val first = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showWebView(2)
            }
        }
        val second = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showWebView(1)
            }
        }

        // the two links are fixed ranges counted from the end of the text
        span.setSpan(first, span.length - 10, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#31CF6E")),
            span.length - 10,
            span.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(UnderlineSpan(), span.length - 10, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // For text of length 40, the type-2 link covers indices 30 to 39 and this type-1 link
        // covers 17 to 28, leaving index 29 as plain text between them.
        span.setSpan(second, span.length - 23, span.length - 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(
            ForegroundColorSpan(Color.parseColor("#31CF6E")),
            span.length - 23,
            span.length-11,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        span.setSpan(UnderlineSpan(), span.length - 23, span.length - 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpans.
        tv_xieyi.movementMethod = LinkMovementMethod.getInstance()
        tv_xieyi.text = span
    }
}
