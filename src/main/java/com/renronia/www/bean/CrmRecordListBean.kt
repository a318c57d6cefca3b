/*
 * Mutable record-list response whose count and code fields default to the string "0" and other
 * fields to null.
 */
package com.renronia.www.bean

data class CrmRecordListBean(
        var totalCount: String? = "0",
        var cusIntergal: String? = null,
        var retCode: String? = "0",
        var logicCode: String? = "0",
        var resultMsg: String? = null,
        var cusIntegraRecordList: ArrayList<CusRecord>? = null)
