/*
 * Draws an image span at a vertical position chosen by its alignment, and reports font metrics
 * that center the line's height on the drawable. Bottom alignment is the starting case: baseline
 * alignment moves the image up by the font's descent, and center alignment centers it between the
 * line's top and bottom.
 */
package com.renronia.www.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class MyImageSpan(drawable: Drawable, verticalAlignment: Int) :
        ImageSpan(drawable, verticalAlignment) {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val drawable = drawable
        canvas.save()
        var transY = bottom - drawable.bounds.bottom// 默认  ALIGN_BOTTOM
        if (verticalAlignment ==
                ALIGN_BASELINE) {
            transY -= paint.fontMetricsInt.descent
        }else if (mVerticalAlignment == ALIGN_CENTER) {
            // Example: with top 0, bottom 40 and a 20 px drawable, transY = 0 + 20 - 10 = 10.
            transY = top + (bottom - top) / 2 - drawable.getBounds().height() / 2
        }
        canvas.translate(x, transY.toFloat())
        drawable.draw(canvas)
        canvas.restore()
    }


    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fontMetricsInt: Paint.FontMetricsInt?): Int {

        try { //返回图片的尺寸大小
            val d = drawable
            //同时设置图片的大小边距
            val bounds = d.bounds
            if (fontMetricsInt != null) {
                val fm = paint.getFontMetricsInt()
                val fontHeight = fm.bottom - fm.top
                val drHeight = bounds.bottom - bounds.top
                // Splits the line height around the drawable's middle. With a 40 px drawable and a
                // 20 px font height, top = 15 and bottom = 25, so ascent becomes -25 and descent
                // becomes 15.
                val top = drHeight / 2 - fontHeight / 4
                val bottom = drHeight / 2 + fontHeight / 4
                fontMetricsInt.ascent = -bottom
                fontMetricsInt.top = fontMetricsInt.ascent
                fontMetricsInt.bottom = top
                fontMetricsInt.descent = fontMetricsInt.bottom
            }
            // The width comes from the drawable's right bound, which assumes its left bound is 0.
            return bounds.right
        } catch (e: Exception) {
        }

        // Any exception while measuring falls back to a fixed width of 20.
        return 20

    }



    companion object {
        const val ALIGN_BASELINE = 1
        const val ALIGN_CENTER = 2
    }
}
