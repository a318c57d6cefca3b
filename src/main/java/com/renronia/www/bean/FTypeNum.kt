/*
 * Maps a coupon type code to one of three singleton subclasses, each pairing that code with a
 * display label. The lookup returns null for any code that none of them carries.
 */
package com.renronia.www.bean

sealed class FTypeNum(val couponType: String, val code: String) {
    companion object {

        fun getTypeNum(code: String): FTypeNum? {
            return when (code) {
                DJQ.code -> DJQ
                ZKQ.code -> ZKQ
                O0YG.code -> O0YG
                else -> null
            }
        }
    }

    object ZKQ : FTypeNum("折扣券", "2")
    object DJQ : FTypeNum("代金券", "1")

    object O0YG : FTypeNum("0元购", "3")


}
