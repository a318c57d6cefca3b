/*
 * Holds the order list data and the cancel and reorder calls for the order screens.
 * requestOrderListData builds a JSON body from the cached user id, the tab's status, the cursor
 * and the page. It posts a PageListData to dataList on success and on failure. cancelOrder and
 * getAntherOrder report through refreshView and anotherOrder, which OrderListFragment observes.
 */
package com.renronia.www.ui.order

import androidx.lifecycle.MutableLiveData

import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.OrderBean
import com.renronia.www.bean.PageListData
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger

import org.json.JSONObject

class OrderViewModel : BaseViewModel() {

    var dataList= MutableLiveData<PageListData<OrderBean>>()

    var refreshView=MutableLiveData<ResultState<Any>>()

    var anotherOrder=MutableLiveData<ResultState<Any>>()

    fun requestOrderListData(type: Int, refresh: Boolean, page: Int = 1, orderId: String? = null) {
        // A refresh always restarts at page 1, whatever page is passed in.
        var loadPage = page
        if (refresh)
            loadPage = 1
        var orderStatus:Int  
        // Tab positions map to server statuses: 0→1, 1→2, 2→3, 3→5, and any other value falls back
        // to 1. For example, the fourth tab, position 3, sends orderStatus 5.
        when (type) {
            0->orderStatus = 1
            1->orderStatus = 2
            2->orderStatus = 3
            3->orderStatus = 5
            else -> orderStatus = 1
        }
        val body= JSONObject()
            .addParam("userId",CacheUtil.getUser()?.id)
            .addParam("orderStatus",orderStatus)
            .addParam("orderId",orderId)
            .addParam("page",loadPage)
            .toBody()
        request(
            { ApiFactory.create(ApiService::class.java).pageQueryOrderList(body) },
            {
                var isEmpty = it == null || it.isEmpty()
                Logger.d("it = $refresh----$isEmpty=-=====>${refresh && isEmpty}")
                // A null success result posts nothing, so observers get no update for that
                // request.
                if (it != null) {
                    // A full page is taken to be 10 items: 10 or more results set hasMore, while 7
                    // results end paging.
                    val hasMore = it.size >= 10  //如果已经不只10条了说明还没加载完
                    // The next page value comes from the last order, or stays at the requested
                    // page when nothing came back.
                    val lastPage = if (it.isEmpty()) loadPage else it[it.size-1].page
                    val pageList = PageListData(true,null, refresh,  it,hasMore, refresh && isEmpty,lastPage)
                    dataList.postValue( pageList)
                    Logger.d("dataList == $dataList")
                }
            },
            {
                // Failure posts an empty, unsuccessful page so the fragment can end its refresh or
                // load-more state.
                val pageList = PageListData(false,null, refresh,  ArrayList<OrderBean>(),false, false)
                dataList.postValue( pageList)
            }
        )
    }

    fun cancelOrder(id: String,post:Int) {
        val body= JSONObject().addParam("orderNo",id).toBody()
        request({ ApiFactory.create(ApiService::class.java).cancelOrder(body)}, refreshView ,true)
    }

    fun getAntherOrder(orderNo: String) {
        val body= JSONObject().addParam("orderNo",orderNo).addParam("userId",CacheUtil.getUser()?.id).toBody()
        request({ ApiFactory.create(ApiService::class.java).anotherOneOrder(body)}, anotherOrder ,true)
    }
}
