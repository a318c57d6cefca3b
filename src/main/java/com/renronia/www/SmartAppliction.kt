/*
 * Sets up process-wide services once at startup, and acts as its own ViewModelStoreOwner. View
 * models fetched through appViewModelProvider therefore live as long as the process. Every screen
 * that asks for a given class, as BaseFragment does, gets the same instance.
 */
package com.renronia.www

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tencent.mmkv.MMKV
import com.renronia.www.comment.WXAPP_ID
import com.renronia.www.utils.Utils
import com.renronia.www.wxapi.MyWeChat

/**
 * Application：持有 Application 作用域的 ViewModel（EventViewModel、SharedViewModel、BuriedPointViewModel）
 */
class SmartAppliction : Application(), ViewModelStoreOwner {

    /**
     * Created on first access, and it is the one store behind both viewModelStore and
     * appViewModelProvider.
     */
    private val appViewModelStore: ViewModelStore by lazy { ViewModelStore() }

    override val viewModelStore: ViewModelStore
        get() = appViewModelStore

    /**
     * 获取 Application 作用域的 ViewModel
     */
    val appViewModelProvider: ViewModelProvider by lazy { ViewModelProvider(this) }

    override fun onCreate() {
        super.onCreate()
        MMKV.initialize(this)
        Utils.init(this)
        // Registers the app id with the WeChat API object, so later calls through MyWeChat.wxapi
        // are made under that id.
        MyWeChat.wxapi.registerApp(WXAPP_ID)
        // 布局里没有刷新头的 SmartRefreshLayout 用它，下拉和 autoRefresh 才会触发刷新监听
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> MaterialHeader(context) }
    }
}
