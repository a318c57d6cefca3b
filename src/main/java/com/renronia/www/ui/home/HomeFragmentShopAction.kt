/*
 * Success callback for the shop request. When the returned shop's id differs from the cached
 * shop's id, it publishes the shop to the event view model and shows the update-address dialog.
 */
package com.renronia.www.ui.home

import com.renronia.www.bean.ShopBean
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger

class HomeFragmentShopAction(
    private val observer: HomeFragmentShopObserver
) : (ShopBean?) -> Unit {

    override fun invoke(it: ShopBean?) {
        it?.let {
            Logger.d("it === $it")
            if (it.id != CacheUtil.getShopinfo()?.id) {
                observer.fragment.eventViewModel.shopinfo.value = it
                observer.fragment.showUpdateAddressDialog()
            }
        }
    }
}
