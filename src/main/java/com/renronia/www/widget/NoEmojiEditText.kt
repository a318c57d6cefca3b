/*
 * Rejects pasted or typed text that contains characters outside the accepted ranges by putting
 * back the text from before the change. beforeTextChanged records a snapshot, and onTextChanged
 * checks only the inserted range. When that range fails, the listener restores the snapshot and
 * moves the cursor to the end. Because setText fires the same listener again, the resetText flag
 * makes that nested pass skip both the snapshot and the check.
 */
package com.renronia.www.widget

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

import com.renronia.www.utils.Logger

class NoEmojiEditText: AppCompatEditText {
    /**
     * Set just before setText and cleared by the nested onTextChanged call, so the restore is
     * neither checked nor recorded as a new snapshot.
     */
    private var resetText = false

    private var cursorPos = 0

    /**
     * Holds the whole text as it was before the current edit. It is the value restored on
     * rejection.
     */
    private var inputAfterText: String? = null

    constructor(context: Context) : super(context){
        initEdit()
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        initEdit()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr){
        initEdit()
    }

    private fun initEdit(){
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                if (!resetText) {
                    cursorPos = selectionEnd
                    inputAfterText = s.toString()
                    Logger.d("cursorPos = $cursorPos----$inputAfterText")
                }
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!resetText) {
                    Logger.d("intput ---$s---->$count---->$cursorPos")
                    // Insertions of fewer than two chars are never checked, so one char outside
                    // the ranges typed on its own passes.
                    if (count >= 2&& s != null) {//表情符号的字符长度最小为2
                        if (s.length>=start+count) {
                            // The inserted range starts at start, wherever the cursor was and
                            // whatever selection it replaced.
                            val subSequence = s.subSequence(start, start + count)
                            if (containsEmoji(subSequence.toString())) {
                                Logger.d("intput ---$subSequence")
                                resetText = true
                                // Replaces the whole text, which also discards any valid
                                // characters typed in the same edit.
                                setText(inputAfterText)
                                val text: Editable? = text
                                if (text is Spannable) {
                                    // The cursor goes to the end instead of back to where it was.
                                    Selection.setSelection(text, text.length)
                                }
                            }
                        }
                    }
                } else {
                    resetText = false
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }

    /**
     * Surrogate halves (U+D800 to U+DFFF) fall outside every range, so any character stored as a
     * surrogate pair, such as most emoji, fails. So do control characters other than NUL, tab, LF
     * and CR, and U+FFFE and U+FFFF.
     */
    private fun isNonEmojiCharacter(codePoint: Char): Boolean {
        return (codePoint == 0x0.toChar()
                || codePoint == 0x9.toChar()
                || codePoint == 0xA.toChar()
                || codePoint == 0xD.toChar()
                || codePoint in ' '..'\uD7FF'
                || codePoint in '\uE000'..'\uFFFD'
                || codePoint.toInt() in 0x10000..0x10FFFF
                )
    }

    fun containsEmoji(source: String): Boolean {
        // Null or empty text never counts as containing emoji.
        if (TextUtils.isEmpty(source)) {
            return false
        }
        val len = source.length
        for (i in 0 until len) {
            val codePoint = source[i]
            if (!isNonEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true
            }
        }
        return false
    }

}
