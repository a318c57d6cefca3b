/*
 * Each address label keeps its numeric index together with the drawable that stands for it.
 */
package com.renronia.www.bean

import androidx.annotation.DrawableRes
import com.renronia.www.R

/**
 * 地址标签：1家，2公司，3学校
 */
enum class AddressLabelEnum(val index: Int, @DrawableRes val drawable: Int) {
    HOME(1, R.mipmap.icon_home),
    COMPANY(2, R.mipmap.icon_company),
    SCHOOL(3, R.mipmap.icon_school)
}
