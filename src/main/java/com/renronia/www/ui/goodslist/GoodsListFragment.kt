/*
 * Shows goods passed in through the fragment arguments. The parcelable list under "goodsList"
 * fills a lazily made GoodsListAdapter inside a vertical RecyclerView, and the "type" integer is
 * set on the adapter first. A header shows the summed quantity of all items, taken from each
 * item's number or num field. The toolbar gets the status bar offset with dark status icons, a
 * white background and a back button that navigates up.
 */
package com.renronia.www.ui.goodslist

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.adapter.GoodsListAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.GoodsBean
import com.renronia.www.databinding.FramentGoodsListBinding
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.init
import com.renronia.www.utils.Logger

class GoodsListFragment :
    BaseFragment<BaseViewModel, FramentGoodsListBinding>() {

    /**
     * Built on first access in initView, so the fragment keeps one adapter instance.
     */
    val adapter : GoodsListAdapter by lazy {
        GoodsListAdapter()
    }

    override fun layoutId(): Int  =R.layout.frament_goods_list

    override fun lazyLoadData() {

    }

    override fun createObserver() {
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            .statusBarDarkFont(true)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.toobar_title).apply {
            text = getString(R.string.text_goods_list)
        }

        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
            nav().navigateUp()
        }

        val list = arguments?.getParcelableArrayList<GoodsBean>("goodsList")
        // Bundle.getInt returns 0 for a missing key, so the fallback 1 applies only when arguments
        // itself is null.
        adapter.type = arguments?.getInt("type") ?: 1
        requireView().findViewById<RecyclerView>(R.id.recycle_view).init(LinearLayoutManager(requireContext()),adapter)
        // When "goodsList" is absent, null goes straight to setList.
        adapter.setList(list)

        // Example: two items with number 2 and 3 put 5 into the count format string.
        requireView().findViewById<TextView>(R.id.item_count).text = String.format(getString(R.string.text_goods_count_format),getTotalCount(list))

        requireView().findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.color_white))
    }

    /**
     * Returns 0 for a null or empty list.
     */
    private fun getTotalCount(goodsList : MutableList<GoodsBean>?) : Int{
        var totalCount = 0
        goodsList?.forEach {
            Logger.d("it ====>${it.number}")
            // number takes priority; num is read only when number is null, and an item lacking
            // both adds 0.
            totalCount += it.number?.toInt() ?: it.num?.toInt() ?: 0
        }

        return totalCount
    }
}
