/*
 * Shows a swipeable intro made of four drawable pages in a banner, then leaves for the main screen
 * once the adapter reports either completion or a skip. Both callbacks lead to showMainActivity.
 * That method starts the main screen, clears the first-launch flag and finishes this screen.
 */
package com.renronia.www.activity.splash

import android.content.Intent
import android.os.Bundle
import com.zhpan.bannerview.BannerViewPager
import com.renronia.www.R
import com.renronia.www.activity.mainactivity.MainActivity
import com.renronia.www.adapter.GuideBannerViewHolder
import com.renronia.www.adapter.GuideViewPageAdapter
import com.renronia.www.base.BaseActivity
import com.renronia.www.base.BaseViewModel
import com.renronia.www.databinding.ActivityGuideBinding
import com.renronia.www.manager.AppUiManager
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.DisplayUtils

class GuideActivity : BaseActivity<BaseViewModel, ActivityGuideBinding>() {
    override fun layoutId(): Int = R.layout.activity_guide

    private val imageList = arrayListOf(R.drawable.icon_guide_one
            , R.drawable.icon_guide_two, R.drawable.icon_guide_three, R.drawable.icon_guide_four)
    private lateinit var bannerView: BannerViewPager<Int, GuideBannerViewHolder>
    private val bannerAdapter: GuideViewPageAdapter by lazy { GuideViewPageAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        bannerView = findViewById(R.id.banner_view)
        bannerView.setAdapter(bannerAdapter)
        // The gap between indicator dots is given in pixels, converted from 10dp so it scales with
        // screen density.
        bannerView.setIndicatorSliderGap(DisplayUtils.dp2px(10f));
        bannerAdapter.completeListener = {
            showMainActivity()
        }
        bannerAdapter.skipListener = {
            showMainActivity()
        }
        bannerView.create(imageList)
    }

    private fun showMainActivity() {
        startActivity(Intent(this@GuideActivity, MainActivity::class.java))
        // Clearing the first-launch flag means SplashActivity's isFirst check sends later launches
        // straight to MainActivity instead of back to this guide.
        CacheUtil.setFirst(false)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppUiManager.finishActivity(this)
    }

    override fun createObserver() {
    }
}
