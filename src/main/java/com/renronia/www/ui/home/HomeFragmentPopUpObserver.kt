/*
 * Observes the pop-up result and passes it to parseState with a callback that shows the first
 * pop-up as a dialog.
 */
package com.renronia.www.ui.home

import androidx.lifecycle.Observer
import com.renronia.www.bean.PopUpVo
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.parseState

class HomeFragmentPopUpObserver(
    val fragment: HomeFragment
) : Observer<ResultState<List<PopUpVo>>> {
    override fun onChanged(resultState: ResultState<List<PopUpVo>>) {
        fragment.parseState(resultState, HomeFragmentPopUpAction(this))
    }
}
