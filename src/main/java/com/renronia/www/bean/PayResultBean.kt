package com.renronia.www.bean

//参数	类型	说明
//appId	string	appId
//mchId	string	商户号
//nonceStr	string	随机字符串
//timeStamp	string	时间戳
//paySign	string	签名值
//packageExt	string	扩展包
//callWechat	string	是否调用微信
//prepayid	string	预付交易单号
data class PayResultBean(
    var appId: String? = null,
    var mchId: String? = null,
    var nonceStr: String? = null,
    var timeStamp: String? = null,
    var paySign: String? = null,
    var packageExt: String? = null,
    var prepayid: String? = null,
    var callWechat: String? = null
)
