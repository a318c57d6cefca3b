/*
 * Gives the detail screen a LiveData slot for a goods result wrapped in ResultState, and the
 * method it calls with goods and shop ids.
 */
package com.renronia.www.ui.detail

import androidx.lifecycle.MutableLiveData
import com.renronia.www.base.BaseViewModel
import com.renronia.www.bean.GoodsBean
import com.renronia.www.expand.ResultState

class GoodsDetailViewModel:BaseViewModel() {

    var goodsDetail :MutableLiveData<ResultState<GoodsBean>> = MutableLiveData()

    /*
    * 获取商品信息*/
    fun getGoodsDetail(goodsId:String,shopId : String?){
    }


}
