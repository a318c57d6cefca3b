/*
 * Gives every view model a lazily created pair of one-shot event streams. BaseFragment observes
 * showDialog to open its loading dialog and dismissDialog to close it.
 */
package com.renronia.www.base

import androidx.lifecycle.ViewModel
import com.renronia.www.utils.event.EventLiveData

/**
 * ViewModel 的基类
 */
open class BaseViewModel : ViewModel() {

    val loadingChange: UiLoadingChange by lazy { UiLoadingChange() }

    /**
     * 内置封装好的可通知Activity/fragment 显示隐藏加载框
     */
    inner class UiLoadingChange {
        //显示加载框
        val showDialog by lazy { EventLiveData<String>() }

        //隐藏
        val dismissDialog by lazy { EventLiveData<Boolean>() }
    }
}
