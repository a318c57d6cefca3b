/*
 * Reads the goods id from the fragment arguments while the view is being set up and hands it,
 * together with the id of the cached shop info, to GoodsDetailViewModel.getGoodsDetail.
 */
package com.renronia.www.ui.detail

import android.os.Bundle
import com.renronia.www.R
import com.renronia.www.base.BaseFragment
import com.renronia.www.databinding.FragmentGoodsDetailBinding
import com.renronia.www.utils.CacheUtil

class GoodsDetailFragment :
    BaseFragment<GoodsDetailViewModel, FragmentGoodsDetailBinding>() {

    var goodsId : String? = null

    override fun layoutId(): Int  =R.layout.fragment_goods_detail

    override fun lazyLoadData() {
    }

    override fun createObserver() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        goodsId = arguments?.getString("goodsId")

        // Without a "goodsId" argument the view model is not called at all; the shop id is passed
        // as null whenever CacheUtil.getShopinfo() returns null.
        goodsId?.let {
            mViewModel.getGoodsDetail(it,CacheUtil.getShopinfo()?.id)
        }
    }
}
