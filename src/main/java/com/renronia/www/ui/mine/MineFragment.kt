/*
 * Builds the account page: a user header, order shortcut rows with count badges, a grid of service
 * entries and a rotating banner of operation items. initView wires the clicks and pull-to-refresh,
 * lazyLoadData sends the first requests, and createObserver turns each view-model result into view
 * changes. The mall config in mallBean drives two things: the label and icon of the points shop
 * grid entry, and whether a points draw entry is shown. It also decides where showRedeem and
 * showIntegralDraw lead. Many clicks first report a tracking event through pointViewModel and then
 * navigate.
 */
package com.renronia.www.ui.mine

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.gyf.immersionbar.ImmersionBar
import com.sobot.chat.ZCSobotApi
import com.sobot.chat.api.model.Information
import com.zhpan.bannerview.BannerViewPager
import com.renronia.www.R
import com.renronia.www.adapter.BannerViewHolder
import com.renronia.www.adapter.HomeBannerAdapter
import com.renronia.www.adapter.MyServiceAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.TabIndex
import com.renronia.www.bean.HomeListData
import com.renronia.www.bean.ServiceBean
import com.renronia.www.bean.UserInfo
import com.renronia.www.comment.*
import com.renronia.www.databinding.FragmentMineBinding
import com.renronia.www.dialog.QRCodeDialog
import com.renronia.www.dialog.WebViewActionDialog
import com.renronia.www.expand.parseState
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.init
import com.renronia.www.expand.integralShop
import com.renronia.www.expand.jumpByLogin
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.Logger
import com.renronia.www.utils.TextFormatUtils
import com.renronia.www.utils.Utils
import com.renronia.www.wxapi.MyWeChat
import kotlinx.android.synthetic.main.fragment_mine.*
import pub.devrel.easypermissions.EasyPermissions
import com.renronia.www.expand.setNoDoubleOnItemClickListener

class MineFragment : BaseFragment<MineViewModel, FragmentMineBinding>() {

    /**
     * Type keys stored in each ServiceBean; the grid click handler dispatches on these, so they
     * must stay unique. INTEGRAL_DRAW is not in the initial list and is only inserted at runtime
     * by the mallBean observer.
     */
    companion object {
        const val INTEGRAL_MALL = "integral_mall"
        const val COUPON = "coupon"
        const val RECHARGE = "recharge"
        const val SAFE_CENTER = "safe_center"
        const val SERVICE_CENTER = "service_center"
        const val SETTING = "setting"
        const val INTEGRAL_CHARGE="INTEGRAL_charge"
        const val INTEGRAL_DRAW="INTEGRAL_DRAW"
        const val ADDRESS_MANAGE="address_manage"
    }

    /**
     * Holds the latest user received from shareViewModel's userinfo observer.
     */
    var userInfo: UserInfo? = null
    /**
     * Created on first access in initMyService and shared with the mallBean observer, which edits
     * its data list in place.
     */
    val serviceAdapter by lazy { MyServiceAdapter() }
    /**
     * The order rows pass tab indexes 0 to 3 to showOrderList. The pull-to-refresh listener sends
     * the same four requests as lazyLoadData.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initMyService()
        // Index 1 lines up with the orderStatus 1 badge that createObserver fills on this row.
        order_will_pay.clickNoNouble {
            pointViewModel.clickEvent(
                my_await_pay.first,
                my_await_pay.second,
                my_await_pay.first
            )
            showOrderList(1)
        }
        order_will_distribution.clickNoNouble {
            pointViewModel.clickEvent(
                my_await_receivinggoods.first,
                my_await_receivinggoods.second,
                my_await_receivinggoods.first
            )
            showOrderList(2)
        }

        order_self_mention.clickNoNouble {
            pointViewModel.clickEvent(
                my_awaitlading.first,
                my_awaitlading.second,
                my_awaitlading.first
            )
            showOrderList(3)
        }
        order_sale_service.clickNoNouble {
            showRefundList()
        }
        order_all.clickNoNouble {
            pointViewModel.clickEvent(my_order.first, my_order.second, my_order.first)
            showOrderList(0)
        }
        my_account_money.clickNoNouble {
            pointViewModel.clickEvent(
                my_balance.first,
                my_balance.second,
                my_balance.first
            )
            showRecharge()
        }
        my_counpon.clickNoNouble {
            showCouponPackage()
        }
        my_page.clickNoNouble {
            showPackage()
        }
        user_info.clickNoNouble {
            myInfoSetting()
        }
        vip_code.clickNoNouble {
            showVipCode()
        }
        // Only records a tracking event; taps on individual banner pages are handled by the
        // listener set in showOperatingView.
        frame_action.clickNoNouble {
            pointViewModel.clickEvent(
                my_advertisingspace.first,
                my_advertisingspace.second,
                my_advertisingspace.first
            )

        }
        // The spinner is stopped by the userInfo observer alone, so the refresh ends when the user
        // request finishes, whatever the state of the other three.
        smart_refresh.setOnRefreshListener {
            mViewModel.getUserBaseInfo()
            mViewModel.queryOrderStatusCount()
            mViewModel.getAction()
            mViewModel.getSwitch()
        }


    }

    /**
     * Seven entries in a 4-column grid give two rows (4 + 3). Clicks are resolved by the entry's
     * type at click time, not by its position, so inserting the draw entry later does not shift
     * the mapping.
     */
    private fun initMyService() {
        val list = arrayListOf(
            ServiceBean(RECHARGE, getString(R.string.text_recharge), R.mipmap.icon_recharge),
            ServiceBean(COUPON, getString(R.string.text_coupon_package), R.mipmap.icon_coupon_package),
            ServiceBean(INTEGRAL_MALL, getString(R.string.text_redeem), R.mipmap.icon_redeem),


            ServiceBean(SAFE_CENTER, getString(R.string.text_safe_center), R.mipmap.icon_safe),
            ServiceBean(SERVICE_CENTER, getString(R.string.text_service_center), R.mipmap.icon_service),
            ServiceBean(SETTING, getString(R.string.text_setting), R.mipmap.icon_setting),
            ServiceBean(ADDRESS_MANAGE,getString(R.string.text_address_management),
                R.mipmap.icon_location)
        )
        service_recycle.init(GridLayoutManager(requireContext(), 4), serviceAdapter, false)
        serviceAdapter.setList(list)
        // data[position] is read when the click happens, so it reflects entries added or removed
        // by the mallBean observer.
        serviceAdapter.setNoDoubleOnItemClickListener { _, _, position ->
            when (serviceAdapter.data[position].type) {
                INTEGRAL_MALL -> showRedeem()
                COUPON -> showCouponPackage()
                RECHARGE -> {
                    pointViewModel.clickEvent(
                        my_recharge.first,
                        my_recharge.second,
                        my_recharge.first
                    )
                    showRecharge()
                }

                SAFE_CENTER -> showSafeCenter()
                SERVICE_CENTER -> showMyService()
                SETTING -> showSetting()
                ADDRESS_MANAGE->showAddressList()
                INTEGRAL_CHARGE -> showRedeem()
                INTEGRAL_DRAW->showIntegralDraw()
            }

        }
    }

    /**
     * Does nothing while mallBean has no value. It appends the token and fixed query values to the
     * configured URL; for example, jumpUrl "/draw" with token "t" gives
     * "/draw?token=t&from=1&source=draw".
     */
    private fun showIntegralDraw() {
        mViewModel.mallBean.value?.let {
            val path=it.app?.integralDraw?.jumpUrl+"?token="+CacheUtil.getToken()+"&from=1"+"&source=draw"
            nav().integralShop(path)
        }

    }


    private fun showSafeCenter() {
        nav().navigate(R.id.action_mainfragment_to_safeCenterFragment)
    }

    private fun showPackage() {
        pointViewModel.clickEvent(
            my_red_envelopes.first,
            my_red_envelopes.second,
            my_red_envelopes.first
        )
        nav().navigate(R.id.action_mainfragment_to_envelopeFragment)
    }

    private fun showVipCode() {
        pointViewModel.clickEvent(
            my_membership_code.first,
            my_membership_code.second,
            my_membership_code.first
        )
        QRCodeDialog().show(mActivity.supportFragmentManager, "qrcode")
    }

    private fun showSetting() {
        pointViewModel.clickEvent(
            my_set_up.first,
            my_set_up.second,
            my_set_up.first
        )
        nav().navigate(R.id.action_mainfragment_to_settingFragment)
    }

    private fun myInfoSetting() {
        pointViewModel.clickEvent(
            my_personal_message.first,
            my_personal_message.second,
            my_personal_message.first
        )
        nav().navigate(R.id.action_mainfragment_to_myInfoFragment)
    }

    /**
     * A null user leaves the header unchanged. Balance and points fall back to "0" when absent,
     * and the packet value is always "0". The avatar is circle-cropped, with a default image when
     * loading fails.
     */
    private fun refreshHeader(userInfo: UserInfo?) {
        userInfo?.let {
            user_name.text = it.nickname
            user_grade.text = it.cusLevelName
            user_phone.text = TextFormatUtils.formPhone(it.phone)
            Glide.with(this)
                .load(it.avatarUrl)
                .error(R.mipmap.icon_default_round)
                .apply(RequestOptions().circleCrop())
                .into(user_icon)
            user_coupon_value.text = it.couponCount.toString()
            user_balance_value.text = it.accountMoney ?: "0"
            user_packet_value.text = "0"
            user_integral_value.text = it.core ?: "0"
        }
    }

    /**
     * Forwards the result to EasyPermissions so its own callbacks receive the grant outcome as
     * well.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun layoutId(): Int =
        R.layout.fragment_mine

    /**
     * Shows the cached user at once, so the header is filled before getUserBaseInfo returns. The
     * network result then arrives through the userInfo observer.
     */
    override fun lazyLoadData() {
        mViewModel.getUserBaseInfo()
        mViewModel.getAction()
        mViewModel.queryOrderStatusCount()
        refreshHeader(CacheUtil.getUser())
        mViewModel.getSwitch()


    }

    override fun createObserver() {
        // Update the points shop entry and add or remove the points draw entry by the switch config
        mViewModel.mallBean.observe(viewLifecycleOwner, Observer {
            // Both lookups are done once, before either branch changes the list.
            val mallEntry=serviceAdapter.data.firstOrNull {
                it.type== INTEGRAL_MALL
            }
            val drawEntry=serviceAdapter.data.firstOrNull { it.type== INTEGRAL_DRAW }
            if(mallEntry!=null){
                // With the shop switch on and a desc present, the entry gets the shop name and
                // icon. With the switch on but desc null, it is left as it was. With the config or
                // switch missing, it goes back to the default redeem name and icon.
                if(null!=it?.app?.integralShop&&it.app?.integralShop!!.switch){
                    val desc=it.app?.integralShop!!.desc
                    if(desc!=null){
                        mallEntry.name=desc
                        mallEntry.imageResouse=R.mipmap.icon_integral_shop
                        serviceAdapter.notifyDataSetChanged()
                    }
                }else{
                    mallEntry.imageResouse=R.mipmap.icon_redeem
                    val desc=getString(R.string.text_redeem)
                    mallEntry.name=desc
                    serviceAdapter.notifyDataSetChanged()
                }
            }

            // drawEntry is read before any insertion, so an entry added in this branch is not
            // updated or removed again during the same emission.
            if(drawEntry==null){
                // The draw entry goes right after the mall entry. With the initial list, mall sits
                // at index 2, so draw is inserted at 3 and safe center moves to 4. If no mall
                // entry exists, position is -1: nothing is inserted, but notify still runs.
                val position=serviceAdapter.data.indexOfFirst {
                    it.type== INTEGRAL_MALL
                }
                if(null!=it?.app?.integralDraw&&it.app?.integralDraw?.switch!!){
                    val desc=it.app?.integralDraw!!.desc
                    if(desc!=null){
                        val bean = ServiceBean(INTEGRAL_DRAW, desc, R.mipmap.icon_integral_draw)
                        if(position!=-1){
                            serviceAdapter.data.add(position+1,bean)
                        }

                        serviceAdapter.notifyDataSetChanged()
                    }
                }
            }
            // An existing draw entry is relabelled while the switch is on with a desc. Once the
            // switch or config is gone, the entry is removed from the adapter.
            if(drawEntry!=null){

                if(null!=it?.app?.integralDraw&&it.app?.integralDraw!!.switch){
                    val desc=it.app?.integralDraw!!.desc
                    if(desc!=null){
                        drawEntry.name=desc
                        drawEntry.imageResouse=R.mipmap.icon_integral_draw
                        serviceAdapter.notifyDataSetChanged()
                    }
                }else{
                    serviceAdapter.remove(drawEntry)
                    serviceAdapter.notifyDataSetChanged()

                }

            }
        })
        // The banner is visible only for a non-empty list. A null or empty list, or an error
        // result, leaves it hidden and skips building pages.
        mViewModel.operationData.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { it ->
                Logger.d("it = ${it}")
                frame_action.visibility=if(it!=null&&it.isNotEmpty()) View.VISIBLE else View.GONE
                if (it.isNullOrEmpty()) return@parseState
                showOperatingView(it)
            }, {
                frame_action.visibility=View.GONE
            })
        })
        // After an order is submitted, the balance and order counts can change, so both are
        // requested again.
        eventViewModel.orderSublimt.observe(viewLifecycleOwner, Observer {
            mViewModel.getUserBaseInfo()
            mViewModel.queryOrderStatusCount()
        })
        // The single place that writes the header from live data. It also caches the user, so the
        // next lazyLoadData shows it at once.
        shareViewModel.userinfo.observe(viewLifecycleOwner, Observer {
            CacheUtil.setUser(it)
            userInfo = it
            refreshHeader(it)
        })
        // On success the user is not drawn here. It is published to shareViewModel, and the
        // observer above caches it and refreshes the header. On failure the refresh ends in its
        // failed state.
        mViewModel.userInfo.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { user ->
                smart_refresh.finishRefresh()
                shareViewModel.userinfo.value = user

            }, {
                smart_refresh.finishRefresh(false)
            })
        })
        // Skipped while isFirst is true; lazyLoadData queries the counts on its own.
        eventViewModel.orderStateChange.observe(viewLifecycleOwner, Observer {
            // Skipped while isFirst is true; lazyLoadData queries the counts on its own.
            if (!isFirst) {
                mViewModel.queryOrderStatusCount()
            }
        })
        // Statuses 1, 2 and 3 feed the badges of the matching order rows, and 6 feeds the
        // after-sale badge. Other statuses are ignored. A status missing from the list leaves its
        // badge as it was, and a count of 0 or less hides the badge.
        mViewModel.orderState.observe(viewLifecycleOwner, Observer { resultState ->
            parseState(resultState, { lists ->
                lists?.let {
                    for (data in lists) {
                        when (data.orderStatus) {
                            1 -> {
                                if (data.orderCount > 0) {
                                    bage_will_pay.visibility = View.VISIBLE
                                    bage_will_pay.text = data.orderCount.toString()
                                } else {
                                    bage_will_pay.visibility = View.GONE
                                }
                            }
                            2 -> {
                                if (data.orderCount > 0) {
                                    bage_will_distribution.visibility = View.VISIBLE
                                    bage_will_distribution.text = data.orderCount.toString()
                                } else {
                                    bage_will_distribution.visibility = View.GONE
                                }
                            }
                            3 -> {
                                if (data.orderCount > 0) {
                                    bage_self_mention.visibility = View.VISIBLE
                                    bage_self_mention.text = data.orderCount.toString()
                                } else {
                                    bage_self_mention.visibility = View.GONE
                                }
                            }
                            6 -> {
                                if (data.orderCount > 0) {
                                    bage_sale_service.visibility = View.VISIBLE
                                    bage_sale_service.text = data.orderCount.toString()
                                } else {
                                    bage_sale_service.visibility = View.GONE
                                }
                            }
                        }
                    }
                }

            })
        })
    }

    /**
     * Sets the status bar colour each time the page is shown, then starts a resume tick for this
     * class. The tick is paired with the lingering tick sent in onStop.
     */
    override fun onResume() {
        super.onResume()
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_31CF6E)
            .statusBarDarkFont(false)
            .init()
        pointViewModel.setResumeTick(this::class)
    }

    override fun onStop() {
        super.onStop()
        pointViewModel.getLingeringTick(this::class, my_stop)
    }


    /**
     * The order screen receives the tab index and canBack = true in its arguments.
     */
    fun showOrderList(index: Int) {
        nav().navigate(
            R.id.action_mainfragment_to_orderFragment, bundleOf(
                "index" to index,
                "canBack" to true
            )
        )
    }

    fun showRefundList() {
        pointViewModel.clickEvent(
            my_aftersale.first,
            my_aftersale.second,
            my_aftersale.first
        )
        nav().navigate(R.id.action_mainfragment_to_refundFragment)
    }

    private fun showRecharge() {

        nav().navigate(R.id.action_mainfragment_to_rechargeFragment)
    }

    /**
     * Opens the customer chat with the app key from the shared constants and the application
     * context held by Utils.
     */
    private fun showMyService() {
        pointViewModel.clickEvent(
            my_customer_service.first,
            my_customer_service.second,
            my_customer_service.first
        )
        val info = Information()
        info.app_key = SOBOT_APPKEY
        ZCSobotApi.openZCChat(Utils.app, info)
    }

    private fun showAddressList() {
        pointViewModel.clickEvent(
            my_address.first,
            my_address.second,
            my_address.first
        )
        nav().navigate(R.id.action_mainfragment_to_addressManageFragment)
    }

    /**
     * With no mall config yet, the native redeem screen opens with a tracking event. When the shop
     * switch is on, the web shop opens with source=shopping and no tracking event. Otherwise the
     * native screen opens as in the first case.
     */
    private fun showRedeem() {
        if(mViewModel.mallBean.value==null){
            pointViewModel.clickEvent(
                my_integral.first,
                my_integral.second,
                my_integral.first
            )
            nav().navigate(R.id.action_mineFragment_to_redeemFragment)
        }else{
            mViewModel.mallBean.value?.let {
            if (it.app?.integralShop?.switch==true) {
                val path=it.app?.integralShop?.jumpUrl+"?token="+CacheUtil.getToken()+"&from=1"+"&source=shopping"
                     nav().integralShop(path)
            } else {
                pointViewModel.clickEvent(
                    my_integral.first,
                    my_integral.second,
                    my_integral.first
                )
                nav().navigate(R.id.action_mineFragment_to_redeemFragment)
            }

        }
        }
    }

    private fun showCouponCenter() {
        nav().navigate(R.id.action_mainfragment_to_couponListFragment)
    }

    private fun showCouponPackage() {
        pointViewModel.clickEvent(
            my_coupon.first,
            my_coupon.second,
            my_coupon.first
        )
        nav().navigate(R.id.action_mainfragment_to_couponMyListFragment)
    }

    /**
     * frame_action is cast to the banner type, so the layout must declare it as a BannerViewPager.
     * The rotation interval comes from the first item only: a rotationSecond of 3 gives 3000 ms,
     * and a missing value gives 5000 ms. The page position indexes the same list passed to create.
     */
    fun showOperatingView(list: List<HomeListData>) {
        val banner = frame_action as BannerViewPager<HomeListData, BannerViewHolder>
        banner.setIndicatorSliderWidth(DisplayUtils.dp2px(15f))
        banner.setIndicatorHeight(DisplayUtils.dp2px(3f))
        banner.setInterval((list[0].rotationSecond?.toInt() ?: 5) * 1000)
        banner.setAdapter(HomeBannerAdapter())
            .setOnPageClickListener { position ->
                val action = list[position]
                showActionByBannerOrAction(
                    action.type,
                    action.appId, action.redirect
                )
            }
            .create(list)
    }

    /**
     * Type 1 or 2 opens a WeChat mini program, -1 opens a web dialog, and 0 selects an in-app
     * screen. For type 0, the raw redirect is matched, not the shortened value.
     */
    private fun showActionByBannerOrAction(type: Int, appId: String?, redirect: String?) {
        // Redirects shorter than 3 characters are treated as empty
        val redicrect = if (redirect == null || redirect.length < 3) {
            ""
        } else {
            redirect
        }
        when (type) {
            1, 2 -> {
                MyWeChat.openWxMiniProgram(redicrect, appId)
            }
            -1 -> {
                // A redirect such as "ab" becomes empty here, so type -1 opens nothing.
                if (!TextUtils.isEmpty(redicrect)) {
                    val webDialog = WebViewActionDialog()
                    webDialog.arguments = Bundle().apply {
                        putString("webUrl", redicrect)
                    }
                    webDialog.show(childFragmentManager, "webAction")
                }

            }
            0 -> {
                when (redirect) {
                    "app_coupon" -> {
                        // Opens the coupon package only through jumpByLogin.
                        nav().jumpByLogin {
                            showCouponPackage()
                        }
                    }
                    "app_cate" -> {
                        showSortList()
                    }
                }
            }
        }
    }

    /**
     * apply changes the shared TabIndex.SortTab object itself before posting it. postValue
     * delivers it to observers later on the main thread, not during this call.
     */
    private fun showSortList() {
        eventViewModel.tabState.postValue(TabIndex.SortTab.apply {
            from = TabIndex.SortTab.FromType.MainFragment
        })
    }

}
