/*
 * Forwards a tap on a banner page to HomeFragment. It takes the item at the tapped position from
 * data and casts it to HomeListData, so the fragment can show that item's detail.
 */
package com.renronia.www.ui.home

import com.zhpan.bannerview.BannerViewPager
import com.renronia.www.adapter.BannerViewHolder
import com.renronia.www.bean.HomeListData

class BannerPageClickListener(
    private val data: List<*>,
    private val owner: HomeFragment,
    private val banner: BannerViewPager<HomeListData, BannerViewHolder>,
    private val bannerData: List<HomeListData>?
) :
    BannerViewPager.OnPageClickListener {
    override fun onPageClick(position: Int) {
        owner.showBannerDetail(data[position] as HomeListData)
    }
}
