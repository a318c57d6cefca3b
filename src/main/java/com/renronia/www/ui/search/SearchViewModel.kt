/*
 * Drives a goods search screen by posting paged search results to seachResultData, keeping a
 * most-recent-first keyword history in historyData and loading hot goods into hotData.
 * loadHistoryData must run before updateKey can record anything. page holds the next page to
 * request.
 */
package com.renronia.www.ui.search

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.GoodsBean
import com.renronia.www.bean.PageListData
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.addParam
import com.renronia.www.expand.launch
import com.renronia.www.expand.request
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger
import org.json.JSONObject

class SearchViewModel : BaseViewModel() {

    var keyword: String? = null
    var searchContent = ObservableField<String>()
    var hotData: MutableLiveData<ResultState<List<GoodsBean>>> = MutableLiveData()
    var seachResultData: MutableLiveData<PageListData<GoodsBean>> = MutableLiveData()
    var historyData: MutableLiveData<ArrayList<String>> = MutableLiveData()
    /**
     * Reset to 1 on refresh and incremented only after a successful response.
     */
    var page = 1

    /**
     * Fetches the next page for the last searched keyword without resetting page.
     */
    fun searchData() {
        searchData(false, keyword)
    }

    fun searchData(isRefresh: Boolean, searchString: String?) {
        // 检查空字符串
        if (searchString.isNullOrEmpty()) return

        // 更新 UI 和搜索历史
        searchContent.set(searchString)
        updateKey(searchString)
        if (isRefresh) page = 1

        // 构建请求体
        val requestBody = JSONObject().addParam("keyword", searchString)
            .addParam("page", page)
            .addParam("shopId", CacheUtil.getShopinfo()?.id ?: "0")
            .toBody()

        request(
            { ApiFactory.create(ApiService::class.java).searchGoods(requestBody) },
            { data ->
                keyword = searchString
                // Incremented before hasMore is computed. After page 1 of totalPage 3, page is 2,
                // and 3 >= 2 reports more pages. With totalPage 1, it reports none.
                page++
                data?.apply {
                    seachResultData.postValue(
                        PageListData(
                            true,
                            null,
                            isRefresh,
                            data.list,
                            data.totalPage.toInt() >= page
                        )
                    )
                }
            },
            {
                // The keyword is kept on failure, so searchData() repeats the same page for the
                // same term.
                keyword = searchString
                seachResultData.postValue(PageListData(false, it.message, false, mutableListOf(), false))
            },
            true
        )
    }


   fun loadHistoryData(){
        //读取搜索历史
        launch({
            CacheUtil.getSearchHistoryData()
        }, {
            historyData.postValue(it)
        }, {

        })
    }

    fun loadHotData(){
        Logger.d("getHotData")
        //查询热搜数据
        request({
            //配置查询条件数据
            val conditions = JSONObject().toBody()
            ApiFactory.create(ApiService::class.java)
                .fieryGoods(conditions)
        }, hotData ,false)
    }

    fun updateKey(keyStr: String) {
        // Until history is loaded, value is null and the keyword is not recorded.
        val list = historyData.value
        if (list != null) {
            if (list.contains(keyStr)) {
                list.remove(keyStr)
            } else if (list.size >= 10) {
                list.removeAt(list.size - 1)
            }
            list.add(0, keyStr)
            Logger.d("it = $keyStr")
            historyData.postValue(list)
        }
    }
}
