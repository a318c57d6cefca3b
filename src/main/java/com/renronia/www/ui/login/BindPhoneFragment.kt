/*
 * Lets the user enter a phone number and a verification code, request that code, and bind and log
 * in through mViewModel. A tap on tvGetCode calls getCode(). The codeResultMessage observer then
 * either starts the countdown or restores the button, and each downtimer value rewrites its label.
 * A tap on login calls bindAndLogin() with the cached user. The loginResult observer routes a
 * non-null user to loginSucess() and a null one to loginBindFail(). The enabled state of tvGetCode
 * is shared by its click handler, the code-failure branch and showDownTime().
 */
package com.renronia.www.ui.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.activity.mainactivity.MainActivity
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.UserInfo
import com.renronia.www.comment.wechat_binding_back
import com.renronia.www.comment.wechat_binding_check
import com.renronia.www.comment.wechat_binding_fail
import com.renronia.www.comment.wechat_binding_success
import com.renronia.www.databinding.FragmentBindPhoneBinding
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.parseState
import com.renronia.www.expand.showToast
import com.renronia.www.manager.AppUiManager
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger

class BindPhoneFragment : BaseFragment<LoginViewMode, FragmentBindPhoneBinding>() {

    override fun layoutId(): Int = R.layout.fragment_bind_phone

    override fun initView(savedInstanceState: Bundle?) {
        // Gives the layout binding the view model; the click handlers below read userPhone and
        // verifyCode from it.
        mDatabind.vm = mViewModel
        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
            pointViewModel.clickEvent(wechat_binding_back.first, wechat_binding_back.second, wechat_binding_back.first)
            nav().navigateUp()
        }
        requireView().findViewById<TextView>(R.id.toobar_title).apply {
            text = getString(R.string.text_login_bind_title)
        }

        requireView().findViewById<TextView>(R.id.login).clickNoNouble {
            val phone = mViewModel.userPhone.get()
            val code = mViewModel.verifyCode.get()
            // The phone is checked first, so when both fields are empty only the empty-phone toast
            // is shown.
            when {
                phone.isNullOrEmpty() -> {
                    showToast(getString(R.string.text_phone_empty))
                }
                code.isNullOrEmpty() -> {
                    showToast(getString(R.string.text_vercode_empty))
                }
                else -> {
                    // Only CacheUtil.getUser() is passed here; the entered phone and code are not
                    // given as arguments.
                    mViewModel.bindAndLogin(CacheUtil.getUser())
                }
            }
        }
        requireView().findViewById<TextView>(R.id.tvGetCode).clickNoNouble {
            val phone = mViewModel.userPhone.get()
            if (phone.isNullOrEmpty()) {
                showToast(getString(R.string.text_phone_empty))
                return@clickNoNouble
            } else {
                pointViewModel.clickEvent(wechat_binding_check.first, wechat_binding_check.second, wechat_binding_check.first)
                mViewModel.getCode()
                // The button stays disabled until the code request fails or the countdown reaches
                // 0, so further taps cannot start another request in the meantime.
                requireView().findViewById<TextView>(R.id.tvGetCode).isEnabled = false
            }
        }
        requireView().findViewById<ImageView>(R.id.clear_text).clickNoNouble {
            mViewModel.userPhone.set("")
        }
    }

    override fun createObserver() {
        mViewModel.loginResult.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { userInfo ->
                Logger.d("userInfo = $userInfo")
                // A null user in the success branch counts as a failed bind, which only reports
                // the failure event and shows no toast.
                userInfo?.let { loginSucess(it) } ?: loginBindFail()
            })

        })
        mViewModel.codeResultMessage.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { codeMessage ->
                Logger.d("it = $codeMessage")
                // Starting the timer makes downtimer emit the values that showDownTime() turns
                // into label text.
                mViewModel.startDownTimer()
                requireView().findViewById<TextView>(R.id.tvGetCode).setBackgroundColor(Color.TRANSPARENT)
            }, {
                showToast(it.message)
                requireView().findViewById<TextView>(R.id.tvGetCode).text =
                    getString(R.string.get_vercode_again)
                requireView().findViewById<TextView>(R.id.tvGetCode).isEnabled = true
                requireView().findViewById<TextView>(R.id.tvGetCode)
                    .setBackgroundResource(R.drawable.bg_frame_base_5)
            })
        })

        mViewModel.downtimer.observe(viewLifecycleOwner, Observer {
            showDownTime(it)
        })
    }

    override fun lazyLoadData() {

    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Pads the toolbar for the status bar and switches the status bar to dark icons.
        ImmersionBar.with(this).titleBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            .statusBarDarkFont(true).init()
    }

    fun loginBindFail(){
        pointViewModel.clickEvent(wechat_binding_fail.first, wechat_binding_fail.second, wechat_binding_fail.first)
    }
    fun loginSucess(userInfo: UserInfo){
        pointViewModel.clickEvent(wechat_binding_success.first, wechat_binding_success.second, wechat_binding_success.first)
        // The login flag, user and token are all stored before userChange is posted.
        CacheUtil.setIsLogin(true)
        CacheUtil.setUser(userInfo)
        CacheUtil.setToken(userInfo.loginToken)
        //通知用户信息变更
        eventViewModel.userChange.postValue(true)

        // MainActivity is started only if it is not already open; in either case the host activity
        // finishes afterwards.
        if (!AppUiManager.findActivity(MainActivity::class.java)) {
            Logger.d("loginSucess")
            startActivity(Intent(mActivity, MainActivity::class.java))

        }
        mActivity.finish()
    }


    /**
     * 改变验证码
     */
    private fun showDownTime(timer: Int?) {
        // A value of 42, for example, is formatted into login_reget_downtimer. Null or values
        // outside 0..59, such as 60, leave the label unchanged.
        if (timer != null && timer in 1..59) {
            requireView().findViewById<TextView>(R.id.tvGetCode).text =
                String.format(getString(R.string.login_reget_downtimer), timer)
        } else if (timer != null && timer == 0) {
            requireView().findViewById<TextView>(R.id.tvGetCode).text =
                getString(R.string.get_vercode_again)
            requireView().findViewById<TextView>(R.id.tvGetCode).isEnabled = true
            requireView().findViewById<TextView>(R.id.tvGetCode)
                .setBackgroundResource(R.drawable.bg_frame_base_5)
        }
    }
}
