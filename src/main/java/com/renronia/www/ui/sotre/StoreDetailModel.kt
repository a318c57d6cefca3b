/*
 * Holds one observable ShopBean in mShopBean, with no other logic.
 */
package com.renronia.www.ui.sotre

import androidx.lifecycle.MutableLiveData

import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.ShopBean

class StoreDetailModel:BaseViewModel(){
    var mShopBean = MutableLiveData<ShopBean>()
}
