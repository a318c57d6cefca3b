/*
 * Success callback for the home action data request. It logs the list, ends the pull-to-refresh as
 * successful and passes the possibly null list to showOperationView.
 */
package com.renronia.www.ui.home

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.renronia.www.R
import com.renronia.www.bean.HomeData
import com.renronia.www.utils.Logger

class HomeFragmentActionDataSuccess(
    private val observer: HomeFragmentActionDataObserver
) : (List<HomeData>?) -> Unit {

    override fun invoke(it: List<HomeData>?) {
        Logger.d("homeActionData---->$it")
        observer.fragment.view!!.findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
            .finishRefresh()
        observer.fragment.showOperationView(it)
    }
}
