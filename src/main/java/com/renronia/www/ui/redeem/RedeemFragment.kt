/*
 * Shows the user's points redemption record as a paged list. It reads the customer code from the
 * shared view model and asks RedeemViewModel for the first page, then for more pages as the list
 * scrolls. Results come back through recordData: a refresh replaces the list and a later page is
 * appended. A button opens a WeChat mini program for redeeming.
 */
package com.renronia.www.ui.redeem

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.adapter.RecoderListAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.comment.KZWXMINIPROGRAMOBJECTID2
import com.renronia.www.databinding.FragmentRedeemBinding
import com.renronia.www.expand.showToast
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.init
import com.renronia.www.wxapi.MyWeChat

/**
 * @description:兑换记录
 */
class RedeemFragment : BaseFragment<RedeemViewModel, FragmentRedeemBinding>() {
    override fun layoutId() = R.layout.fragment_redeem
    val adapter: RecoderListAdapter by lazy { RecoderListAdapter() }
    /**
     * Read once in initView from the shared user info. It is null when no user info is loaded and
     * is passed as-is to every page request.
     */
    var curCode: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(
            ContextCompat.getColor(
                requireContext(), R.color.color_main_color
            )
        )
        requireView().findViewById<ImageView>(R.id.toobar_cancle)
            .setImageResource(R.mipmap.back_white)
        requireView().findViewById<TextView>(R.id.toobar_title).setText(R.string.text_redeem)
        curCode = shareViewModel.userinfo.value?.cusCode
        requireView().findViewById<TextView>(R.id.toobar_title)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
        requireView().findViewById<TextView>(R.id.text_redeem).clickNoNouble {
            showWxMinPro()
        }
        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
            nav().navigateUp()
        }
        requireView().findViewById<RecyclerView>(R.id.recycle_view)
            .init(LinearLayoutManager(requireContext()), adapter)

        // Scrolling to the end of the list fetches the next page, but not when the first page
        // doesn't fill the screen. The end-of-list footer ignores taps.
        adapter.loadMoreModule.let {
            it.isAutoLoadMore = true
            it.isEnableLoadMoreIfNotFullPage = false
            it.enableLoadMoreEndClick = false
            it.setOnLoadMoreListener {
                mViewModel.getCrmRecordListData(false, curCode)
            }
        }

    }

    private fun showWxMinPro() {
        MyWeChat.openWxMiniProgram("/pages/indexPage/indexPage", KZWXMINIPROGRAMOBJECTID2)
    }

    override fun lazyLoadData() {
        // Passing true resets the view model's page counter to 1, so the first page is fetched.
        mViewModel.getCrmRecordListData(true, curCode)
    }

    override fun createObserver() {
        mViewModel.recordData.observe(viewLifecycleOwner, {
            // The points total is set from every result, before success is checked.
            requireView().findViewById<TextView>(R.id.acount_code)
                .setText(it.data?.cusIntergal)
            if (it.isSucess) {
                if (it.isRefresh) {
                    adapter.setList(it.data?.cusIntegraRecordList)
                } else {
                    // Closes the pending load-more state before the new page is appended.
                    // loadMoreEnd then stops further loading once a page comes back short.
                    adapter.loadMoreModule.loadMoreComplete()
                    it.data?.cusIntegraRecordList?.let {
                        adapter.addData(it)
                    }
                    if (!it.hasMore) {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                }
            } else {
                showToast(it.msg)
                // Runs for both refresh and load-more failures.
                adapter.loadMoreModule.loadMoreFail()
            }

        })
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this).titleBar(requireView().findViewById<Toolbar>(R.id.toolbar)).init()
    }

}
