/*
 * Holds one refund order: type and status codes with a status text, money amounts kept as strings,
 * the refunded goods list, and optional reason, remarks, order number and times.
 */
package com.renronia.www.bean

data class RefundOrderBean(
        var refundType: Int,// 退货类型
        var orderStatus: Int,// 订单状态
        var orderStatusDesc: String,
        var applyRefundMoney: String,//支付金额
        var refundNumber: Int,//商品总数量
        var refundGoodsResList: MutableList<RefundGoodsBean>,// 退款商品列表
        var refundReason: String?,//退款原因
        var refundRemarks: String?,//退款描述
        var orderNo: String?,
        var refundMoney: String? ,//退款金额
        var applyRefundTime: String?,// 申请退货时间
        var refundTime: String?// 订单完成时间
)
