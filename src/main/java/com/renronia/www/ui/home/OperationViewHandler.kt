/*
 * Applies one home page section, given as a HomeData, to HomeFragment's views, and the section id
 * picks what is done. The main banner, capsule and promotion sections pass a BannerViewPager and
 * an item list to the fragment's initBannerData. The announcement section shows the first item's
 * subTitle and wires the row's click to that item's action. An id that matches no branch does
 * nothing. Views come from requireView, so this must only run while the fragment has a view.
 */
package com.renronia.www.ui.home

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.zhpan.bannerview.BannerViewPager
import com.renronia.www.R
import com.renronia.www.adapter.BannerViewHolder
import com.renronia.www.bean.HomeData
import com.renronia.www.bean.HomeListData
import com.renronia.www.expand.clickNoNouble

internal class OperationViewHandler(private val owner: HomeFragment) : (HomeData) -> Unit {
    override fun invoke(homedata: HomeData) {
        when (homedata.id) {
            //主banner区
            1 -> {
                owner.initBannerData(owner.homeBanner, homedata.items)
            }
            //announcement公告消息区
            11 -> {
                homedata.items?.let {
                    // An empty list leaves the announcement as it was, and this return exits
                    // invoke itself, not just the let block.
                    if (it.isEmpty()) return
                    val data = it[0]
                    // Without a subTitle the text and visibility stay unchanged, but the click
                    // handler below is still attached.
                    data.subTitle?.let { title ->
                        owner.anView?.visibility = View.VISIBLE
                        owner.requireView().findViewById<TextView>(R.id.text_announcement).isSelected = true
                        owner.requireView().findViewById<TextView>(R.id.text_announcement).text = title
                    }
                    //消息跳转
                    owner.requireView().findViewById<LinearLayout>(R.id.announcement).clickNoNouble {
                        owner.showActionByBannerOrAction(data.type, data.appId, data.redirect)
                    }
                }
            }
            //胶囊区
            10 -> {
                // The capsule area is shown only when items exist, yet initBannerData below still
                // receives a null or empty list.
                owner.capsuleView?.isVisible = !homedata.items.isNullOrEmpty()
                val capsuleView =
                    owner.requireView()
                        .findViewById<View>(R.id.capsule_view) as BannerViewPager<HomeListData, BannerViewHolder>
                owner.initBannerData(capsuleView, homedata.items)
            }
            //promotion区
            12 -> {
                val items = homedata.items
                // A null or empty list hides the whole promotion area here, so the 0 branch below
                // is never reached.
                if (items.isNullOrEmpty()) {
                    owner.promotionView?.isVisible = false
                    return
                } else {
                    owner.promotionView?.isVisible = true
                }
                // One item fills only the small banner and hides the big one. Two items fill small
                // from items[0] and big from items[1]. With three or more, no branch matches, so
                // the area is visible and its banners are left unchanged.
                when (items.size) {
                    0 -> {
                        owner.promotionView?.isVisible = false
                    }
                    1 -> {
                        val bigBanner = owner.promotionView
                            ?.findViewById<BannerViewPager<HomeListData, BannerViewHolder>>(
                                R.id.banner_big
                            )
                        bigBanner?.isVisible = false
                        val smallBanner = owner.promotionView
                            ?.findViewById<BannerViewPager<HomeListData, BannerViewHolder>>(
                                R.id.banner_small
                            )

                        owner.initBannerData(smallBanner, items[0].componentItemVO)
                    }
                    2 -> {
                        val bigBanner = owner.promotionView
                            ?.findViewById<BannerViewPager<HomeListData, BannerViewHolder>>(
                                R.id.banner_big
                            )
                        bigBanner?.isVisible = true
                        val smallBanner = owner.promotionView
                            ?.findViewById<BannerViewPager<HomeListData, BannerViewHolder>>(
                                R.id.banner_small
                            )

                        owner.initBannerData(smallBanner, items[0].componentItemVO)
                        owner.initBannerData(bigBanner, items[1].componentItemVO)
                    }
                }

            }
        }

    }
}
