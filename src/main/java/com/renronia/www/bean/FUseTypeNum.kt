/*
 * Maps a coupon applicability code to one of seven singleton subclasses, each pairing that code
 * with a display label. The companion lookup is the only way in from a raw code string, and it
 * returns null when no subclass carries that code.
 */
package com.renronia.www.bean

/**  优惠券适用类型，0通用券，1品牌券，2商品券，3品类券', <br></br>
 */
sealed class FUseTypeNum(val couponType: String, val code: String) {
    companion object {
        /**
         * Codes must match exactly as strings, so "07" or " 1" returns null rather than a nearby
         * type.
         */
        fun getTypeNum(code: String): FUseTypeNum? {
            return when (code) {
                TYQ.code -> TYQ
                PPQ.code -> PPQ
                DPQ.code -> DPQ
                PLQ.code -> PLQ
                YFQ.code -> YFQ
                WZQ.code -> WZQ
                YYQ.code -> YYQ
                else -> null
            }
        }
    }

    object TYQ : FUseTypeNum("通用券", "0")


    object PPQ : FUseTypeNum("品牌券", "1")

    object DPQ : FUseTypeNum("商品券", "2")

    object PLQ : FUseTypeNum("品类券", "3")
    object YFQ : FUseTypeNum("运费", "4")
    object WZQ : FUseTypeNum("", "5")

    object YYQ : FUseTypeNum("异业券", "6")

}
