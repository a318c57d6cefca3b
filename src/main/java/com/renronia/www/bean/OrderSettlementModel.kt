package com.renronia.www.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OrderSettlementModel(
    val accountAmount: Double,//结算金额
    val allGoodsPrice: Double,//所有商品总额
    val deviationAmount: Double,//偏差商品抵扣金额
    val differenceOfAmount: Double,//差额
    val distributionFee: Double?,//配送费*
    val goodDetails: List<GoodsBean>,//商品列表
    val isDelivery: Boolean,//是否是最低门槛的订单
    val minDeliveryAmount: Double,//最低门槛
    val payAmount: Double,//总支付金额
    val selfPayAmount: Double,//自付金额
    val soldOutGoodsList: List<SoldOutGoodsDetail>,//下架商品列表*
    val discountAmount: Double,//折扣金额
    val quickNotes: List<String>?,//配送说明*
    val gqCouponDiscountAmount: Double?//优惠券抵扣*
): Parcelable
