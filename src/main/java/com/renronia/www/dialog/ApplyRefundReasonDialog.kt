/*
 * Dialog pinned to the bottom of the screen that lists fixed refund reasons the user can toggle on
 * and off. Tapping a row flips that ReasonVO's isSelect and redraws just that row. Confirm hands
 * the selected reason strings, in list order, to the listener and dismisses; cancel calls the
 * listener's cancel and dismisses.
 */
package com.renronia.www.dialog

import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renronia.www.R
import com.renronia.www.adapter.ReasonVO
import com.renronia.www.adapter.RefundReasonAdapter
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.init

/**
 * 退款原因（可多选）；确定时把选中的原因按列表顺序交给 ButtonListener.confirm
 */
class ApplyRefundReasonDialog : BaseDialogFragment() {

    private var listener: ButtonListener? = null

    /**
     * Built on first use in initView; each reason string becomes a ReasonVO, whose isSelect the
     * click handler flips.
     */
    private val reasonAdapter: RefundReasonAdapter by lazy {
        RefundReasonAdapter().apply {
            setList(arrayListOf("商品缺货", "不想要了", "商品质量问题", "商品与描述不符", "配送太慢", "地址/电话填错了", "其他").map { ReasonVO(it) })
        }
    }

    override fun setLayoutId() = R.layout.dialog_apply_refund_reason

    override fun initView() {
        super.initView()
        requireView().findViewById<RecyclerView>(R.id.rv_reason).init(LinearLayoutManager(context), reasonAdapter)
        reasonAdapter.setOnItemClickListener { _, _, position ->
            reasonAdapter.data[position].isSelect = !reasonAdapter.data[position].isSelect
            reasonAdapter.notifyItemChanged(position)
        }
        requireView().findViewById<TextView>(R.id.cancel).clickNoNouble {
            listener?.cancel()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.config).clickNoNouble {
            // If nothing is selected an empty list is passed; with no listener set nothing is
            // reported, but the dialog still closes.
            listener?.confirm(reasonAdapter.data.filter { it.isSelect }.map { it.string })
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Sets bottom gravity, full width and content height; the !! throws if mWindow is null
        // when onStart runs.
        mWindow!!.apply {
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.Dialog_bootom)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Must be set before a button is tapped, otherwise the taps only dismiss the dialog.
     */
    fun setOnListener(listener: ButtonListener) {
        this.listener = listener
    }

    interface ButtonListener {
        fun confirm(strList: List<String>)
        fun cancel()
    }
}
