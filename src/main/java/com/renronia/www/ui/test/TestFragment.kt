/*
 * A fragment that reuses HomeViewModel with FragmentTestBinding and the fragment_test layout. Its
 * hooks are empty, so it adds nothing beyond BaseFragment.
 */
package com.renronia.www.ui.test

import android.os.Bundle

import com.renronia.www.R
import com.renronia.www.base.BaseFragment
import com.renronia.www.databinding.FragmentTestBinding
import com.renronia.www.ui.home.HomeViewModel

class TestFragment : BaseFragment<HomeViewModel, FragmentTestBinding>() {
    override fun layoutId() = R.layout.fragment_test

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun lazyLoadData() {

    }

    override fun createObserver() {

    }

}
