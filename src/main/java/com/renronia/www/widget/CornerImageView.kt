/*
 * Image view with rounded corners applied through ViewStyleSetter: 3 dp by default from init,
 * changeable by radius or switched to an oval.
 */
package com.renronia.www.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.zhpan.bannerview.provider.ViewStyleSetter
import com.renronia.www.utils.DisplayUtils

class CornerImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        setRoundCorner(DisplayUtils.dp2px(3f))
    }

    fun setRoundCorner(radius: Int) {
        // Below Lollipop both methods do nothing, so the corners stay square.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val styleSetter = ViewStyleSetter(this)
            styleSetter.setRoundRect(radius)
        }
    }

    fun setOvalView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val viewStyleSetter = ViewStyleSetter(this)
            viewStyleSetter.setOvalView()
        }
    }
}
