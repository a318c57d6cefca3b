/*
 * Builds the settings screen. initView wires each row's click to one of these actions: a web page
 * dialog, an update check, clearing the cache, logout, or an account-closing notice. Update checks
 * and logout go through SettingViewModel, and lazyLoadData observes their LiveData results. An
 * update result opens VersionUpdataDialog. A logout result runs loginOut, which wipes the cached
 * session and shared event state, starts LoginActivity and finishes the host activity.
 */
package com.renronia.www.ui.setting

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.activity.login.LoginActivity
import com.renronia.www.base.BaseFragment
import com.renronia.www.databinding.FragmentSettingBinding
import com.renronia.www.dialog.SpannableContentTipDialog
import com.renronia.www.dialog.VersionUpdataDialog
import com.renronia.www.dialog.WebViewDialog
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.parseState
import com.renronia.www.expand.showToast
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger
import com.renronia.www.utils.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 *描述:  我的设置
 */
class SettingFragment:BaseFragment<SettingViewModel,FragmentSettingBinding>() {
   override fun layoutId(): Int = R.layout.fragment_setting

    /**
     * Every view is looked up through requireView(), so this must run after the fragment's view
     * exists. The back button pops the navigation stack.
     */
    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.toobar_title).text= getString(R.string.text_setting)
        //取消
        val ivBack= requireView().findViewById<ImageView>(R.id.toobar_cancle)
        ivBack.clickNoNouble {
             nav().navigateUp()
        }

        // The shown version is a literal passed into the app_version format string.
        // SettingViewModel sends the same literal to the update check, so both must change
        // together.
        requireView().findViewById<TextView>(R.id.app_version).text=String.format(getString(R.string.app_version),
            "2.8.1")

        requireView().findViewById<TextView>(R.id.about_us).clickNoNouble {
             showWebView(3)
        }
        //检查更新
        requireView().findViewById<TextView>(R.id.check_update)
            .clickNoNouble {
                mViewModel.checkUpdate()
            }

        //注册协议
        requireView().findViewById<TextView>(R.id.user_rule)
            .clickNoNouble {
                showWebView(1)
            }

        //隐私协议
        requireView().findViewById<TextView>(R.id.privacy_rule)
            .clickNoNouble {
                showWebView(2)
            }

         //清楚缓存
        requireView().findViewById<TextView>(R.id.clear_cache)
            .clickNoNouble {
                clearAppCache()
            }

        //退出登录
        requireView().findViewById<TextView>(R.id.login_out)
            .clickNoNouble {
                mViewModel.loginOut()
            }

        // Closing the account sends no request here. It only shows the notice built in
        // loginOutDialog.
        requireView().findViewById<TextView>(R.id.close_account)
            .clickNoNouble {
                loginOutDialog()
            }
    }

    /**
     * Runs when the logout result reaches the loginOut observer. It clears the token, user and
     * login flag in CacheUtil, then resets the shared models. userinfo is set through postValue,
     * so it lands asynchronously. The other fields are set at once, with cart count and type set
     * back to 0.
     */
    fun loginOut(){
        CacheUtil.setToken(null)
        CacheUtil.setUser(null)
        CacheUtil.setIsLogin(false)
        shareViewModel.userinfo.postValue(null)
        eventViewModel.cartCount.value = 0
        eventViewModel.loginOut.value=true
        eventViewModel.shopinfo.value=null
        eventViewModel.addressInfo.value=null

        eventViewModel.mAddrss.value=null
        eventViewModel.type.value=0

        // canExit is passed as true and FLAG_ACTIVITY_NEW_TASK is added. Finishing mActivity
        // afterwards removes the settings host, so back does not return to it.
        val intent=Intent(requireActivity(),LoginActivity::class.java)
        intent.putExtra("canExit",true)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        requireActivity().startActivity(intent)
        mActivity.finish()

    }

    /**
     * 清楚缓存
     */
    private fun clearAppCache(){
        // Glide's clearDiskCache must not run on the main thread, so it runs on the IO dispatcher
        // in the view model's scope, and a failure is only logged. launch returns at once, so
        // setFirst and the toast below run without waiting for the clear.
        mViewModel.viewModelScope.launch(Dispatchers.IO) {
            try {
                Glide.get(mActivity).clearDiskCache()
            }catch (e: Exception){
                Logger.d("e ${e.message}")
            }
        }
        CacheUtil.setFirst(true)
        showToast(getString(R.string.clear_cache_sucess))
    }

    /**
     * type selects the page in WebViewDialog. The rows here pass 1 for the registration agreement,
     * 2 for privacy and 3 for about us.
     */
    private fun showWebView(type:Int){
        val webDialog=WebViewDialog()
        val bundle=Bundle()
        bundle.putInt("type",type)
        webDialog.arguments=bundle
        webDialog.show(childFragmentManager,"webDialog")
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed.
     */
    override fun lazyLoadData() {
        mViewModel.upgradeData.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                // The upgrade payload is nullable. The dialog appears only for a non-null
                // VersionUpgrade, passed as a Parcelable under the key updata.
                if (null !=it){
                    val updataDialog=VersionUpdataDialog()
                    val bundle=Bundle()
                    bundle.putParcelable("updata",it)
                    updataDialog.arguments=bundle
                    updataDialog.show(childFragmentManager,"update")
                }
            })
        })

        mViewModel.loginOut.observe(viewLifecycleOwner, Observer {
            parseState(it, {
                 loginOut()
            })
        })
    }

    override fun createObserver() {

    }

    private fun initPricy(){
    }

    /**
     * The dialog text is the notice followed by the service phone number. Only the number is
     * coloured, by a span from 0 to its length, and confirming dials that same number. The dialog
     * is shown through the activity's fragment manager, not childFragmentManager.
     */
    private fun loginOutDialog(){
        val span=SpannableStringBuilder()
        val loginOutNotice=getString(R.string.text_not_login_out)
        val mPhone = SpannableString(getString(R.string.text_service_tel))
        mPhone.setSpan(ForegroundColorSpan(ContextCompat.getColor(mActivity,R.color.color_31CF6E)),0,mPhone.length,Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        span.append(loginOutNotice)
        span.append(mPhone)
        val mTipDialog=SpannableContentTipDialog()
        mTipDialog.arguments= bundleOf("content" to  span,"config" to getString(R.string.text_call_tel))
        mTipDialog.setOnConfigListener {
            //打电话
            Utils.dialPhoneNumber(getString(R.string.text_service_tel))
        }
        mTipDialog.show(mActivity.supportFragmentManager,"tipDialog")
    }

   override fun initImmersionBar(){
        super.initImmersionBar()
        // titleBar offsets the toolbar below the status bar, and statusBarDarkFont switches status
        // bar icons and text to dark.
        ImmersionBar.with(this)
            .titleBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            .statusBarDarkFont(true)
            .init()
    }

}
