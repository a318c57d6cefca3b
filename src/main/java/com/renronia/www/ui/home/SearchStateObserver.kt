/*
 * Hands each search-keyword result to the fragment's parseState. With non-null data, its block
 * shows the keyword in search_word, keeps it in searchKey and saves it through CacheUtil.
 */
package com.renronia.www.ui.home

import android.widget.TextView
import androidx.lifecycle.Observer
import com.renronia.www.R
import com.renronia.www.bean.SearchData
import com.renronia.www.expand.ResultState
import com.renronia.www.expand.parseState
import com.renronia.www.utils.CacheUtil

class SearchStateObserver(private val owner: HomeFragment) : Observer<ResultState<SearchData?>> {
    override fun onChanged(resultState: ResultState<SearchData?>) {
        owner.parseState(resultState) {
            //显示搜索关键字 并存入本地缓存
            it?.let { searchData ->
                val word: TextView = owner.requireView().findViewById(R.id.search_word)
                word.text = searchData.keyword
                // A null keyword is stored here as an empty string, while the TextView and
                // CacheUtil get the value as is.
                owner.searchKey = searchData.keyword ?: ""
                CacheUtil.setSearchKey(searchData.keyword)
            }
        }
    }
}
