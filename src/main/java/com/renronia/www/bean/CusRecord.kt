package com.renronia.www.bean

/**   门店消费记录
*/
data class CusRecord(
    var fOperCode: String?,
    var fOperName: String?,
    var fOperState: String?,
    var fOperTime: String?,
    var fOperTypeName: String?,
    var fValue: String?,
    var fAfterValue: String?,
    var fBeforeValue: String?,
    var fIntegralId: String?,
    var fOper: String?,
    var state: String?,
    var fPhone: String?,
    var fOperShopCode: String?,
    var fOperShopName: String?,
    var fcusCode: String?,
    var fcusName: String?,
    var fstate: String?
)
