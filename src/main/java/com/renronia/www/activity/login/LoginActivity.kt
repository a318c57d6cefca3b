/*
 * Hosts the login navigation graph and keeps itself in AppUiManager's list from initView until
 * onDestroy. A back press on the graph's first screen closes every tracked activity when the
 * launching intent set canExit. Any other back press gets the default handling.
 */
package com.renronia.www.activity.login

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import com.renronia.www.R
import com.renronia.www.base.BaseActivity
import com.renronia.www.base.BaseViewModel
import com.renronia.www.databinding.ActivityLoginBinding
import com.renronia.www.manager.AppUiManager

/**
 * 登录页面：承载登录导航图（登录、绑定手机号、协议网页）
 * 启动参数 canExit 为 true（退出登录后打开）时，在登录页返回即离开应用
 */
class LoginActivity : BaseActivity<BaseViewModel, ActivityLoginBinding>() {

    override fun layoutId(): Int = R.layout.activity_login

    override fun initView(savedInstanceState: Bundle?) {
        AppUiManager.addActivity(this)
    }

    override fun createObserver() {
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val host = supportFragmentManager.primaryNavigationFragment as? NavHostFragment
        // If no NavHostFragment is primary, host is null and the whole chain gives null, so that
        // case also counts as being at the start.
        val atStart = host?.navController?.previousBackStackEntry == null
        // canExit defaults to false, so an intent without the extra always takes the normal back
        // path.
        if (atStart && intent.getBooleanExtra("canExit", false)) {
            AppUiManager.finishAllActivity()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUiManager.removeActivity(this)
    }
}
