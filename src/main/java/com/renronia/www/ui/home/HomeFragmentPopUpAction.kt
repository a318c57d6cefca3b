/*
 * Success callback for pop-ups. When the list has entries, only the first one is shown as an
 * action dialog.
 */
package com.renronia.www.ui.home

import com.renronia.www.bean.PopUpVo

class HomeFragmentPopUpAction(
    private val observer: HomeFragmentPopUpObserver
) : (List<PopUpVo>?) -> Unit {

    override fun invoke(it: List<PopUpVo>?) {
        if (it.isNullOrEmpty()) return
        if (!it.isNullOrEmpty()) observer.fragment.showActionDialog(it[0])
    }
}
