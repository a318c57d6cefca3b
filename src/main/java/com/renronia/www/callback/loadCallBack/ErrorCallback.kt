/*
 * Supplies LoadSir with the layout shown when loading fails.
 */
package com.renronia.www.callback.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.renronia.www.R

/**
 * 加载异常布局
 */
class ErrorCallback : Callback() {
    /**
     * LoadSir inflates this layout id.
     */
    override fun onCreateView(): Int {
        return R.layout.layout_error
    }
}
