package com.renronia.www.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 使用优惠券返回模型
 */
@Parcelize
data class CouponUsedRespModel(
    /**
     * 所有优惠券
     */
    val couponList: List<CouponInfo>?,

    val allCouponList: List<CouponInfo>?,

    /**
     * 所有商品价格
     */
    val allGoodsPrice: Double?,

    /**
     * 减钱
     */
    val deviationAmount: Double?,
    /**
     * 运费
     */
    val deviationDeliveryAmount: Double?,
    /**
     * 折扣
     */
    val discountCount: String?,
    val discountsDelivery: String?,
    /**
     * 折扣金额
     */
    val discountsOrderMoney: Double?,
    /**
     * 配送费
     */
    val distributionFee: Double?,
    /**
     * 是否配送 true=配送
     */
    val isDelivery: Boolean?,
    /**
     * 不能用优惠券
     */
    val noUseCouponList: List<CouponInfo>?,
    /**
     * 支付金额
     */
    val payAmount: Double?,
    val payKey: String?,
    val usedCouponList: List<CouponInfo>?,
    val discountAmount: Double?) : Parcelable
