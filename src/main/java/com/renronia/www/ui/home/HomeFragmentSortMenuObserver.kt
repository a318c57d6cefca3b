/*
 * Observes the sort menu result and passes it to parseState with a callback that sets up the sort
 * manager view from its categories.
 */
package com.renronia.www.ui.home

import androidx.lifecycle.Observer
import com.renronia.www.bean.SortMenuBean
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.parseState

class HomeFragmentSortMenuObserver(
    val fragment: HomeFragment
) : Observer<ResultState<SortMenuBean>> {

    override fun onChanged(resultState: ResultState<SortMenuBean>) {
        fragment.parseState(resultState, HomeFragmentSortMenuAction(this))
    }
}
