/*
 * Lets the user edit an order remark of at most 50 characters and returns it to the previous
 * screen. The text lives in the view model's observable remarkContent. The input field is bound to
 * it through editContent, tapping a common-expression chip appends to it, and the SELECTED_COMMON
 * argument seeds it. A property callback mirrors its length into a counter. The input filter and
 * updateEditContent both enforce the 50-character cap and show the same tip toast. The callback is
 * registered in initView and removed in onDestroyView.
 */
package com.renronia.www.ui.remark

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.lifecycle.viewModelScope
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.R
import com.renronia.www.adapter.UsefulExpressionAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.databinding.FragmentRemarkBinding
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.init
import com.renronia.www.expand.setNavigationResult
import com.renronia.www.expand.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RemarkFragment : BaseFragment<RemarkModel, FragmentRemarkBinding>() {

    private val usefulExpressionAdapter: UsefulExpressionAdapter by lazy { UsefulExpressionAdapter() }
    /**
     * Common expressions from the COMMON_REMARK_LIST argument. When absent it stays null, no chips
     * are listed and a click appends an empty string.
     */
    private var expressionList: MutableList<String>? = null
    // Added to the view model's remark for this view only; removed when the view is destroyed.
    private var remarkCountCallback: Observable.OnPropertyChangedCallback? = null

    override fun layoutId(): Int = R.layout.fragment_remark

    override fun initView(savedInstanceState: Bundle?) {

        requireView().findViewById<ImageView>(R.id.toobar_cancle).clickNoNouble {
            nav().navigateUp()
        }
        requireView().findViewById<TextView>(R.id.toobar_action).text =
            getString(R.string.text_complete)
        requireView().findViewById<TextView>(R.id.toobar_action).textSize = 14f
        requireView().findViewById<TextView>(R.id.toobar_action)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.color_31CF6E))
        requireView().findViewById<TextView>(R.id.toobar_title).text = getString(R.string.text_order_remark)
        // Passes the current remark, which may be null, back under the SELECTED_COMMON key before
        // navigating up.
        requireView().findViewById<TextView>(R.id.toobar_action).clickNoNouble {
            setNavigationResult(
                mViewModel.remarkContent.get(),
                SELECTED_COMMON
            )
            nav().navigateUp()
        }


        expressionList = arguments?.getStringArrayList(COMMON_REMARK_LIST)
        // Rows wrap and start from the left, so chips of uneven width pack line after line.
        val exFlexLm = FlexboxLayoutManager(context)
        exFlexLm.flexDirection = FlexDirection.ROW
        exFlexLm.flexWrap = FlexWrap.WRAP
        exFlexLm.justifyContent = JustifyContent.FLEX_START
        mDatabind.rvUsefulExpression.init(exFlexLm, usefulExpressionAdapter, false)
        // A tap appends the chip's text plus a comma: "abc" adds "abc," (4 characters), so a
        // 46-character remark would reach 50 and still be accepted.
        usefulExpressionAdapter.setOnItemClickListener { adapter, view, position ->
            updateEditContent(mViewModel.remarkContent.get(), expressionList?.get(position)?.plus(",") ?: "")
        }
        expressionList?.let { usefulExpressionAdapter.setList(it) }


        // Assigning the array replaces any filters already set on the field.
        mDatabind.etRemarkInput.filters = arrayOf<InputFilter>(WordLimitFilter())
        mDatabind.etRemarkInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Moves the cursor to the end after every change, including text appended through
                // the bound observable rather than typed.
                mDatabind.etRemarkInput.setSelection(s.toString().length)
            }
        })
        // The callback is kept in remarkCountCallback because the view model can outlive this view
        // and would otherwise keep calling into it.
        mViewModel.remarkContent.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A null remark leaves the counter and its colour unchanged.
                mViewModel.remarkContent.get()?.length?.let {
                    mDatabind.tvNowWordsCount.text = it.toString()
                    mDatabind.tvNowWordsCount.setTextColor(
                        ContextCompat.getColor(
                            requireContext(), when {
                                // At the 50-character cap the counter switches from color_999999
                                // to color_ff4751.
                                it >= 50 -> {
                                    R.color.color_ff4751
                                }
                                else -> {
                                    R.color.color_999999
                                }
                            }
                        )
                    )
                }
            }
        }.also { remarkCountCallback = it })

        // The chip clicks, the counter and this field all share one observable, so they stay in
        // step.
        mDatabind.editContent = mViewModel.remarkContent

        arguments?.let {

            // The passed-in remark goes through the same 50-character check, so a longer value is
            // dropped with the tip. It is taken only while the view model holds no remark, so a
            // recreated view does not append it again.
            it.getString(SELECTED_COMMON)?.takeIf { mViewModel.remarkContent.get() == null }?.let {
                updateEditContent(mViewModel.remarkContent.get(), it)
            }
        }

    }

    // Rejects input that would make the remark longer than 50 characters
    inner class WordLimitFilter : InputFilter {
        /**
         * Length after the edit is the remaining dest text plus the incoming source. For example,
         * dest holds 48 characters, nothing is replaced and 3 characters arrive: 3 + 48 − 0 = 51 >
         * 50, so the input is rejected.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            if ((source?.length ?: 0) + ((dest?.length ?: 0) - (dend - dstart)) > 50) {

                // The tip is launched as a coroutine on the main dispatcher instead of being shown
                // within the filter call.
                mViewModel.viewModelScope.launch {
                    withContext(Dispatchers.Main) {
                        showToast(requireContext().getString(R.string.text_remark_words_count_limit_tip))
                    }

                }

                // An empty result drops the whole insertion rather than truncating it to fit.
                return ""
            }

            return source
        }

    }

    /**
     * Appends appendStr to the current remark when the total stays within 50 characters and
     * returns the new text. Otherwise it shows the limit tip, leaves the remark untouched and
     * returns null.
     */
    private fun updateEditContent(content: String?, appendStr: String): String? {
        if ((content?.length ?: 0) + appendStr.length > 50) {
            showToast(requireContext().getString(R.string.text_remark_words_count_limit_tip))
        } else {
            mViewModel.remarkContent.set(
                StringBuilder().append(mViewModel.remarkContent.get() ?: "")
                    .append(appendStr).toString()
            )
            return mViewModel.remarkContent.get()

        }
        return null
    }

    override fun createObserver() {

    }

    override fun lazyLoadData() {
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        ImmersionBar.with(this)
            .titleBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            .statusBarDarkFont(true).keyboardEnable(false).init()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroyView() {
        // Detached before super so the view model holds no callback into this destroyed view.
        remarkCountCallback?.let { mViewModel.remarkContent.removeOnPropertyChangedCallback(it) }
        super.onDestroyView()
    }

    companion object {
        const val SELECTED_COMMON = "SELECTED_COMMON"
        const val COMMON_REMARK_LIST = "COMMON_REMARK_LIST"
    }
}
