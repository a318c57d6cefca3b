/*
 * Supplies LoadSir with the layout shown when there is no data.
 */
package com.renronia.www.callback.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.renronia.www.R

/**
 * 空数据布局
 */
class EmptyCallback : Callback() {
    /**
     * LoadSir inflates this layout id.
     */
    override fun onCreateView(): Int {
        return R.layout.layout_empty
    }

}
