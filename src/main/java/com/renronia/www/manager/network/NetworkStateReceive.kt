/*
 * Handles connectivity broadcasts by posting a NetState to the shared manager only when
 * availability flips. Posting false while the last value is true, or true while it is false, means
 * observers see transitions rather than repeats.
 */
package com.renronia.www.manager.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

class NetworkStateReceive : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            if (!(NetworkUtil.isNetworkAvailable(context))) {
                // 断网的时候发送通知
                if (NetworkStateManager.instance.mNetworkStateCallback.value!=null && NetworkStateManager.instance.mNetworkStateCallback.value!!.isSuccess){
                    // No post happens while value is still null.
                    NetworkStateManager.instance.mNetworkStateCallback.postValue(
                        NetState(false)
                    )
                }
            } else {
                if (NetworkStateManager.instance.mNetworkStateCallback.value!=null && !NetworkStateManager.instance.mNetworkStateCallback.value!!.isSuccess){
                    // For example, a value of false followed by a broadcast with the network
                    // available posts NetState(true).
                    NetworkStateManager.instance.mNetworkStateCallback.postValue(
                        NetState(true)
                    )
                }
            }
        }
    }
}
