/*
 * Runs the reset-password screen for the phone number cached in CacheUtil. lazyLoadData asks the
 * view model for an RSA public key, and createObserver keeps the reply in rsaKey. A tap on
 * tvGetCode requests a code. The codeResultMessage observer then starts the view model's
 * countdown, and each downtimer value is drawn by showDownTime. The confirm button sends the
 * phone, code, password and key only once all local checks pass. A successful resetResult leaves
 * the screen, so a submit only works after the key has arrived.
 */
package com.renronia.www.ui.safe

import android.graphics.Color
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.UserInfo
import com.renronia.www.databinding.FragmentResetPasswordBinding
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.parseState
import com.renronia.www.expand.showToast
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger
import androidx.core.content.ContextCompat

/**
 *@ Description:  重置密码页
 **/
class ResetPasswordFragment : BaseFragment<SafeViewMode, FragmentResetPasswordBinding>() {
    /**
     * Only set by a successful rsaKey result. It stays null if that fetch fails, and every submit
     * then stops at the key check with a toast.
     */
    private var rsaKey: String? = null
    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_white
            )
        )
        val tvTitle = requireView().findViewById<TextView>(R.id.toobar_title)
        tvTitle.text = getString(R.string.text_change_pay_psw)
        val ivBack = requireView().findViewById<ImageView>(R.id.toobar_cancle)
        ivBack.clickNoNouble {
            nav().navigateUp()
        }
        // The phone is read once, when the view is built. The click lambdas below capture this
        // value, so later changes to the cache do not reach them.
        val userInfo: UserInfo? = CacheUtil.getUser()
        val userPhone: String? = userInfo?.phone
        val tvPhone = requireView().findViewById<TextView>(R.id.user_phone)
        tvPhone.text = userPhone
        val tvGetCode = requireView().findViewById<TextView>(R.id.tvGetCode)
        tvGetCode.clickNoNouble {
            // With no cached phone the tap does nothing; no toast is shown here. Otherwise the button
            // is disabled until the request fails or the countdown reaches 0.
            userPhone?.let { phone ->
                mViewModel.getCode(phone)
                tvGetCode.isEnabled = false
            }
        }
        val config = requireView().findViewById<TextView>(R.id.config)
        config.clickNoNouble {
            //验证码
            val scode: String? =
                requireView().findViewById<EditText>(R.id.verifycode).text?.toString()
            //密码
            val spwd: String? =
                requireView().findViewById<EditText>(R.id.edit_password).text?.toString()
            val spwdconfig: String? =
                requireView().findViewById<EditText>(R.id.edit_password_config).text?.toString()
            // The checks run in this order: code, password, confirmation, phone, key. Only the
            // first failure shows a toast, and nothing is sent.
            if (scode.isNullOrEmpty()) {
                showToast(getString(R.string.text_vercode_empty))
                return@clickNoNouble
            }
            if (spwd.isNullOrEmpty()) {
                showToast(getString(R.string.text_password_empty))
                return@clickNoNouble
            }
            // Plain string comparison. A filled password with an empty confirmation field fails
            // here.
            if (spwd != spwdconfig) {
                showToast(getString(R.string.text_password_diff))
                return@clickNoNouble
            }
            if (userPhone.isNullOrEmpty()) {
                showToast(getString(R.string.text_phone_empty))
                return@clickNoNouble
            }
            if (rsaKey.isNullOrEmpty()) {
                showToast(getString(R.string.text_getpublickkey_error))
                return@clickNoNouble
            }
            // The outcome comes back through the resetResult observer, not through a return value.
            mViewModel.resetPSW(userPhone, scode, spwd, rsaKey)
        }
    }

    override fun layoutId() = R.layout.fragment_reset_password


    /**
     * The key arrives asynchronously through mViewModel.rsaKey. Until then, confirm taps are
     * rejected.
     */
    override fun lazyLoadData() {
        mViewModel.getRsaPublicKey()
    }

    override fun createObserver() {
        // On success, the view model starts counting down and the button background is cleared. On
        // failure, the error message is shown and the button gets retry text, is re-enabled and
        // gets its original background back, so another request can be made.
        mViewModel.codeResultMessage.observe(viewLifecycleOwner, {
            parseState(it, {
                Logger.d("it = $it")
                mViewModel.startDownTimer()
                requireView().findViewById<TextView>(R.id.tvGetCode).setBackgroundColor(Color.TRANSPARENT)
            }, {
                showToast(it.message)
                requireView().findViewById<TextView>(R.id.tvGetCode).text = getString(R.string.get_vercode_again)
                requireView().findViewById<TextView>(R.id.tvGetCode).isEnabled = true
                requireView().findViewById<TextView>(R.id.tvGetCode)
                    .setBackgroundResource(R.drawable.bg_frame_base_5)
            })
        })
        // Every tick goes to showDownTime, which decides by value whether to show the count or
        // restore the button.
        mViewModel.downtimer.observe(viewLifecycleOwner, {
            showDownTime(it)
        })
        mViewModel.rsaKey.observe(viewLifecycleOwner, {
            parseState(it, {
                rsaKey = it
            })
        })
        // This observer only handles success, by returning to the previous screen.
        mViewModel.resetResult.observe(viewLifecycleOwner, {
            parseState(it, {
                nav().navigateUp()
            })
        })
    }

    /**
     * Values 1 to 59 show the formatted remaining seconds in grey with a grey border. For example,
     * 45 puts 45 into the login_reget_psw_downtimer text. A value of 0 restores the clickable
     * state. Null, negative values or 60 and above leave the button unchanged, so a countdown
     * starting at 60 shows nothing on its first tick.
     */
    private fun showDownTime(timer: Int?) {
        if (timer != null && timer in 1..59) {
            requireView().findViewById<TextView>(R.id.tvGetCode).text =
                String.format(getString(R.string.login_reget_psw_downtimer), timer)
            requireView().findViewById<TextView>(R.id.tvGetCode)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_999999
                    )
                )
            requireView().findViewById<TextView>(R.id.tvGetCode)
                .setBackgroundResource(R.drawable.bg_border_999999_15)
        } else if (timer == 0) {
            requireView().findViewById<TextView>(R.id.tvGetCode).text =
                getString(R.string.get_vercode_again)
            // This re-enables the button that was disabled when the code was requested.
            requireView().findViewById<TextView>(R.id.tvGetCode).isEnabled = true
            requireView().findViewById<TextView>(R.id.tvGetCode)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.color_main_color
                    )
                )
            requireView().findViewById<TextView>(R.id.tvGetCode)
                .setBackgroundResource(R.drawable.bg_border_31cf6e_15)
        }
    }

    /**
     * Pads the white toolbar below the status bar and switches to dark status icons so they stay
     * visible on white.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            .statusBarDarkFont(true).init()
    }


}
