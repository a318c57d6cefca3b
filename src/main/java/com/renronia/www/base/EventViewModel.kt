/*
 * Holds app-wide LiveData channels that screens share to pass cart, order, payment, login, shop,
 * address and tab changes to each other. One screen sets a field and others observe it. The tab
 * state also keeps its recent values in twoFixedArray.
 */
package com.renronia.www.base

import androidx.lifecycle.MutableLiveData
import com.renronia.www.bean.CartChangeBean
import com.renronia.www.bean.Location
import com.renronia.www.bean.MyAddressBean
import com.renronia.www.bean.ShopBean
import com.renronia.www.bean.UserInfo
import com.renronia.www.ui.confirmOrder.ConfirmOrderViewModel
import com.renronia.www.utils.event.EventLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * 全局的消息
 */
class EventViewModel : BaseViewModel() {

    /**
     * 页面可见状态(前后台状态)
     */
    var viewPageHiddenObserver = MutableLiveData<Pair<Boolean, Int>>()

    /**
     * 购物车数量
     */
    var cartCount = MutableLiveData<Int>()

    /**
     * 购物车改变(是否加减完毕)
     */
    var cartChange = MutableLiveData<CartChangeBean>()

    /**
     * 需要绑定手机号
     */
    var shoudBindPhone = EventLiveData<UserInfo>()


    /**
     * 微信支付结果
     */
    var wxPayResultCode = MutableLiveData<Int>()

    /**
     * 当前显示的类型
     */
    var showSortType = MutableLiveData<Int>()

    /**
     * 购物车变化
     */
    var cartMap = MutableLiveData<ConcurrentHashMap<String, Int>>()

    /**
     * 用户信息变化
     */
    var userChange = MutableLiveData<Boolean>()

    /**
     * 标记最近两次点击栏目的索引
     */
    var twoFixedArray = FixedArray<TabIndex>(2)

    /**
     * 标记我的选项卡状态
     */
    var tabState: MutableLiveData<TabIndex> = object : MutableLiveData<TabIndex>(){
        // Every value set here is also added to twoFixedArray, including values passed to
        // postValue, because LiveData applies them through setValue on the main thread.
        override fun setValue(value: TabIndex) {
            // Observers are notified before the add, so during their callbacks twoFixedArray does
            // not yet hold the new value.
            super.setValue(value)
            // There is no equality check, so setting the same tab twice adds it twice.
            twoFixedArray.add(value)
        }
    }

    /**
     * 标记订单完成(刷新订单列表)
     */
    var orderSublimt = MutableLiveData<Boolean>()

    /**
     * 订单状态变化
     */
    var orderStateChange = EventLiveData<Boolean>()

    /**
     * 购物车变化
     */
    var shopDetailWebCartChange = MutableLiveData<CartChangeBean>()

    /**
     * 登出账号
     */
    var loginOut = MutableLiveData<Boolean>()

    /**
     * 当前店铺信息
     */
    var shopinfo = MutableLiveData<ShopBean>()

    /**
     * 当前的地址
     */
    var addressInfo = MutableLiveData<Location>()

    /**
     * 选中的地址
     */
    var mAddrss = MutableLiveData<MyAddressBean>()

    /**
     * 从哪个地址发送
     */
    var type = MutableLiveData<Int>()

    /**
     * 记录确认订单的ViewModel
     */
    var recordConfirmOrderViewModel = MutableLiveData<ConfirmOrderViewModel>()
}
