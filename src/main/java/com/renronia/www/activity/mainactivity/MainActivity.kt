/*
 * Hosts the main navigation graph and adds itself to AppUiManager's list in initView, removing
 * itself in onDestroy, so AppUiManager.finishAllActivity can close it. It observes nothing itself.
 */
package com.renronia.www.activity.mainactivity

import android.os.Bundle
import com.renronia.www.R
import com.renronia.www.base.BaseActivity
import com.renronia.www.base.BaseViewModel
import com.renronia.www.databinding.ActivityMainBinding
import com.renronia.www.manager.AppUiManager

/**
 * 主页面：承载主导航图（起始页 MainFragment）
 */
class MainActivity : BaseActivity<BaseViewModel, ActivityMainBinding>() {

    override fun layoutId(): Int = R.layout.activity_main

    override fun initView(savedInstanceState: Bundle?) {
        AppUiManager.addActivity(this)
    }

    override fun createObserver() {
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUiManager.removeActivity(this)
    }
}
