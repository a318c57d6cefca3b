package com.renronia.www.bean

import com.renronia.www.utils.event.EventLiveData

/**
 * 不粘性的 LiveData（新的观察者收不到订阅前的值），实现同 EventLiveData
 */
class UnPeekLiveData<T> : EventLiveData<T>()
