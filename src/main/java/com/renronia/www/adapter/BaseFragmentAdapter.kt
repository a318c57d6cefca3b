/*
 * Serves a list of fragments and their titles to a ViewPager, with only the current page's
 * fragment resumed.
 */
package com.renronia.www.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class BaseFragmentAdapter @JvmOverloads constructor(
        fm: FragmentManager?
        , fragmentList: ArrayList<Fragment>? = null
        , private var mTitles: ArrayList<String>? = null
) : FragmentStatePagerAdapter(fm!!, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var mFragmentList: ArrayList<Fragment>? = fragmentList ?: arrayListOf()

    fun add(fragment: Fragment) {
        mFragmentList?.add(fragment)
    }

    override fun getItem(position: Int): Fragment {
        return mFragmentList!![position]
    }

    override fun getCount(): Int {
        return mFragmentList!!.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        // mTitles needs an entry for each page; with the default null titles, asking for a page
        // title throws.
        return mTitles!![position]
    }
}
