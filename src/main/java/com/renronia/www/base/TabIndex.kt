/*
 * Maps each main tab to its ViewPager page position, from 0 to 4.
 */
package com.renronia.www.base

sealed class TabIndex (val viewPagerIndex: Int) {
    object HomeTab : TabIndex(0)
    object SortTab : TabIndex(1){
        sealed class FromType {
            object MainFragment : FromType()
            object KingKong : FromType()
        }
        /**
         * SortTab is a singleton, so this mutable origin is shared across the app; it defaults to
         * MainFragment.
         */
        var from : FromType = FromType.MainFragment

    }
    object CartTab : TabIndex(2)
    object OrderTab : TabIndex(3)
    object MineTab : TabIndex(4)
}
