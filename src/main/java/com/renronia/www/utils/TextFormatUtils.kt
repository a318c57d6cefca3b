/*
 * Turns raw values into display text: yuan prices with two decimals, percentages, masked phone
 * numbers and names, thousands-grouped money, two-digit times, capped badge counts, and spans that
 * color, resize or prefix an image onto text. The methods keep no state and each one stands alone,
 * except that formMoney(Float) passes through formMoney(String). Span sizes are given in sp and
 * converted to pixels with DisplayUtils.sp2px. Unparsable numbers in the price and money helpers
 * fall back to zero instead of throwing.
 */
package com.renronia.www.utils

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.DynamicDrawableSpan
import android.text.style.ForegroundColorSpan

import com.renronia.www.widget.MyImageSpan

import java.text.DecimalFormat

/**
 * 文本格式化
 */
object TextFormatUtils {
    /**
     * 价格转换
     */
    fun formatPriceNo(nubData: String?, textsize: Int): CharSequence {
        var numberData = 0.0f
        // Null, empty, the literal text "null" and unparsable text all leave 0.0, giving "¥ 0.00".
        if (!nubData.isNullOrEmpty() && !TextUtils.equals("null", nubData)) {
            try {
                numberData = nubData.toFloat()
            } catch (e: NumberFormatException) {
            }
        }
        val price = "¥ " + DecimalFormat("0.00").format(numberData)
        val spStr = SpannableStringBuilder(price)
        // The size span covers only index 0, the "¥" sign, so the digits keep the view's own size.
        // For example, "12.5" becomes "¥ 12.50" with only the sign resized.
        spStr.setSpan(
            AbsoluteSizeSpan(DisplayUtils.sp2px(textsize)),
            0,
            1,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spStr
    }

    fun formatPrice(nubData: Any?, textsize: Int): CharSequence {
        var numberData = 0.0f
        try {
            // Types other than String, Float or Double, such as Int, format as 0.00. A String that
            // fails to parse is caught and also leaves 0.0.
            numberData = if (nubData is String) {
                nubData.toFloat()
            } else if (nubData is Float) {
                nubData
            } else if (nubData is Double) {
                nubData.toFloat()
            } else {
                0.0f
            }
        } catch (e: Exception) {
        }

        val price = "¥ " + DecimalFormat("0.00").format(numberData)
        val spStr = SpannableStringBuilder(price)
        // The span runs from index 2 to length minus 3, covering only the integer digits. For "¥
        // 12.50" (length 7) that is indices 2 to 4, the "12". The shortest output, "¥ 0.00", still
        // covers its single "0".
        spStr.setSpan(
            AbsoluteSizeSpan(DisplayUtils.sp2px(textsize)),
            2,
            price.length - 3,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        return spStr
    }

    fun formatToDouble(nubData: Any?): CharSequence {
        var numberData = 0.0f
        try {
            numberData = if (nubData is String) {
                nubData.toFloat()
            } else if (nubData is Float) {
                nubData
            } else if (nubData is Double) {
                nubData.toFloat()
            } else {
                0.0f
            }
        } catch (e: Exception) {
        }
        // Gives the same two-decimal text as formatPrice without any span. For example, 3.14159
        // becomes "3.14".
        return DecimalFormat("0.00").format(numberData)
    }

    /**
     * 转换成百分比
     */
    fun format2Present(nub1: String, nub2: String?): String {
        // nub1 is the denominator and nub2 the numerator. With nub1="4" and nub2="1" the result is
        // "25%". An empty or zero denominator ("0", "0.00") returns "0" without a percent sign.
        return if (TextUtils.isEmpty(nub1) || nub1.toFloat() == 0f) {
            "0"
        } else if (TextUtils.isEmpty(nub2)) {
            "0"
        } else {
            // Parse errors here are not caught. DecimalFormat("0") uses HALF_EVEN rounding, so 1
            // out of 8 (12.5) becomes "12%" and 3 out of 8 (37.5) becomes "38%".
            val numerator = nub2!!.toFloat()
            val denominator = nub1.toFloat()
            val divInt = numerator / denominator * 100
            val df1 = DecimalFormat("0")
            val present = df1.format(divInt.toDouble())
            present.toInt().toString() + "%"
        }
    }


    /**
     * 隐藏手机号
     */
    fun formPhone(phoneNub: String?): String {
        if (phoneNub.isNullOrEmpty()) {
            return ""
        }
        // Keeps the first 3 and last 4 characters, so "13812345678" becomes "138****5678". Longer
        // input also gets exactly four stars in the middle, and input shorter than 11 is returned
        // unmasked.
        if (phoneNub.length >= 11) {
            return "${phoneNub.substring(0, 3)}****${phoneNub.substring(phoneNub.length - 4)}"
        }
        return phoneNub
    }

    /**
     * 隐藏姓名
     */
    fun formName(name: String?): String {
        if (name.isNullOrEmpty()) {
            return ""
        }
        if (name.length >= 2) {
            // A two-character name becomes a star plus its second character. Longer names keep
            // only the first and last characters, so "ABCD" becomes "A*D". A single character is
            // returned unchanged.
            if (name.length == 2) {
                return "*${name.substring(1)}"
            } else {
                return "${name.substring(0, 1)}*${name.substring(name.length - 1)}"
            }
        }
        return name
    }

    fun formMoney(money: String?): String {
        return if (TextUtils.isEmpty(money)) {
            "0.00"
        } else {
            try {
                // The pattern groups thousands with commas, so "12345.6" becomes "12,345.60".
                // Parse failures are logged and give "0.00".
                val moneyF = money?.toFloat()
                //每3位数用, 分割
                DecimalFormat("#,##0.00").format(moneyF)
            } catch (e: Exception) {
                Logger.d(e.message!!)
                "0.00"
            }

        }
    }

    fun formMoney(money: Float): String {
        // The Float is turned into text and parsed again by the String overload.
        return formMoney(money.toString())
    }

    fun formToString(str: String): String {
        if (TextUtils.isEmpty(str)) return ""
        // Maps the literal text "null" to an empty string, so it is never shown.
        return if (str == "null") "" else str
    }

    /**
     * 文本设置部分颜色(适用于部分文字为同一颜色)
     *
     * @param content 原文本
     * @param color   设置颜色
     * @param fromIndex  开始位置
     * @param toIndex 结束位置
     */
    fun formatTextColor(
        content: String,
        color: Int,
        fromIndex: Int,
        toIndex: Int
    ): CharSequence {
        //截取文本结尾小于开头或之间无需展示
        if (toIndex <= fromIndex) {
            // An empty or reversed range returns the text without any span.
            return content
        }
        val string = SpannableString(content)
        string.setSpan(
            ForegroundColorSpan(color),
            fromIndex, toIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return string
    }

    fun richFormat(
        content: String,
        color: Int,
        textSizeSP: Int,
        from: Int,
        toExclude: Int
    ): CharSequence {
        // Negative or reversed bounds return the text unstyled. Equal bounds pass and attach an
        // empty span.
        if (toExclude < from) return content
        if (from < 0 || toExclude < 0) return content
        val builder = SpannableStringBuilder(content)
        // Size and color use the same range with an exclusive end, so text typed at the end does
        // not inherit the style.
        builder.setSpan(
            AbsoluteSizeSpan(
                DisplayUtils.sp2px(textSizeSP)
            ), from, toExclude, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            ForegroundColorSpan(color), from, toExclude,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    fun formatBage(myOrderPay: Int): String {
        // Counts above 99 are shown as "99".
        return if (myOrderPay > 99) {
            "99"
        } else {
            myOrderPay.toString()
        }
    }

    fun formTime(time: Int): String {
        // Zero or negative values give "00", single digits are padded ("7" becomes "07"), and
        // values above 99 pass through unchanged ("123").
        if (time <= 0) return "00"
        val builder = StringBuilder()
        if (time < 10) {
            builder.append(0).append(time)
        } else {
            builder.append(time)
        }
        return builder.toString()
    }


    /**
     * 添加标签
     */
    fun formatTag(contentText: String, imageDrawable: Drawable?): CharSequence {
        // Two leading spaces are added only when there is an image. The span replaces the first
        // space, and the second space separates the image from the text.
        val builder = if (imageDrawable != null) {
            SpannableStringBuilder("  $contentText")
        } else {
            SpannableStringBuilder(contentText)
        }
        if (imageDrawable != null) {
            try {
                // Bounds set to the drawable's natural size give the span a size to draw. Any
                // failure is swallowed, which leaves the spaced text with no image.
                imageDrawable.setBounds(
                    0,
                    0,
                    imageDrawable.intrinsicWidth,
                    imageDrawable.intrinsicHeight
                )
                builder.setSpan(
                    MyImageSpan(imageDrawable, DynamicDrawableSpan.ALIGN_CENTER),
                    0,
                    1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            } catch (e: Exception) {
            }
        }
        return builder
    }

}
