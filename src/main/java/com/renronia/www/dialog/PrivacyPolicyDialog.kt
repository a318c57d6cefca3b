/*
 * Shows the privacy notice as a centred dialog with confirm and cancel buttons, each of which
 * calls its listener and then dismisses the dialog. Two tappable links are made by spanning fixed
 * character ranges at the end of the string resource. Each link opens a WebViewDialog over this
 * one with a type argument of 1 or 2. An outside tap or the back key doesn't close it.
 */
package com.renronia.www.dialog

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.renronia.www.R
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.utils.DisplayUtils

class PrivacyPolicyDialog : BaseDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.custom_dialog)
    }

    override fun initView() {
        requireView().findViewById<TextView>(R.id.config).clickNoNouble {
            configClickListener?.invoke()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.cancel).clickNoNouble {
            cancelClickListener?.invoke()
            dismiss()
        }
        val builder = SpannableStringBuilder()
        // The spans below count back from the end of this text, so it must have at least 22
        // characters or the start index turns negative.
        builder.append(getString(R.string.text_privacy_policy_content))

        val privacyPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showWebView(2)
            }

        }
        val userPolicy = object : ClickableSpan() {
            override fun onClick(widget: View) {
                showWebView(1)
            }

        }

        // The two policy links sit at the end of the text
        builder.setSpan(privacyPolicy, builder.length - 11, builder.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Each link range is 10 characters long. For a text of length 100 this range is indices 89
        // to 98, with the end exclusive at 99, so the final character is left plain.
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#31CF6E")), builder.length - 11, builder.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(UnderlineSpan(), builder.length - 11, builder.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        // For a text of length 100 the second link covers indices 78 to 87, leaving index 88 plain
        // between the two links. Any edit to the string must keep both link texts at these offsets
        // from the end.
        builder.setSpan(userPolicy, builder.length - 22, builder.length - 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#31CF6E")), builder.length - 22, builder.length - 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(UnderlineSpan(), builder.length - 22, builder.length - 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        // Taps only reach a ClickableSpan's onClick when LinkMovementMethod is set. Without it the
        // links would be coloured and underlined but do nothing.
        requireView().findViewById<TextView>(R.id.text_content).movementMethod = LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.text_content).text = builder
    }

    private fun showWebView(type: Int) {
        val webDialog = WebViewDialog()
        webDialog.arguments = Bundle().apply {
            putInt("type", type)
        }
        // The child fragment manager ties the web dialog to this fragment, so it is removed along
        // with it.
        webDialog.show(childFragmentManager, "webDialog")
    }

    override fun onStart() {
        super.onStart()
        mWindow!!.setWindowAnimations(R.style.AlaphDialog)
        mWindow!!.setGravity(Gravity.CENTER)
        // The width falls back to 320dp when mWidth is 0 and is otherwise four fifths of it. For
        // example, an mWidth of 1080 gives 1080 * 4 / 5 = 864px.
        mWindow!!.setLayout(if (mWidth == 0) DisplayUtils.dp2px(320f) else mWidth * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)

        getDialog()!!.setCanceledOnTouchOutside(false)
        // Consume the back key so the dialog can't be dismissed with it
        getDialog()!!.setOnKeyListener { dialog, keyCode, event ->
            return@setOnKeyListener keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    override fun setLayoutId(): Int = R.layout.dialog_privacy_policy


}
