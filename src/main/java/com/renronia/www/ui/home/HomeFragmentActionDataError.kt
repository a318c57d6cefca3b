/*
 * Error callback for the home action data request. It ends the swipeRefresh pull-to-refresh as
 * failed and ignores the exception's details.
 */
package com.renronia.www.ui.home

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.renronia.www.R
import com.renronia.www.http.AppException

class HomeFragmentActionDataError(
    private val observer: HomeFragmentActionDataObserver
) : (AppException) -> Unit {

    override fun invoke(it: AppException) {
        observer.fragment.view!!.findViewById<SmartRefreshLayout>(R.id.swipeRefresh)
            .finishRefresh(false)
    }
}
