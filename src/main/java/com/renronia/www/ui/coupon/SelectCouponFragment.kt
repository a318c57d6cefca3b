/*
 * Shows the coupons available for an order, lets the user toggle one, and hands the latest
 * coupon-usage response back to the previous screen. Navigation arguments seed the view model with
 * the order's coupon data, pay key, deal type and delivery flag, plus any earlier usage response.
 * The list first comes from the order's coupons, but only while no usage response exists. Each tap
 * sends a use or unuse request, and the returned response replaces the whole list.
 */
package com.renronia.www.ui.coupon

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.renronia.www.R
import com.renronia.www.adapter.SelectCouponAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.CouponUsedRespModel
import com.renronia.www.bean.OrderCouponModel
import com.renronia.www.databinding.FragmentCouponListBinding
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.init
import com.renronia.www.expand.setNavigationResult

class SelectCouponFragment : BaseFragment<CouponViewModel,FragmentCouponListBinding>() {
    companion object {
        const val USED_COUPON_MODEL = "USED_COUPON_MODEL"
        const val COUPON_MODEL = "COUPON_MODEL"
        const val PAY_KEY = "PAYKEY"
        const val DEAL_TYPE = "DEALTYPE"
        const val CITYDELIVERY = "cityDelivery"
        /**
         * Key under which the current usage response is returned to the previous screen through
         * the navigation result.
         */
        const val RESPONSE = "SelectCouponFragment"
    }

    val adapter: SelectCouponAdapter by lazy { SelectCouponAdapter() }
    override fun layoutId(): Int {
        return R.layout.fragment_select_coupon
    }

    override fun lazyLoadData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        initToobar()
        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
            // Cancel and confirm return the same value, the current usage response, which is null
            // when nothing was passed in and nothing was tapped.
            setNavigationResult(mViewModel.mCouponUsedRespModel.value, RESPONSE)
            nav().navigateUp()
        }
        requireView().findViewById<Button>(R.id.btn_confirm).clickNoNouble {
            setNavigationResult(mViewModel.mCouponUsedRespModel.value, RESPONSE)
            nav().navigateUp()
        }
        arguments?.let {
            it.get(USED_COUPON_MODEL)?.run {
                // Assigned with value rather than postValue so the next line's non-null read sees
                // it at once, and so the order-coupon observer skips its list.
                mViewModel.mCouponUsedRespModel.value = this as CouponUsedRespModel?
                notifyCouponUsedModel(mViewModel.mCouponUsedRespModel.value!!)
            }
        }
        // Posted even when the argument is absent; the observer ignores a null model.
        mViewModel.mOrderCouponModel.postValue(arguments?.get(COUPON_MODEL) as OrderCouponModel?)

        arguments?.let {
            it.get(PAY_KEY)?.run {
                mViewModel.payKey.postValue(this as String?)
            }
        }

        arguments?.let {
            it.get(DEAL_TYPE)?.run {
                mViewModel.dealType.postValue(this as Int?)
            }
        }
        arguments?.let {
            it.get(CITYDELIVERY)?.run {
                mViewModel.cityDelivery.postValue(this as Int?)
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recycle_view).init(
            LinearLayoutManager(mActivity),
            adapter
        )
        adapter.setEmptyView(R.layout.layout_coupon_empty)
        adapter.setOnItemClickListener { adapter, view, position ->
            val chooseCoupon = view.findViewById<ImageView>(R.id.iv_select)
            // Prefers the pay key from the latest usage response, falling back to the one from the
            // order's coupon model.
            val payKey = if (mViewModel.mCouponUsedRespModel.value?.payKey != null) {
                mViewModel.mCouponUsedRespModel.value?.payKey
            } else {
                mViewModel.mOrderCouponModel.value?.payKey
            }
            val ticketDeductType = this.adapter.data[position].ticketDeductType
            val ticketTypeCode = this.adapter.data[position].ticketTypeCode
            val ticketCode = this.adapter.data[position].ticketCode
            val ticketType = this.adapter.data[position].ticketType
            // Sends the inverse of the tapped row's selected state, so tapping a selected coupon
            // asks to unuse it; the callback then rebuilds the list from the response.
            mViewModel.usedCoupon(
                payKey,
                ticketDeductType,
                ticketTypeCode,
                ticketCode,
                ticketType,
                !chooseCoupon.isSelected,
                mViewModel.dealType.value,
                mViewModel.cityDelivery.value,
                this.adapter.data[position].ticketSource,
            ) { model: CouponUsedRespModel ->
                notifyCouponUsedModel(
                    model
                )
            }
        }
        // Pull-to-refresh is off because the list only changes through taps.
        requireView().findViewById<SmartRefreshLayout>(R.id.swipeRefresh).isEnabled = false

    }

    /**
     * Replaces the adapter data wholesale; a null couponList leaves it empty, which shows the
     * empty layout. The response is posted, so readers of the view model see it only after the
     * main thread runs the post.
     */
    fun notifyCouponUsedModel(model: CouponUsedRespModel) {
        this.adapter.data.clear()
        model.couponList?.let { this.adapter.data.addAll(it) }
        mViewModel.mCouponUsedRespModel.postValue(model)
        this.adapter.notifyDataSetChanged()
    }
    private fun initToobar() {
        requireView().findViewById<TextView>(R.id.toobar_title).setText(R.string.text_select_coupon)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Applies immersive styling to the toolbar with a dark status bar font.
        ImmersionBar.with(this).titleBar(requireView().findViewById<Toolbar>(R.id.toolbar)).statusBarDarkFont(true).init()
    }

    override fun createObserver() {
        mViewModel.mOrderCouponModel.observe(viewLifecycleOwner) {
            it?.let {
                // Skips the order's original coupons once a usage response exists, so a late post
                // of the order model cannot overwrite the list built from that response.
                if (null != it.couponInfos && mViewModel.mCouponUsedRespModel.value == null) {
                    adapter.setList(it.couponInfos)
                }
            }
        }
    }
}
