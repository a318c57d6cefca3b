/*
 * Lazily built singleton holding a LiveData of connectivity, seeded at creation and later updated
 * by NetworkStateReceive.
 */
package com.renronia.www.manager.network

import com.renronia.www.bean.UnPeekLiveData
import com.renronia.www.utils.Utils
import kotlin.LazyThreadSafetyMode

class NetworkStateManager private constructor(){

    companion object {
        val instance by lazy(mode =LazyThreadSafetyMode.SYNCHRONIZED ){ NetworkStateManager() }
    }

    //网络变化观察者
    val mNetworkStateCallback = UnPeekLiveData<NetState>()

    init {
        val isConnected = NetworkUtil.isNetworkAvailable(Utils.app)
        // postValue sets the value on the main thread later, so value can read null at first.
        mNetworkStateCallback.postValue(NetState(isConnected))
    }

}
