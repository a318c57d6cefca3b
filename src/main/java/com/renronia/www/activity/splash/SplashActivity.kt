/*
 * Decides where the app goes at launch. After a one-second delay it checks whether the privacy
 * rules were accepted and shows a consent dialog if not. Otherwise it sends first-time users to
 * the guide and everyone else to the main screen. Accepting the dialog saves consent and then
 * makes the same guide-or-main choice, while cancelling exits the app. Each route starts the next
 * screen and finishes this one.
 */
package com.renronia.www.activity.splash

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.renronia.www.R
import com.renronia.www.activity.mainactivity.MainActivity
import com.renronia.www.dialog.PrivacyPolicyDialog
import com.renronia.www.manager.AppUiManager
import com.renronia.www.utils.CacheUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {
    val dialog by lazy { PrivacyPolicyDialog() }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        AppUiManager.addActivity(this)
        initView()
    }

    private fun initView() {
        //启动延迟
        lifecycleScope.launch {
            delay(1000)
            // withResumed holds the navigation until this screen is resumed, so the dialog is not
            // shown and no activity is started while it is in the background. If the screen is
            // destroyed first, the coroutine ends along with lifecycleScope.
            withResumed { showMainView() }
        }
    }


    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        dialog.dismissAllowingStateLoss()
        super.onSaveInstanceState(outState, outPersistentState)
    }

    /**
     * 显主页面
     */
    private fun showMainView() {
        if (!CacheUtil.hasAgreeRule()) {
            showPricacyPolicyDialog()
        } else {
            showViewByTag()
        }
    }

    private fun showViewByTag() {
        if (CacheUtil.isFirst()) {
            showGuidActivity()
        } else {
            showMainActivity()
        }
    }

    private fun showPricacyPolicyDialog() {
        dialog.show(supportFragmentManager, "PrivacyPolicy")
        dialog.setOnConfigClickListener {
            CacheUtil.setHasAgree(true)
            // Consent is saved before navigating, so the next launch skips the dialog and goes
            // directly to showViewByTag.
            showViewByTag()
        }
        dialog.setOnCancelClickListener {
            AppUiManager.exitApp()
        }

    }

    private fun showMainActivity() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
    }

    private fun showGuidActivity() {
        startActivity(Intent(this@SplashActivity, GuideActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUiManager.finishActivity(this)
    }
}
