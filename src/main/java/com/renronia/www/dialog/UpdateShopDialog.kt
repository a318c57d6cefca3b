/*
 * Shows a near-full-screen popup that lists nearby delivery and self-pickup shops for one location
 * and lets the user confirm one of them. The four-argument constructor calls initView, which
 * inflates the layout and wires views and listeners in findView. It then calls getShopData, which
 * fetches shops on a background coroutine and passes the result to showShopList on the main
 * thread. deliveryLastSelect and selfLastSelect hold the chosen row of each list, and a click in
 * one list sets the other to -1. Confirm, change-address and detail taps call the callbacks given
 * to setOnViewClickListener and then dismiss the popup.
 */
package com.renronia.www.dialog

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renronia.www.R
import com.renronia.www.SmartAppliction
import com.renronia.www.adapter.ShopInfoAdapter
import com.renronia.www.base.BuriedPointViewModel
import com.renronia.www.bean.Location
import com.renronia.www.bean.ShopBean
import com.renronia.www.bean.ShopListBean
import com.renronia.www.comment.home_address
import com.renronia.www.comment.home_bring_myaddress_detail_click
import com.renronia.www.comment.home_change_myaddress_click
import com.renronia.www.comment.home_send_bring_click
import com.renronia.www.comment.home_send_myaddress_detail_click
import com.renronia.www.expand.addParam
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.init
import com.renronia.www.expand.toBody
import com.renronia.www.http.ApiFactory
import com.renronia.www.http.ApiService
import com.renronia.www.utils.DisplayUtils
import com.renronia.www.utils.Logger
import com.renronia.www.utils.Utils
import com.renronia.www.widget.ViewUtils
import com.renronia.www.widget.tablayout.TabLayout

import kotlin.comparisons.compareValues

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

import com.renronia.www.expand.setNoDoubleOnItemChildClickListener

class UpdateShopDialog : PopupWindow {

    /**
     * Kept so strings, colors and layout managers can be resolved after construction.
     */
    private val context: Context
    private var emptyView: LinearLayout? = null
    private var shopAddressInfo: LinearLayout? = null
    private var tableLayout: TabLayout? = null
    private var updateAddress: ConstraintLayout? = null
    private var addressType: TextView? = null
    private var mAddress: TextView? = null
    private var config: TextView? = null
    private var recycleView: RecyclerView? = null
    private var recycleViewSelf: RecyclerView? = null
    /**
     * Two separate adapter instances let each list draw its own selected row; both are first
     * created in findView.
     */
    private val adapter: ShopInfoAdapter by lazy {
        ShopInfoAdapter()
    }
    private val selfadapter: ShopInfoAdapter by lazy {
        ShopInfoAdapter()
    }
    private var pickList: List<ShopBean>? = null
    private var selfList: List<ShopBean>? = null
    /**
     * Starts at 0, so the first delivery row is preselected; -1 means the delivery list has no
     * selection.
     */
    private var deliveryLastSelect: Int = 0
    private var selfLastSelect: Int = 0
    private var addressInfo: Location? = null
    private var shopInfo: ShopBean? = null
    /**
     * 0 is the delivery tab and 1 is the self-pickup tab; confirm and change-address pass this
     * value to their callbacks.
     */
    private var tabType = 0
    private var configClickListener: ((shopInfo: ShopBean?, type: Int) -> Unit)? = null
    private var changeClickListener: ((type: Int) -> Unit)? = null
    private var getDetailListener: ((shopInfo: ShopBean) -> Unit)? = null
    private var pointViewModel: BuriedPointViewModel? = null
    /**
     * Only assigns context; the layout, views and data loading are set up in the four-argument
     * constructor through initView.
     */
    constructor(context: Context) : super(context){
        this.context = context
    }

    constructor(
        context: Context,
        addressInfo: Location?,
        shopInfo: ShopBean?,
        type: Int?
    ) : this(context) {
        this.addressInfo = addressInfo
        this.shopInfo = shopInfo
        // A null type opens on the delivery tab.
        this.tabType = type ?: 0
        // Runs after the fields are assigned because findView reads addressInfo for the header and
        // getShopData reads its coordinates.
        initView(context)
    }

    private fun initView(context: Context) {
        pointViewModel =
            (Utils.app as SmartAppliction).appViewModelProvider.get(BuriedPointViewModel::class.java)
        // Starts a dwell timer keyed by this class, which dismiss closes through getLingeringTick.
        pointViewModel?.setResumeTick(this.javaClass.kotlin)
        this.contentView = LayoutInflater.from(context).inflate(R.layout.dialog_update_shop, null, false)
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        val metrics = context.resources.displayMetrics
        val height = metrics.heightPixels
        // Leaves 44dp of screen uncovered; for example, a 2340px-tall screen at density 3 gives
        // 2340 - 132 = 2208px.
        this.height = height - DisplayUtils.dp2px(44f)
        // A background drawable, together with isOutsideTouchable, lets a tap outside the popup
        // dismiss it.
        this.setBackgroundDrawable(ColorDrawable())
        this.isFocusable = true
        this.isOutsideTouchable = true
        findView()
        getShopData()
    }

    /**
     * Every close path ends here, so the dwell time is recorded with the home_address tag before
     * the window goes away.
     */
    override fun dismiss() {
        pointViewModel?.getLingeringTick(this.javaClass.kotlin, home_address)
        super.dismiss()
    }

    private fun findView() {
        recycleView = contentView.findViewById(R.id.recycle_view)
        recycleViewSelf = contentView.findViewById(R.id.recycle_view_self)
        emptyView = contentView.findViewById(R.id.empty_view)
        tableLayout = contentView.findViewById(R.id.table_layout)
        updateAddress = contentView.findViewById(R.id.address_info)
        addressType = contentView.findViewById(R.id.address_type)
        mAddress = contentView.findViewById(R.id.my_address)
        shopAddressInfo = contentView.findViewById<LinearLayout>(R.id.shop_address_info)
        config = contentView.findViewById(R.id.config)

        recycleView?.init(LinearLayoutManager(context), adapter)
        recycleViewSelf?.init(LinearLayoutManager(context), selfadapter)

        // Made visible first, so the branches below only hide it for label 0 or an unknown label;
        // with no addressInfo it keeps the layout's default text.
        addressType?.visibility = View.VISIBLE
        addressInfo?.let {
            mAddress?.text = it.title
            // Label -1 is shown as the current location, 1 as home, 2 as company and 3 as school,
            // each with its own text color and background.
            when (it.addressLabel) {
                -1 -> {
                    addressType?.text = context.getString(R.string.text_current_location)
                    addressType?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_333333
                        )
                    )
                    addressType?.setBackgroundResource(
                        R.drawable.bg_31cf6e_2dp
                    )
                }
                0 -> {
                    addressType?.visibility = View.GONE
                }
                1 -> {
                    addressType?.text = context.getString(R.string.text_home)
                    addressType?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_31CF6E
                        )
                    )
                    addressType?.setBackgroundResource(
                        R.drawable.bg_e7fcf0_2dp
                    )
                }
                2 -> {
                    addressType?.text = context.getString(R.string.text_company)
                    addressType?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_FFA938
                        )
                    )
                    addressType?.setBackgroundResource(
                        R.drawable.bg_fff6e2_2dp
                    )
                }
                3 -> {
                    addressType?.text = context.getString(R.string.text_school)
                    addressType?.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_26AFF6
                        )
                    )
                    addressType?.setBackgroundResource(
                        R.drawable.bg_e4fdff_2dp
                    )
                }
                else -> {
                    addressType?.visibility = View.GONE
                }
            }
        }

        tableLayout?.apply {
            addTab(newTab().setText(context.getString(R.string.text_delivery)))
            addTab(newTab().setText(context.getString(R.string.text_pick_up_store)))
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Logged only when the user switches from delivery to self-pickup, which is
                    // why the check comes before tabType is overwritten.
                    if (tabType == 0 && tab?.position == 1) {
                        pointViewModel?.clickEvent(
                            home_send_bring_click.first,
                            home_send_bring_click.second,
                            home_send_bring_click.first
                        )
                    }
                    tabType = tab?.position ?: 0
                    if (tab?.position == 0) {
                        // The confirm button is enabled only if the newly shown list has a
                        // selection, so a list cleared to -1 by a click in the other tab disables
                        // it.
                        config?.isEnabled = deliveryLastSelect != -1
                        recycleView?.visibility = View.VISIBLE
                        recycleViewSelf?.visibility = View.GONE
                    } else {
                        recycleView?.visibility = View.GONE
                        recycleViewSelf?.visibility = View.VISIBLE
                        config?.isEnabled = selfLastSelect != -1
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

            })
        }

        // Picking a delivery shop clears the self-pickup selection, so at most one shop across
        // both tabs is marked when confirm reads the current tab's index.
        adapter.setOnItemClickListener { _, _, position ->
            deliveryLastSelect = position
            adapter.setSelect(deliveryLastSelect)
            selfLastSelect = -1
            selfadapter.setSelect(selfLastSelect)
            config?.isEnabled = true
        }
        selfadapter.setOnItemClickListener { _, _, position ->
            selfLastSelect = position
            selfadapter.setSelect(selfLastSelect)
            deliveryLastSelect = -1
            adapter.setSelect(deliveryLastSelect)
            config?.isEnabled = true
        }

        adapter.addChildClickViewIds(R.id.item_detail)
        // A detail tap hands that row's shop to the caller, logs the event and closes the popup,
        // with repeated taps filtered by the no-double listener.
        adapter.setNoDoubleOnItemChildClickListener { adapter, view, position ->
            getDetailListener?.invoke(adapter.getItem(position) as ShopBean)
            pointViewModel?.clickEvent(
                home_send_myaddress_detail_click.first,
                home_send_myaddress_detail_click.second,
                home_send_myaddress_detail_click.first
            )
            dismiss()
        }

        selfadapter.addChildClickViewIds(R.id.item_detail)
        selfadapter.setNoDoubleOnItemChildClickListener { adapter, view, position ->
            getDetailListener?.invoke(adapter.getItem(position) as ShopBean)
            pointViewModel?.clickEvent(
                home_bring_myaddress_detail_click.first,
                home_bring_myaddress_detail_click.second,
                home_bring_myaddress_detail_click.first
            )
            dismiss()
        }

        config?.clickNoNouble {
            // The chosen index is read from the current tab's list. If the self-pickup index is
            // out of range, shopInfo keeps the shop passed to the constructor, and that shop is
            // what the callback receives.
            if (tabType == 0) {
                pickList?.let {
                    if (deliveryLastSelect < it.size) {
                        shopInfo = it[deliveryLastSelect]
                    }
                }
            } else {
                selfList?.let {
                    if (selfLastSelect in 0 until it.size) {
                        shopInfo = it[selfLastSelect]
                    }
                }
            }
            configClickListener?.invoke(shopInfo, tabType)
            dismiss()
        }

        // Hands the current tab to the caller so the address can be changed for that mode.
        updateAddress?.clickNoNouble {
            changeClickListener?.invoke(tabType)
            pointViewModel?.clickEvent(
                home_change_myaddress_click.first,
                home_change_myaddress_click.second,
                home_change_myaddress_click.first
            )
            dismiss()
        }
    }

    /**
     * The coordinates are read before the coroutine starts and are null when no addressInfo was
     * given. The request runs in GlobalScope, so it is not tied to the popup's lifetime, and any
     * exception is only logged, which leaves the inflated views unchanged.
     */
    fun getShopData() {
        val longitude: String? = addressInfo?.lng
        val latitude: String? = addressInfo?.lat
        GlobalScope.launch {
            try {
                val json = JSONObject()
                    .addParam("longitude", longitude)
                    .addParam("latitude", latitude)

                // showShopList runs only when the response carries non-null data, and it is
                // switched to the main thread because it touches views.
                ApiFactory.create(ApiService::class.java)
                    .getNearShopList(json.toBody())
                    .data?.let { result: ShopListBean ->
                        GlobalScope.launch(Dispatchers.Main) {
                            showShopList(result)
                        }
                    }

            } catch (e: Exception) {
                Logger.d(" 获取门店信息失败")
            }
        }
    }

    /**
     * Fills both lists from the response and decides which tab and selection to show. It replaces
     * the adapter contents on each call and adds a header to each adapter that gets one.
     */
    fun showShopList(shopList: ShopListBean?) {
        // The empty view is shown only when neither delivery nor self-pickup shops came back.
        if (shopList?.ziti.orEmpty().isEmpty() && shopList?.peisong.orEmpty().isEmpty()) {
            emptyView?.visibility = View.VISIBLE
            shopAddressInfo?.visibility = View.GONE
            config?.text = context.getString(R.string.text_shut)
        } else {
            emptyView?.visibility = View.GONE
            shopAddressInfo?.visibility = View.VISIBLE
            config?.text = context.getString(R.string.text_config)
            pickList = shopList?.peisong
            selfList = shopList?.ziti
            //上次选择的门店排在最前
            pickList = pickList?.sortedWith { a, b -> compareValues(b.id == shopInfo?.id, a.id == shopInfo?.id) }
            selfList =
                selfList?.sortedWith { a, b -> compareValues(b.id == shopInfo?.id, a.id == shopInfo?.id) }

            //没有配送门店时只显示自提
            if (pickList.isNullOrEmpty()) {
                // With no delivery shops, the popup switches to self-pickup mode and hides the
                // tabs, so confirm reads from selfList.
                tabType = 1
                tableLayout?.visibility = View.GONE
                recycleView?.visibility = View.GONE
                recycleViewSelf?.visibility = View.VISIBLE
                selfadapter.setList(selfList)
                val format = context.getString(R.string.near_shop_self_count)
                // The size goes into the string's format placeholder; a list of 3 shops gives a
                // header built from that format with 3.
                val title = format.format(selfList?.size)
                selfadapter.addHeaderView(ViewUtils.getHeaderView(context, recycleView!!, title))
                // selfLastSelect is still its initial 0 here unless a self-pickup row was clicked,
                // so the first row, the previously chosen shop after sorting, is marked.
                selfadapter.setSelect(selfLastSelect)
                config?.isEnabled = true
            } else {
                tableLayout?.visibility = View.VISIBLE
                recycleView?.visibility = View.VISIBLE
                recycleViewSelf?.visibility = View.GONE
                adapter.setList(pickList)
                selfadapter.setList(selfList)
                var format = context.getString(R.string.near_shop_count)
                var title = format.format(pickList?.size)
                adapter.addHeaderView(ViewUtils.getHeaderView(context, recycleView!!, title))
                format = context.getString(R.string.near_shop_self)
                title = format.format(selfList?.size)
                selfadapter.addHeaderView(ViewUtils.getHeaderView(context, recycleView!!, title))

                // Selects the tab the popup was opened with so the listener updates visibility and
                // the enabled state for it.
                tableLayout?.getTabAt(tabType)?.select()
                // When opened on self-pickup, the first self row is preselected and the delivery
                // selection is cleared. Otherwise the delivery list keeps its index, 0 unless
                // changed, and self-pickup starts cleared.
                if (tabType == 1) {
                    selfLastSelect = 0
                    selfadapter.setSelect(selfLastSelect)
                    config?.isEnabled = true
                    deliveryLastSelect = -1
                } else {
                    selfLastSelect = -1
                    adapter.setSelect(deliveryLastSelect)
                }
            }
        }
    }

    /**
     * If no callbacks are set, the invoke calls on the null listeners do nothing, but the taps
     * still dismiss the popup.
     */
    fun setOnViewClickListener(
        config: (bean: ShopBean?, type: Int) -> Unit,
        change: (type: Int) -> Unit,
        getDetail: (bean: ShopBean) -> Unit
    ) {
        configClickListener = config
        changeClickListener = change
        getDetailListener = getDetail
    }
}
