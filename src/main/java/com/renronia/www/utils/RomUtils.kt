/*
 * Decides whether the device belongs to certain phone vendors by comparing the lowercased
 * Build.BRAND and Build.MANUFACTURER values against fixed lowercase vendor names. Each public
 * check reads both values again on every call and passes them to isRightRom, which reports a match
 * when either value equals the target. hasUpLoad and hasMark accept the same five names, because
 * isHuawei also covers "honor".
 */
package com.renronia.www.utils

import android.os.Build

import java.util.Locale

object RomUtils {
    //手机品牌
    private var ROM_HUAWEI = "huawei"
    /**
     * Counted as Huawei by isHuawei, so honor devices pass every check that includes Huawei.
     */
    private var ROM_HUAWEI2 = "honor"
    private var ROM_OPPO = "oppo"
    private var ROM_VIVO = "vivo"
    private var ROM_XIAOMI = "xiaomi"


    private const val UNKNOWN = "unknown"

    /**
     * 是否需要上传信息
     * @return 华为、荣耀、vivo、oppo 和小米手机返回 true
     */
    fun hasUpLoad(): Boolean {
        val brandName = brand
        val manufacturerName = manufacturer
        return isRightRom(brandName, manufacturerName, ROM_HUAWEI)
                || isRightRom(brandName, manufacturerName, ROM_HUAWEI2)
                || isRightRom(brandName, manufacturerName, ROM_VIVO)
                || isRightRom(brandName, manufacturerName, ROM_OPPO)
                || isRightRom(brandName, manufacturerName, ROM_XIAOMI)
    }

    val isHuawei: Boolean
        get() {
            val brandName = brand
            val manufacturerName = manufacturer
            return isRightRom(brandName, manufacturerName, ROM_HUAWEI)
                    || isRightRom(brandName, manufacturerName, ROM_HUAWEI2)
        }

    val isVivo: Boolean
        get() {
            val brandName = brand
            val manufacturerName = manufacturer
            return isRightRom(brandName, manufacturerName, ROM_VIVO)
        }

    val isOppo: Boolean
        get() {
            val brandName = brand
            val manufacturerName = manufacturer
            return isRightRom(brandName, manufacturerName, ROM_OPPO)
        }

    val isXiaomi: Boolean
        get() {
            val brandName = brand
            val manufacturerName = manufacturer
            return isRightRom(brandName, manufacturerName, ROM_XIAOMI)
        }

    /**
     * Lowercasing with Locale.ROOT keeps the result independent of the device language. A null
     * value becomes "unknown", which matches no vendor name.
     */
    private val brand: String
        get() = if (Build.BRAND != null) {
            Build.BRAND.lowercase(Locale.ROOT)
        } else UNKNOWN

    private val manufacturer: String
        get() = if (Build.MANUFACTURER != null) {
            Build.MANUFACTURER.lowercase(Locale.ROOT)
        } else UNKNOWN

    /**
     * 是否为机型MARK
     */
    private fun isRightRom(
        brandName: String,
        manufacturerName: String,
        name: String
    ): Boolean {
        // Only exact equality counts, and a match on either field is enough. For example, brand
        // "redmi" with manufacturer "xiaomi" is reported as Xiaomi, but a brand of "xiaomi global"
        // would not match.
        if (brandName == name || manufacturerName == name) {
            return true
        }
        return false
    }

    /**
     * @return 是否为华为、oppo、vivo 或小米手机
     */
    fun hasMark(): Boolean {
        // Accepts the same vendors as hasUpLoad, since isHuawei already includes honor.
        return isHuawei || isOppo || isVivo || isXiaomi
    }
}
