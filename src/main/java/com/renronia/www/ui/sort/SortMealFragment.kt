/*
 * A fragment tied to SortViewModel and FragmentSortBinding that shows the fragment_sort_meal
 * layout. Its lifecycle hooks and setListData are all empty.
 */
package com.renronia.www.ui.sort

import android.os.Bundle

import com.renronia.www.R
import com.renronia.www.base.BaseFragment
import com.renronia.www.databinding.FragmentSortBinding

class SortMealFragment:BaseFragment<SortViewModel,FragmentSortBinding>() {
    override fun layoutId() = R.layout.fragment_sort_meal

    override fun initView(savedInstanceState: Bundle?) {
    }

    fun setListData(cateUrl: List<String>) {
    }

    override fun lazyLoadData() {
    }

    override fun createObserver() {

    }

}
