/*
 * Lets the user request a refund for an order passed in the fragment arguments. It copies that
 * order and a part-refund flag into the view model, shows already refunded goods in one list and
 * refundable goods in another, and when part refunds are allowed shows tabs that switch the
 * refundable list between whole-order mode and per-item quantity editing. A reason picked in a
 * dialog is written into a text view, which both the required check and the request read. On
 * submit it builds per-item quantities only in edit mode, stops if their total is zero, calls the
 * view model, then goes to the refund detail screen.
 */
package com.renronia.www.ui.applyRefund

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.adapter.ApplyRefundAdapter
import com.renronia.www.adapter.GoodsBeanWrapper
import com.renronia.www.base.BaseFragment
import com.renronia.www.bean.OrderBean
import com.renronia.www.databinding.FragmentApplyRefundBinding
import com.renronia.www.dialog.ApplyRefundReasonDialog
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.init
import com.renronia.www.expand.showToast
import com.renronia.www.widget.tablayout.TabLayout

class ApplyRefundFragment : BaseFragment<ApplyRefundModel, FragmentApplyRefundBinding>() {

    companion object {
        /**
         * Argument keys read in initView; callers must put the order and the part-refund flag
         * under these names.
         */
        const val ORDER_BEAN = "ORDER_BEAN"
        const val CAN_PART_REFUND = "IS_ALL_REFUND"
    }

    /**
     * One dialog instance is reused for every click on the reason row, and its listener is set
     * again on each show.
     */
    val reasonDialog = ApplyRefundReasonDialog()
    /**
     * Order matters: onTabSelected treats a tab whose text equals the first entry as whole-order
     * mode, and any other tab as edit mode.
     */
    private val tabTitlieList = arrayListOf("整单退款", "部分退款")

    override fun initView(savedInstanceState: Bundle?) {
        requireView().findViewById<TextView>(R.id.toobar_title).text = getString(R.string.refund_request)
        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
            nav().navigateUp()
        }

        // Must run before the lists are built, because that code reads orderBean.value. The
        // fragment must be opened with arguments, since canPartRefund is later read with !!.
        arguments?.let { bundle ->
            val order = bundle.getParcelable<OrderBean>(ORDER_BEAN)
            val refundType = bundle.getBoolean(CAN_PART_REFUND)
            mViewModel.orderBean.value = order
            mViewModel.canPartRefund.value = refundType
        }

        for (title in tabTitlieList) {
            val newTab = requireView().findViewById<TabLayout>(R.id.tabLayout).newTab()
            newTab.text = title
            requireView().findViewById<TabLayout>(R.id.tabLayout).addTab(newTab)
        }

        requireView().findViewById<TabLayout>(R.id.tabLayout).addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // notifyDataSetChanged rebinds every row so each one shows or hides its quantity
            // controls for the new showEdit value.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    if (it.text == tabTitlieList[0]) {
                        refundAdapter.showEdit = false
                        refundAdapter.notifyDataSetChanged()
                    } else {
                        refundAdapter.showEdit = true
                        refundAdapter.notifyDataSetChanged()
                    }
                }
            }
        })

        mViewModel.orderBean.value?.let { order ->
            val refundedList = order.refundGoodsList.map { GoodsBeanWrapper(it) }
            // With no refunded goods, both the section title and its list are hidden.
            if (refundedList.isNotEmpty()) {
                requireView().findViewById<RecyclerView>(R.id.rv_refunded_goods).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_refunded_goods).init(LinearLayoutManager(mActivity), refundedAdapter)
                refundedAdapter.setList(refundedList)
            } else {
                requireView().findViewById<TextView>(R.id.tv_refunded_good).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.rv_refunded_goods).visibility = View.GONE
            }

            // Each wrapper keeps its own editnum, the quantity chosen in edit mode, which the
            // submit handler reads back.
            val goodList = order.goodsList.map { GoodsBeanWrapper(it) }
            requireView().findViewById<RecyclerView>(R.id.rv_refund_goods).init(LinearLayoutManager(mActivity), refundAdapter)
            refundAdapter.setList(goodList)
        }

        // showEdit changes only through tab selection, so while the tabs are hidden the refundable
        // list keeps its initial mode.
        if (mViewModel.canPartRefund.value!!) {
            requireView().findViewById<TabLayout>(R.id.tabLayout).visibility = View.VISIBLE
        } else {
            requireView().findViewById<TabLayout>(R.id.tabLayout).visibility = View.GONE
        }

        requireView().findViewById<ConstraintLayout>(R.id.fl_refund_reason).clickNoNouble {
            // showNow adds the dialog synchronously, and the listener is attached right after.
            reasonDialog.showNow(mActivity.supportFragmentManager, "ApplyRefundReasonDialog")
            reasonDialog.setOnListener(object : ApplyRefundReasonDialog.ButtonListener {
                override fun confirm(strList: List<String>) {
                    val builder = StringBuilder()
                    // Joins the reasons with "/", so ["A","B","C"] becomes "A/B/C". An empty list
                    // leaves the text empty, which checkRequired then rejects.
                    strList.forEachIndexed { index, s ->
                        if (index > 0) {
                            builder.append("/$s")
                        } else {
                            builder.append(s)
                        }
                    }

                    requireView().findViewById<TextView>(R.id.tv_selected_reason_enter).text = builder.toString()
                }

                override fun cancel() {
                }

            })
        }

        refundAdapter.addChildClickViewIds(R.id.tv_edit_count, R.id.tv_minus, R.id.tv_add)
        refundAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_minus -> {
                    // The decrement is clamped at zero. The row's count text is set directly
                    // instead of rebinding the adapter.
                    val count = refundAdapter.data[position].editnum - 1
                    if (count >= 0) {
                        refundAdapter.data[position].editnum = count
                    }
                    (view.parent as ViewGroup).findViewById<TextView>(R.id.tv_edit_count).text = refundAdapter.data[position].editnum.toString()
                }

                R.id.tv_add -> {
                    val count = refundAdapter.data[position].editnum + 1

                    // The increment is capped at the item's number, which must be non-null and
                    // convertible with toInt. With number 3 and editnum 3, count 4 is refused and
                    // 3 stays.
                    val number = refundAdapter.data[position].wrapper.number!!
                    if (count <= number.toInt()) {
                        refundAdapter.data[position].editnum = count
                    }

                    (view.parent as ViewGroup).findViewById<TextView>(R.id.tv_edit_count).text = refundAdapter.data[position].editnum.toString()

                }
            }
        }

        requireView().findViewById<TextView>(R.id.tv_submit).clickNoNouble {

            if (!checkRequired()) return@clickNoNouble

            mViewModel.orderBean.value?.let { order ->
                val refundInfoList = if (refundAdapter.showEdit) {
                    refundAdapter.data.map {
                        hashMapOf(
                            "goodsId" to it.wrapper.goodsId,
                            "number" to it.editnum.toString(),
                            "serialNumber" to it.wrapper.serialNumber,
                        )
                    }
                } else {
                    null
                }

                refundInfoList?.let {
                    // Sums all quantities. Rows of 0 and 0 give 0, so a toast is shown and nothing
                    // is sent; rows of 2 and 0 give 2 and the request proceeds.
                    val count = it.sumOf { info -> info["number"]?.toInt() ?: 0 }
                    if (count == 0) {
                        showToast(getString(R.string.tint_none_refund_count))
                        return@clickNoNouble
                    }
                }

                // The second argument is 1 for a part refund and 0 for a whole-order refund,
                // matching the current showEdit.
                mViewModel.applyRefund(
                    order.id,
                    if (refundAdapter.showEdit) 1 else 0,
                    requireView().findViewById<EditText>(R.id.et_other_info).text.toString(),
                    requireView().findViewById<TextView>(R.id.tv_selected_reason_enter).text.toString(),
                    refundInfoList
                ) {
                    // Runs only on success: it posts userChange for observers of the shared event
                    // model, then opens the detail screen with the order number.
                    eventViewModel.userChange.postValue(true)
                    nav().navigate(R.id.action_applyRefundFragment_to_refundDetailFragment, bundleOf("orderNo" to mViewModel.orderBean.value?.orderNo))
                }
            }
        }
    }

    /**
     * Only the reason is required; an empty reason text shows a toast and blocks the submit.
     */
    private fun checkRequired(): Boolean {

        if (requireView().findViewById<TextView>(R.id.tv_selected_reason_enter).text.toString().isEmpty()) {
            showToast(getString(R.string.text_select_refund_reason))
            return false
        }

        return true
    }

    override fun initImmersionBar() {
        super.initImmersionBar()

        // Uses the toolbar as the title bar so it sits below the status bar, and makes the status
        // bar icons dark.
        ImmersionBar.with(this).titleBar(requireView().findViewById<Toolbar>(R.id.toolbar)).statusBarDarkFont(true).init()
    }

    override fun createObserver() {

    }

    override fun layoutId() = R.layout.fragment_apply_refund

    override fun lazyLoadData() {

    }

    /**
     * Both adapters are created lazily on first use in initView, with false and true passed to
     * ApplyRefundAdapter respectively.
     */
    val refundAdapter by lazy { ApplyRefundAdapter(false) }
    val refundedAdapter by lazy { ApplyRefundAdapter(true) }
}
