/*
 * Observes the goods list result and passes it to parseState with a callback that stores the list
 * as hotList in the view model.
 */
package com.renronia.www.ui.home

import androidx.lifecycle.Observer
import com.renronia.www.bean.GoodsBean
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.parseState

class HomeFragmentGoodsObserver(
    val fragment: HomeFragment
) : Observer<ResultState<List<GoodsBean>>> {

    override fun onChanged(resultState: ResultState<List<GoodsBean>>) {
        fragment.parseState(resultState, HomeFragmentGoodsAction(this))
    }
}
