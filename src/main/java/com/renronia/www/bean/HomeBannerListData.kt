/*
 * Mutable banner record whose Parcelable code @Parcelize generates from its constructor
 * properties, so an Intent or Bundle can carry it.
 */
package com.renronia.www.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HomeBannerListData(
        var att: Att,
        var id: Int,
        var imgUrl: String,
        var mdp: String,
        var redirect: String,
        var title: String,
        var type: Int
) : Parcelable
