/*
 * Observes the home action data result and hands it to the fragment's parseState with new success
 * and error callbacks, which each use this observer to reach the fragment.
 */
package com.renronia.www.ui.home

import androidx.lifecycle.Observer
import com.renronia.www.bean.HomeData
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.parseState

class HomeFragmentActionDataObserver(
    val fragment: HomeFragment
) : Observer<ResultState<List<HomeData>>> {

    override fun onChanged(resultState: ResultState<List<HomeData>>) {
        fragment.parseState(
            resultState,
            HomeFragmentActionDataSuccess(this),
            HomeFragmentActionDataError(this)
        )
    }
}
