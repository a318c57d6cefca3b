/*
 * Supplies LoadSir with the layout shown while loading is in progress.
 */
package com.renronia.www.callback.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.renronia.www.R

/**
 * 加载中布局
 */
class LoadingCallback : Callback() {
    /**
     * LoadSir inflates this layout id.
     */
    override fun onCreateView(): Int {
        return R.layout.layout_loading
    }
}
