package com.renronia.www.manager.network

/**
 * 网络状态类
 */
class NetState(var isSuccess: Boolean = true)
