package com.renronia.www.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.renronia.www.R
import com.renronia.www.utils.DisplayUtils

/**
 * A TextView that draws a round tag with text, or only a small dot,
 * at its right-top corner.
 */
open class TagTextView : AppCompatTextView {

    /**
     * Holds the last setTagMessage argument as given, not the text derived from it.
     */
    private var tagMessage:Any?= null

    /** 文字大小
     * Text Size
     */
    private var tagTextSize = 0f

    /** 文字字体样式
     * Text typeface
     */
    private var tagTextTypeFace: Typeface? = null

    /** 文字颜色
     * Text Color
     */
    private var tagTextColor = Color.parseColor("#FFFFFF")

    /** 背景颜色
     * Background color
     */
    private var tagBgColor = Color.parseColor("#FF5400")

    /** 只显示小圆点的半径
     * Show only tips of radius
     */
    private var showOnlyTipsRadius = 10f

    /**
     * 文字上方padding
     */
    var tagTextPaddingTop = 5f

    /**
     * 文字下方padding
     */
    var tagTextPaddingBottom = 5f

    /**
     * 文字左方padding
     */
    var tagTextPaddingStart = 5f

    /**
     * 文字右方padding
     */
    var tagTextPaddingEnd = 5f

    /**
     * 文字大小的矩形
     */
    private val textRect = Rect()

    /**
     * 文字的画笔
     */
    private val textPaint = Paint()

    /**
     * 背景的画笔
     */
    private val bgPaint = Paint()

    /** 是否只显示小圆点
     * Specifies whether only show tips
     */
    private var showOnlyTips: Boolean = false

    /** 标签的文字
     * Tag text
     */
    private var tagText: String? = null

    /**
     * This runs before any constructor body, while size is 0 and typeface is null. The attribute
     * constructor re-applies both through the setters. With the one-argument constructor the text
     * size stays 0 until setTagTextSize is called.
     */
    init {

        textPaint.color = tagTextColor
        textPaint.textSize = tagTextSize
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.style = Paint.Style.FILL
        if (tagTextTypeFace!=null) {
            textPaint.typeface = tagTextTypeFace
        }

        bgPaint.isAntiAlias = true
        bgPaint.style = Paint.Style.FILL
        bgPaint.color = tagBgColor
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.TagView)
        setTagTextSize(ta.getDimension(
                R.styleable.TagView_tagValueSize,
                DisplayUtils.sp2px(12f).toFloat()
        ))
        setTagTextColor(ta.getColor(R.styleable.TagView_tagValueColor, Color.parseColor("#FFFFFF")))
        setTagBgColor(ta.getColor(R.styleable.TagView_tagBgColor, Color.parseColor("#FF5400")))
        // Only the top padding comes from attributes. The other three paddings keep their 5f
        // defaults.
        tagTextPaddingTop = ta.getDimension(R.styleable.TagView_tagTopPadding, 0f)
        showOnlyTipsRadius = ta.getDimension(
                R.styleable.TagView_tagOnlyTipsRadius,
                DisplayUtils.sp2px(10f).toFloat()
        )
        showOnlyTips = ta.getBoolean(R.styleable.TagView_tagShowOnlyTips, false)
        tagText = ta.getString(R.styleable.TagView_tagValue)
        ta.recycle()
    }

    fun getTagMessage(): Any?{
        return this.tagMessage
    }

    /**
     * A String is shown as is; an Int from 1 to 99 is shown as its value,
     * 100 and above as "99"; anything else clears the tag text.
     */
    fun setTagMessage(message:Any?){
        // An Int of 0 or below and null clear it to "". The view is redrawn with the new tag.
        if (message is String) {
            tagText = message
        } else if (message is Int) {
            if (message in 1..99) {
                tagText = message.toString()
            } else if (message >= 100) {
                tagText = "99"
            } else {
                tagText = ""
            }
        } else {
            tagText = ""
        }
        this.tagMessage = message
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Draw only tips
        if (showOnlyTips) {
            // The dot touches the top and right edges of the view.
            canvas?.drawCircle(
                width.toFloat() - showOnlyTipsRadius,
                showOnlyTipsRadius,
                showOnlyTipsRadius,
                bgPaint
            )
        } else {

            // Null or empty text draws no tag at all, not even the circle.
            if (tagText == null || tagText!!.isEmpty()) return

            // Drawing Tips Text, calculates the position of the text and width
            textPaint.getTextBounds(tagText, 0, tagText!!.length, textRect)
            val fontMetrics = textPaint.fontMetricsInt

            // Example: text bounds 14 wide plus padding 5+5 gives w 24. Font height 16 plus 10
            // gives h 26. The radius is then 13, centered at (width-13, 13).
            val w: Float = (textRect.right - textRect.left + tagTextPaddingStart+tagTextPaddingEnd)
            val h: Float = (tagTextPaddingBottom+tagTextPaddingTop + (fontMetrics.bottom - fontMetrics.top))

            val maxSize: Float = if (w > h) w / 2 else h / 2
            val centerX: Float = width - maxSize
            val centerY: Float = maxSize
            canvas?.drawCircle(centerX, centerY, maxSize, bgPaint)
            // Baseline of the center, y-dy = distance from the center of the circle
            val dy = (fontMetrics.bottom - fontMetrics.top) / 2 + centerY - fontMetrics.bottom
            // textAlign is CENTER, so x is the text's horizontal middle.
            canvas?.drawText(tagText!!, width - maxSize, dy, textPaint)
        }
    }

    /**
     * 设置标签的文字
     * Set Tag Text
     *
     * @param tagText tagText tagText
     */
    fun setTagText(tagText: String?) {
        // Sets the text directly and leaves tagMessage unchanged.
        this.tagText = tagText
    } /** 获取标签的文字
     * Get Tag Text
     *
     * @return tagText
     */ fun getTagText(): String? {
        return tagText
    }

    /** 设置是否只显示小圆点
     * Sets whether to show only tips
     *
     * @param showOnlyTips showOnlyTips
     */
    fun setShowOnlyTips(showOnlyTips: Boolean) {
        this.showOnlyTips = showOnlyTips
    } /** 获取是否只显示小圆点
     * Gets whether to show only tips
     *
     * @return showOnlyTips
     */ fun getShowOnlyTips(): Boolean {
        return showOnlyTips
    }

    /** 设置小圆点的半径
     * Set the radius of the tips dot
     *
     * @param showOnlyTipsRadius showOnlyTipsRadius
     */
    fun setShowOnlyTipsRadius(showOnlyTipsRadius: Float) {
        this.showOnlyTipsRadius = showOnlyTipsRadius
    }

    /** 获取小圆点的半径
     * Get the radius of the tips dot
     *
     * @return showOnlyTipsRadius
     */
    fun getShowOnlyTipsRadius(): Float {
        return showOnlyTipsRadius
    }

    /** 设置背景色
     * Set the background color
     *
     * @param tagBgColor tagBgColor
     */
    fun setTagBgColor(tagBgColor: Int) {
        this.tagBgColor = tagBgColor
        bgPaint.color = tagBgColor
    } /** 获取背景色
     * Get the background color
     *
     * @return tagBgColor
     */ fun getTagBgColor(): Int {
        return tagBgColor
    }

    /**
     * 设置文字颜色
     * Set the text color
     *
     * @param tagTextColor tagTextColor
     */
    fun setTagTextColor(tagTextColor: Int) {
        this.tagTextColor = tagTextColor
        textPaint.color = tagTextColor
    }

    /**
     * 获取文字颜色
     * Get the text color
     *
     * @return tagTextColor
     */
    fun getTagTextColor(): Int {
       return tagTextColor
    }

    /**
     * 设置字体大小
     * Set the font size
     *
     * @param tagTextSize tagTextSize
     */
    fun setTagTextSize(tagTextSize: Float) {
        this.tagTextSize = tagTextSize
        textPaint.textSize = tagTextSize
    }

    /**
     * 获取字体大小
     * get Tag Text Size
     *
     * @return tagTextSize
     */
    fun getTagTextSize(): Float {
       return tagTextSize
    }

    /**
     * 设置字体样式
     * Sets the font typeface
     *
     * @param typeface setTagTextTypeFace
     */
    fun setTagTextTypeFace(typeface: Typeface?){
        // A null typeface is stored but leaves the paint's previous typeface in place.
        this.tagTextTypeFace = typeface
        if (tagTextTypeFace!=null) {
            textPaint.typeface = tagTextTypeFace
        }
    }

    /**
     * 获取字体样式
     * get Tag Text TypeFace
     *
     * @return tagTextTypeFace
     */
    fun getTagTextTypeFace(): Typeface?{
        return tagTextTypeFace
    }

}
