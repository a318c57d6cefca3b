/*
 * Drives the order confirmation screen: the user chooses delivery or in-store pickup, an address
 * or shop, a coupon, a remark and an arrival time, and the screen decides which payment options
 * are allowed. Results from the sub-screens arrive as navigation results in lazyLoadData and are
 * posted into ConfirmOrderViewModel LiveData. The observers registered in createObserver update
 * the views and call ShopBeanDataUpdate, which queries coupons, refreshes the settlement and
 * resets the arrival time. eventViewModel shares the last address or shop, and a mode type (0
 * delivery, 1 pickup), with other screens. Most handlers dereference isPickUpSelf with `!!`, so
 * initView must set it first.
 */
package com.renronia.www.ui.confirmOrder

import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.renronia.www.BR
import com.renronia.www.R
import com.renronia.www.adapter.OrderHorizontalAdapter
import com.renronia.www.base.BaseFragment
import com.renronia.www.base.RequestViewModel
import com.renronia.www.base.TabIndex
import com.renronia.www.bean.AddressLabelEnum
import com.renronia.www.bean.CouponUsedRespModel
import com.renronia.www.bean.GoodsBean
import com.renronia.www.bean.Location
import com.renronia.www.bean.LocationShopBean
import com.renronia.www.bean.MyAddressBean
import com.renronia.www.bean.OrderCouponModel
import com.renronia.www.bean.ShopBean
import com.renronia.www.comment.confirmorder_address
import com.renronia.www.comment.confirmorder_again_choose
import com.renronia.www.comment.confirmorder_balancepay
import com.renronia.www.comment.confirmorder_changeshop_click
import com.renronia.www.comment.confirmorder_click
import com.renronia.www.comment.confirmorder_continue_pay
import com.renronia.www.comment.confirmorder_coupon
import com.renronia.www.comment.confirmorder_distribution
import com.renronia.www.comment.confirmorder_selfraising
import com.renronia.www.comment.confirmorder_select_goods
import com.renronia.www.comment.confirmorder_stop
import com.renronia.www.comment.confirmorder_wechatpay
import com.renronia.www.databinding.FragmentConfirmOrderBinding
import com.renronia.www.dialog.SoldOutGoodsDialog
import com.renronia.www.expand.clickNoNouble
import com.renronia.www.expand.getNavigationResult
import com.renronia.www.expand.init
import com.renronia.www.expand.showToast
import com.renronia.www.ui.cart.CartViewModel
import com.renronia.www.ui.coupon.SelectCouponFragment
import com.renronia.www.ui.remark.RemarkFragment
import com.renronia.www.utils.CacheUtil
import com.renronia.www.utils.Logger
import com.renronia.www.utils.TextFormatUtils
import kotlinx.android.synthetic.main.fragment_confirm_order.*

class ConfirmOrderFragment :BaseFragment<ConfirmOrderViewModel, FragmentConfirmOrderBinding>() {

  override fun layoutId():Int = R.layout.fragment_confirm_order

  // Built by OrderThumbAdapterProvider on first access; it backs the horizontal thumbnail list set
  // up in initView.
  internal val orderThumbAdapter:OrderHorizontalAdapter by lazy { OrderThumbAdapterProvider() }
  // Created on first use through RequestModelProvider; nothing in this class reads it.
  internal val requestModel:RequestViewModel by lazy { RequestModelProvider() }

  // Holds the dialog from the latest soldOutDialog call that got past the isInstanced check; each
  // such call replaces it.
  private var soldOutDialog: SoldOutGoodsDialog? = null

  // Not assigned anywhere in this class.
  internal var orderNo:String? = null
  // Saves this view model into eventViewModel.recordConfirmOrderViewModel, so the next initView
  // can restore the address, shop and remark when they still match the shared selection.
  override fun onStop() {
    super.onStop()
    pointViewModel.getLingeringTick(this::class, confirmorder_stop)
    eventViewModel.recordConfirmOrderViewModel.postValue(this.mViewModel)
  }

  // Sets the resume tick; onStop reports confirmorder_stop through getLingeringTick.
  override fun onResume() {
    super.onResume()
    pointViewModel.setResumeTick(this::class)
  }

  // Logs the screen click, binds the view model, then subscribes to the result of each sub-screen.
  // Every observer uses viewLifecycleOwner, so results reach only a live view.
  override fun lazyLoadData() {

    pointViewModel.clickEvent(
      confirmorder_click.first,
      confirmorder_click.second,
      confirmorder_click.first
    )
    // The view model must be bound before canPayUpdate and the result observers touch the binding.
    mDatabind.viewModel = mViewModel
    // With canPay true, canPayUpdate only sets the binding flag; it leaves the arrival-time views
    // as they are.
    canPayUpdate(true)
    // result is reassigned for each key. Each observe call registers on its own LiveData first, so
    // the earlier subscriptions stay active.
    var result = getNavigationResult(RemarkFragment.SELECTED_COMMON)
    result?.observe(viewLifecycleOwner, Observer {
      // Results that are not Strings are ignored.
      if (it is String) {
        mViewModel.remarkHistory.set(it)
      }
    })
    result = getNavigationResult("AddressManageFragmentshopInfo")
    result?.observe(viewLifecycleOwner, Observer {

      // The result must be a ShopBean; any other type throws ClassCastException at the cast.
      mViewModel.selectedShopInfoBean.postValue(it as ShopBean)

      // Caches the shop so the stored shop follows the selection.
      CacheUtil.setShopinfo(it)
    })

    result = getNavigationResult("RESPONSE_ADDRESS")
    result?.observe(viewLifecycleOwner, Observer {
      // The selectedMyAddressBean observer then fills the address card and, in delivery mode,
      // publishes the address to eventViewModel.
      mViewModel.selectedMyAddressBean.postValue(it as MyAddressBean)
    })

    result = getNavigationResult(SelectCouponFragment.RESPONSE)
    result?.observe(viewLifecycleOwner, Observer {
      // A non-null result is the applied coupon. A null result means the coupon screen returned
      // without one.
      if (it != null) {
        mViewModel.fromSelectCoupon.postValue(it as CouponUsedRespModel)
      } else {
        // Falls back to the bound item's gqCouponDiscountAmount. It is shown only when above zero,
        // e.g. 5 shows the coupon price and 0 leaves the alert text.
        val payAmount = mDatabind.item?.gqCouponDiscountAmount
        payAmount?.run {
          if (this.toDouble() > 0) {
            setCouponPrice(this.toString())
          }
        }
      }
    })

    // Pickup shop chosen on the address/shop selection screen.
    result = getNavigationResult("SelectAddressFragment")
    result?.observe(viewLifecycleOwner, Observer {

      // Both the shop and its LocationShopBean wrapper are posted, so toSelectSelfShop can reopen
      // the picker with the same location.
      val item = (it as LocationShopBean).apply {
        mViewModel.selectedSelfShopInfoBean.postValue(this.shopBean)
        mViewModel.pickUpLocationShopBean.postValue(this)
      }
      // The shop is cached only when the result carries one.
      item.shopBean?.run {
        CacheUtil.setShopinfo(this)
      }
    })

    // Which card is visible tells which mode opened the picker: the address card in delivery, the
    // shop card in pickup.
    result = getNavigationResult("SPECIAL_SHOP_RESPONSE")
    result?.observe(viewLifecycleOwner, Observer {
      val item = it as LocationShopBean

      // clickDelivery shows cl_select_address, so this branch is the delivery mode.
      if (cl_select_address.visibility == View.VISIBLE) {

        // With no current bean, a new one with an empty Location is made. Otherwise the existing
        // bean keeps its location and only its shop and search text are overwritten.
        val data = if (mViewModel.specialLocationShopBean.value == null) {
          LocationShopBean(
            Location(),
            item.shopBean
          )
        } else mViewModel.specialLocationShopBean.value?.apply {
          this.shopBean = item.shopBean
          this.searchString = item.searchString
        }

        // Triggers the specialLocationShopBean observer, which reruns ShopBeanDataUpdate for the
        // new shop.
        mViewModel.specialLocationShopBean.postValue(data)

      } else if (cl_select_shop.visibility == View.VISIBLE) {

        // Updates the existing pickup bean in place, replacing its shop and location only when the
        // result has them.
        mViewModel.pickUpLocationShopBean.value?.run {
          this.searchString = item.searchString
          item.shopBean?.let { this.shopBean = it }
          item.location?.let { this.location = it }
        }

        // The selectedSelfShopInfoBean observer refreshes the shop card, the settlement and the
        // arrival time.
        mViewModel.selectedSelfShopInfoBean.postValue(item.shopBean)
        item.shopBean?.run {
          CacheUtil.setShopinfo(this)
        }
        // Posts the result object itself, so it replaces the bean that was just updated.
        mViewModel.pickUpLocationShopBean.postValue(item)
      }
    })
  }

  // The order matters. canBeAliPay first sets which controls are enabled; canBeSelfPay then picks
  // the selection, and switchPayMethod(true) checks iv_alipay_select.isEnabled. Examples with
  // balance 10: amount 0 selects self pay with alipay greyed; amount 50 disables self pay and
  // selects alipay; amount 5 keeps both enabled and selects self pay.
  internal fun checkPayPermissions(amount:Double){
    canBeAliPay(amount)
    canBeSelfPay(amount)
  }


  // For zero or negative amounts the alipay controls are disabled and greyed and self pay is
  // selected. Otherwise all alipay controls are enabled and the selection is left to canBeSelfPay.
  private fun canBeAliPay(payAmount:Double){
    if (payAmount <= 0){
      //支付宝 不能用
      iv_self_pay_select.isEnabled = true
      iv_alipay_select.isEnabled = false
      iv_const_alipay.isEnabled = false
      tv_alipay.setTextColor(ContextCompat.getColor(mActivity,R.color.color_999999))
      switchPayMethod(false)
    }else{
      tv_alipay.setTextColor(ContextCompat.getColor(mActivity,R.color.color_333333))
      iv_self_pay_select.isEnabled = true
      iv_const_alipay.isEnabled = true
      iv_alipay_select.isEnabled = true
    }
  }

  // mOrderSettlementModel must already be set, or the `!!` throws.
  private fun canBeSelfPay(payAmount:Double){
    val value = mViewModel.mOrderSettlementModel.value!!
    // An amount equal to the balance still counts as payable: 10 against 10 selects self pay.
    if (payAmount > value.accountAmount){
      //自己支付 不能用
      iv_self_pay_select.isEnabled = false
      switchPayMethod(true)
    }else{
      iv_self_pay_select.isEnabled = true
      switchPayMethod(false)
    }
  }

  // Connects the view model LiveData to the views. Several observers post into other LiveData, so
  // one change can run through several of them.
  override fun createObserver() {
    /**
     *
     * 监听地址删除
     */
    mViewModel.deleteAddressList.observe(viewLifecycleOwner, Observer<ConfirmOrderViewModel.HistoryAddressOBJ<MyAddressBean>> {
      // Without a selected address, deletions need no handling.
      if (mViewModel.selectedMyAddressBean.value == null)return@Observer
      // When the deleted list holds the selected address's id, the address, the special shop, the
      // delivery shop and the shared eventViewModel.mAddrss are all cleared, so no screen keeps
      // the deleted entry.
      mViewModel.deleteAddressList.value?.historyList?.filter {
        it?.id == mViewModel.selectedMyAddressBean.value!!.id
      }?.run {
        if (isNotEmpty()){
          mViewModel.selectedMyAddressBean.postValue(null)
          mViewModel.specialLocationShopBean.postValue(null)
          mViewModel.selectedShopInfoBean.postValue(null)
          eventViewModel.mAddrss.postValue(null)
        }
      }
    })
    // With a shop, the change-shop row is shown and ShopBeanDataUpdate records the shop. With
    // null, the row is hidden and ShopBeanDataUpdate runs in delivery mode without recording,
    // falling back to defaultShopBean.
    mViewModel.specialLocationShopBean.observe(viewLifecycleOwner,Observer {
      it?.shopBean?.run {
        mDatabind.vgSelectShop.visibility = View.VISIBLE
        ShopBeanDataUpdate(this)
        tv_select_shop.text = shopName
        tv_const_send_out.visibility = View.VISIBLE
        tv_select_shop.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_333333))
      }
      if (it == null){
        mDatabind.vgSelectShop.visibility = View.GONE

        ShopBeanDataUpdate(null,false,false)
        tv_select_shop.text = null
        tv_const_send_out.visibility = View.INVISIBLE
      }
    })

    // clickPickUp or clickDelivery rebuilds the layout for the mode. The binding's isSelfPay then
    // mirrors the mode.
    mViewModel.isPickUpSelf.observe(viewLifecycleOwner,Observer {
      if (it) clickPickUp() else clickDelivery()
      mDatabind.isSelfPay = mViewModel.isPickUpSelf.value!!
      mDatabind.notifyPropertyChanged(BR.isSelfPay)
    })

    // payKey carries the coupon model posted by orderCouponUpdate. notifyWithCheckAddress applies
    // it only once an address or shop is chosen.
    mViewModel.payKey.observe(viewLifecycleOwner, Observer {
      notifyWithCheckAddress(mViewModel.isPickUpSelf.value!!,it)
    })

    //选择优惠券等
    mViewModel.fromSelectCoupon.observe(viewLifecycleOwner, Observer{
      // usedCoupon is bound even when null, which resets the coupon display.
      mDatabind.usedCoupon = it
      mDatabind.notifyPropertyChanged(BR.usedCoupon)

      it?.run {
        this.payAmount?.run {
          checkPayPermissions(this)
        }
        // discountCount must be non-null whenever a coupon model is present. A zero or negative
        // value means no discount, so the coupon line falls back to the counts from payKey. A
        // positive value shows the discount.
        if (discountCount!!.toDouble() <= 0.0){
          if (mViewModel.payKey.value != null){
            notifyWithCheckAddress(mViewModel.isPickUpSelf.value!!,mViewModel.payKey.value!!)
          }
        }else{
          setCouponPrice(this.discountCount!!)
        }
        // The freight shown comes from the coupon response.
        tv_freight.text = getString(R.string.text_rmb_format).format(this.distributionFee)
      }
      val payAmount = it?.payAmount

      // The coupon's payAmount is used when present. Otherwise the settlement gives selfPayAmount
      // in pickup or payAmount in delivery. E.g. no coupon, pickup, selfPayAmount 12.5 gives
      // checkPayPermissions(12.5).
      val amount = if (it != null && payAmount != null) payAmount else {
        if(mViewModel.isPickUpSelf.value!!){
          mViewModel.mOrderSettlementModel.value?.selfPayAmount
        }else{
          mViewModel.mOrderSettlementModel.value?.payAmount
        }
      }
      amount?.run {
        checkPayPermissions(this)
      }
    })




    //支付金额改变
    mViewModel.mOrderSettlementModel.observe(viewLifecycleOwner, OrderSettlementObserver(this))
    //选择送货地址的改变监听
    mViewModel.selectedMyAddressBean.observe(viewLifecycleOwner, Observer {
      // A non-null address fills the card. Only while the delivery card is visible is it published
      // to eventViewModel with type 0, and the tip hidden.
      it?.let {
        addressViewUpdate(it)

        if (cl_select_address.visibility == View.VISIBLE) {
          eventViewModel.type.postValue(0)
          eventViewModel.mAddrss.postValue(it)

          showTipLogic(shouldShow = false)
        }

      } ?: addressViewUpdate(null)
    })

    //选择门店提货
    mViewModel.selectedSelfShopInfoBean.observe(viewLifecycleOwner, Observer {
      // The change label is shown even when the shop is null.
      mDatabind.tvConstReplace.visibility = View.VISIBLE

      // Runs in pickup mode with recording on, so a non-null shop is added to twoShopBeanRecord.
      ShopBeanDataUpdate(it, true)

      it?.run {
        mDatabind.ivAddrIconShop.visibility = View.VISIBLE
        mDatabind.ivAddrIconShop.setImageResource(R.mipmap.icon_shop)
        tv_shop_address.text = this.shopName
        tv_distance.visibility = View.VISIBLE

        // Distance text is left empty when the shop has no distance.
        tv_distance.text =
          this.distance?.run { getString(R.string.text_distance_format, this).format() } ?: ""
      }

      // The shop is published to eventViewModel only while the pickup card is visible; type 1
      // marks pickup.
      if (cl_select_shop.visibility == View.VISIBLE) {
        eventViewModel.type.postValue(1)
        eventViewModel.shopinfo.postValue(it)
        showTipLogic(shouldShow = false)
      }
    })

    // Null values are ignored. The delivery shop is mirrored into specialLocationShopBean, whose
    // observer runs ShopBeanDataUpdate.
    mViewModel.selectedShopInfoBean.observe(viewLifecycleOwner, Observer {
      val item = it ?: return@Observer

      tv_select_shop.text = item.shopName
      tv_const_send_out.visibility = View.VISIBLE
      tv_select_shop.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_333333))

      mViewModel.specialLocationShopBean.run {
        if (this.value == null) {
          postValue(
            LocationShopBean(Location(), item)
          )
        } else {
          // The existing bean is changed in place and the same instance reposted, so its observers
          // still fire.
          this.value?.shopBean = item
          postValue(this.value)
        }
      }
    })

  }

  // A null or empty goodsList means everything is sold out. The dialog then hides its left button,
  // and the right button returns home like the left one. When some goods remain, the right button
  // only logs the continue-pay event and stays on this screen.
  internal fun showSoldOutDialog(str:String?, goodsList:List<GoodsBean>?){
    soldOutDialog(str, goodsList == null || goodsList.isEmpty(), {
      pointViewModel.clickEvent(confirmorder_again_choose.first,confirmorder_again_choose.second,confirmorder_again_choose.first)
      // The home tab is posted before the pop, so the main screen opens on home.
      eventViewModel.tabState.postValue(TabIndex.HomeTab)
      nav().navigate(R.id.action_confirmOrderFragment_pop_including_mainfragment)
    }){
      if(goodsList == null || goodsList.isEmpty()){
        pointViewModel.clickEvent(confirmorder_again_choose.first,confirmorder_again_choose.second,confirmorder_again_choose.first)
        eventViewModel.tabState.postValue(TabIndex.HomeTab)
        nav().navigate(R.id.action_confirmOrderFragment_pop_including_mainfragment)
      }else{
        pointViewModel.clickEvent(confirmorder_continue_pay.first,confirmorder_continue_pay.second,confirmorder_continue_pay.first)
      }
    }
  }

  // Shows the discount and hides the alert text; notifyOrderCouponModel does the opposite.
  private fun setCouponPrice(price:String){
    tv_coupon.text = getString(R.string.text_coupon_format, price).format()
    tv_coupon.visibility = View.VISIBLE
    tv_coupon_alert.visibility = View.GONE
  }

  /**
   * 显示当前门店或地址的快捷提示
   */
  private fun showTipLogic(isSelfV: Boolean? = null, shouldShow:Boolean = true){
    // Clearing first keeps text from the other mode out of the tip.
    clearTipContent()
    val shop = eventViewModel.shopinfo.value
    // A null shop or flag counts as false.
    val bottomLineShop = shop?.bottomLineShop ?: false
    Logger.d("shop--->${eventViewModel.shopinfo.value}")
    Logger.d("bottomLineShop--->${bottomLineShop}")
    val show = if (!shouldShow || bottomLineShop) null else isSelfV

    val visibility = if (show == null) View.GONE else {

      if(show){
        if(eventViewModel.type.value ==1){
          val shopInfo = eventViewModel.shopinfo.value
          if(shopInfo != null) {
            tv_tap_address.text = shopInfo.shopName
            tv_user_info_left.text = shopInfo.distance
            View.VISIBLE
          }else View.GONE
        }else View.GONE
      }else{
        if(eventViewModel.type.value ==0){
          val addressData = eventViewModel.mAddrss.value
          if(addressData != null) {
            tv_tap_address.text = addressData.area + addressData.address
            tv_user_info_left.text = addressData.username
            tv_user_info_right.text = TextFormatUtils.formPhone(addressData.phone)
            View.VISIBLE
          }else View.GONE
        }else View.GONE
      }
    }
    // The fade starts, but visibility is set at once below, so hiding takes effect without waiting
    // for the animation.
    if(visibility == View.VISIBLE)cl_tip.animate().alpha(1f).setDuration(300).setListener(null)
    else cl_tip.animate().alpha(0f).setDuration(300)
    cl_tip.visibility = visibility
  }

  private fun clearTipContent(){
    tv_tap_address.text = ""
    tv_user_info_left.text = ""
    tv_user_info_right.text = ""
  }

  // Central refresh after a shop or mode change. A non-null shop is bound; null falls back to
  // defaultShopBean for the id and leaves the previous binding in place. The binding must be set
  // before refreshCheckOut, which reads mDatabind.shopBean.isFlash. Afterwards coupons are
  // queried, the settlement refreshed, the arrival time reset and, when a shop id exists, fetched
  // again.
  private fun ShopBeanDataUpdate(pShop:ShopBean?, isSelfPickUp: Boolean = false, retirementPrompt:Boolean = true){
    val shop = pShop?.run { mDatabind.shopBean = this;mDatabind.notifyPropertyChanged(BR.shopBean);return@run this } ?: mViewModel.defaultShopBean.value
    /**
     * 坑逻辑，当选中配送/自提时，需要根据不用的情况来判断是否需要进行门店切换预览
     * */

    if (retirementPrompt && pShop != null) {
      // Only a non-null shop is recorded, and only when the prompt flag is on.
      mViewModel.twoShopBeanRecord.add(pShop)
    }

    //优惠券更新
    orderCouponUpdate()

    // goodsList must have been set from the arguments in initView, or the `!!` throws.
    val goodsList = mViewModel.goodsList.value!!

    refreshCheckOut(goodsList, shop?.id, retirementPrompt)//刷新结算接口

    // Resetting the time before fetching clears the tag, so an old time cannot pass
    // checkForSubmit.
    setArriveTime(isSelfPickUp = isSelfPickUp)
    //当选中的shopbean为空，就不获取送达时间
    if(shop != null) shop.id?.run { getArriveTime(this,false, pShop != null) }
  }

  // Queries coupons with deal type 2 for pickup or 1 for delivery. The callback posts the model to
  // payKey and clears the applied coupon, whose observer then resets the coupon display.
  private fun orderCouponUpdate(){
    //查询当前配送方式下的可用优惠券
    mViewModel.queryOrderCoupon(null,if(mViewModel.isPickUpSelf.value!!) 2 else 1){
      mViewModel.payKey.postValue(it)
      mViewModel.fromSelectCoupon.value = null
    }
  }

  /**
   * ConfirmOrder里进行优惠券的监听初始化数据
   * */
  private fun notifyOrderCouponModel(it: OrderCouponModel){
    // Starts from alert mode. When both coupon lists are empty, the coupon row is disabled with
    // grey text. Otherwise the combined count is shown in red, e.g. 2 general plus 1 gq coupons
    // shows 3.
    tv_coupon.visibility = View.GONE

    tv_coupon_alert.visibility = View.VISIBLE
    cl_coupon.isEnabled = true

    if(it.couponInfos.isNullOrEmpty()
      &&
      it.gqCouponInfos.isNullOrEmpty()){
      iv_confirm_order_coupon_arrow_right.visibility = View.GONE
      cl_coupon.isEnabled = false
      val text = getString(R.string.text_no_coupon_list)
      tv_coupon_alert.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_999999))
      tv_coupon_alert.text = text
      return
    }

    // A null or empty list counts as 0.
    val gmCouponSize = it.couponInfos?.run{if (isNotEmpty()) size else 0}?:0

    val gqCouponSize = it.gqCouponInfos?.run{if (isNotEmpty()) size else 0}?:0

    val values = gmCouponSize + gqCouponSize
    val format =
      getString(R.string.text_select_coupon_count_format).format(values)
    tv_coupon_alert.setTextColor(ContextCompat.getColor(requireContext(),R.color.color_ff4751))
    tv_coupon_alert.text = format
    iv_confirm_order_coupon_arrow_right.visibility = View.VISIBLE
  }

  // Fills or clears the address card. Sex 2 shows the lady text and any other value the male text.
  // The label is matched to an AddressLabelEnum index; with no match, no drawable is added.
  fun addressViewUpdate(pBean:MyAddressBean?){
    pBean?.run{
      mDatabind.tvConstReplace1.visibility = View.VISIBLE
      mDatabind.tvAddressName.text = this.username
      mDatabind.tvAddressSexy.text = getString(if(this.sex == 2) R.string.text_lady else R.string.text_male)
      mDatabind.tvAddressPhone.text = TextFormatUtils.formPhone(this.phone)
      mDatabind.llAddressInfo.visibility = View.VISIBLE
      mDatabind.tvShippingAddress.text =
              TextFormatUtils.formatTag(
                area + address,
            addressLabel?.run { AddressLabelEnum.values().firstOrNull { it.index == addressLabel }?.drawable?.run { ContextCompat.getDrawable(requireContext(), this) } })
      mDatabind.llAddressInfo.visibility = View.VISIBLE
    } ?: run {
      mDatabind.tvConstReplace1.visibility = View.GONE
      mDatabind.tvAddressName.text = null
      mDatabind.tvAddressSexy.text = null
      mDatabind.tvAddressPhone.text = null
      mDatabind.llAddressInfo.visibility = View.GONE
      mDatabind.tvShippingAddress.text = getString(R.string.text_shipping_address)
      mDatabind.llAddressInfo.visibility = View.GONE
    }
  }

  // Sends the bound item's goodDetails with type 2 to the goods list screen.
  private fun showGoodsListDetail(){

    pointViewModel.clickEvent(confirmorder_select_goods.first,confirmorder_select_goods.second,confirmorder_select_goods.first)
    nav().navigate(R.id.action_confirmOrderFragment_to_goodsListFragment,
            bundleOf("goodsList" to mDatabind.item?.goodDetails,
            "type" to 2
    ))
  }

  // updateIsPickUpSelf must run before the listeners, since they read isPickUpSelf with `!!`.
  override fun initView(savedInstanceState: Bundle?){

    updateIsPickUpSelf()

    addListener()

    //初始化导航栏
    //初始化通用导航
    toobar_cancle.setImageResource(R.mipmap.back_white)
    toobar_title.text = getString(R.string.text_config_order)
    toobar_title.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_white))
    toobar_cancle.clickNoNouble { nav().navigateUp() }

    // The ORDERSETTLEGOODS argument is cast to the list type without a check.
    arguments?.run {
      get(ORDERSETTLEGOODS)?.run {
        mViewModel.goodsList.value = this as List<CartViewModel.GoodsBeanParam>
      }
    }

    //初始化商品详情
    rv_goods_list.init(LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false),orderThumbAdapter,isScroll = true)

    goods_info.clickNoNouble{showGoodsListDetail()}
    ll_2_goods_detail.clickNoNouble{showGoodsListDetail()}

    orderThumbAdapter.addChildClickViewIds(R.id.iv_thumb)
    orderThumbAdapter.setOnItemChildClickListener { _, _, _ ->
      showGoodsListDetail()
    }

    // Opens the remark screen with the quick notes and the current remark; the chosen remark comes
    // back under SELECTED_COMMON in lazyLoadData.
    cl_remark.clickNoNouble {
      nav().navigate(
        R.id.action_mainfragment_to_remarkFragment,
        bundleOf(RemarkFragment.COMMON_REMARK_LIST to mViewModel.mOrderSettlementModel.value?.quickNotes,
        RemarkFragment.SELECTED_COMMON to mViewModel.remarkHistory.get())
      )
    }

    // Tapping the tip adopts the shared shop (pickup), or the shared shop and address (delivery),
    // then hides the tip.
    cl_tip.clickNoNouble {

      when(mViewModel.isPickUpSelf.value!!){
        true-> mViewModel.selectedSelfShopInfoBean.postValue(eventViewModel.shopinfo.value)
        false->{
          mViewModel.selectedShopInfoBean.postValue(eventViewModel.shopinfo.value)
          mViewModel.selectedMyAddressBean.postValue(eventViewModel.mAddrss.value)
        }
      }

      showTipLogic(shouldShow = false)
    }

    mDatabind.remarkHistory = mViewModel.remarkHistory

    // Restores selections from the previous instance only when the shared selection still equals
    // the stored one, so a shop or address changed elsewhere is not overwritten. The remark is
    // restored whenever it is non-null.
    eventViewModel.recordConfirmOrderViewModel.value?.run {

      if (this.selectedSelfShopInfoBean.value == eventViewModel.shopinfo.value)
        mViewModel.selectedSelfShopInfoBean.value = this.selectedSelfShopInfoBean.value

      if (this.selectedMyAddressBean.value == eventViewModel.mAddrss.value){
        mViewModel.selectedMyAddressBean.value = this.selectedMyAddressBean.value
        mViewModel.specialLocationShopBean.value= this.specialLocationShopBean.value
      }

      this.remarkHistory.get()?.run {
        mViewModel.remarkHistory.set(this)
      }
    }
  }

  // Uses the toolbar as the title bar and applies a dark status bar font.
  override fun initImmersionBar() {
    super.initImmersionBar()

    //设置共同的沉浸式样式
    ImmersionBar.with(this)
            .titleBar(toolbar)
            .statusBarDarkFont(true)
            .init()
  }

  // Type 1 means pickup, 0 or null means delivery; any other value leaves isPickUpSelf unset.
  private fun updateIsPickUpSelf(){
    eventViewModel.type.value?.run {
      when(this){
        1->mViewModel.isPickUpSelf.value = true
        0->mViewModel.isPickUpSelf.value = false
      }
    } ?: run{mViewModel.isPickUpSelf.value = false}
  }

  // The service type is 2 for pickup. For delivery it is 3 when the special shop has isFlash "1",
  // otherwise 1. ArriveTimeHandler handles the result.
  private fun getArriveTime(shopId: String, isShowArriveTimeDialog:Boolean = true, isGetFirstTime:Boolean = false , nowSelectedTime:String? = null){
    Logger.d("getArriveTime ===>$shopId")

    val serviceType:Int = if(mViewModel.isPickUpSelf.value!!){
      2
    }else{
      mViewModel.specialLocationShopBean.value?.shopBean?.run { if(isFlash == "1")3 else 1 } ?: 1
    }

    mViewModel.getArriveTime(shopId,0 , serviceType,ArriveTimeHandler(this, isGetFirstTime,isShowArriveTimeDialog, nowSelectedTime))
  }

  // comefrom is 1 after a successful payment and 2 otherwise; orderSublimt is posted after
  // navigating.
  fun showOrderDetail(orderNo:String?, payedSuccess:Boolean = true){
    Logger.d("跳转订单详情")
    Logger.d("orderNo == $orderNo")
    nav().navigate(R.id.action_confirmOrderFragment_to_orderDetailFragment, bundleOf(
      "orderNo" to orderNo,
      "orderType" to 1,
      "comefrom" to if (payedSuccess) 1 else 2))
    eventViewModel.orderSublimt.postValue(true)
  }

  // fail runs when no address or shop is chosen (checkAddrOrShop shows the toast) or when no
  // arrival time is set. The tag holds the datetime written by setArriveTime, and both null and an
  // empty string fail.
  fun checkForSubmit(fail:(()->Unit)?,success: () -> Unit) {
    if (checkAddrOrShop()){fail?.run{this()};return}
    if ((tv_arrive_time.tag as String?).isNullOrEmpty()){
      showToast("请选择时间")
      fail?.run{this()}
      return
    }
    success()
  }

  // Returns true when the selection for the current mode is missing, meaning submission is
  // blocked.
  private fun checkAddrOrShop():Boolean{
    if (mViewModel.isPickUpSelf.value!!){
      if (mViewModel.selectedSelfShopInfoBean.value == null){
        showToast("请选择收货门店")
        return true
      }
    }else if (mViewModel.selectedMyAddressBean.value == null){
      showToast("请选择收货地址")
      return true
    }
    return false
  }

  companion object {
    //订单结算
    const val ORDERSETTLEGOODS = "orderSettlementGOODS"
  }

  private fun addListener(){
    cl_select_address.clickNoNouble { toSelectAddress() }

    cl_select_shop.clickNoNouble { toSelectSelfShop() }

    // Needs a selection first. The special bean is reused when present, and its location is
    // overwritten with the selected address's coordinates. type is 1 for pickup and 0 for
    // delivery.
    vg_select_shop.clickNoNouble {
      pointViewModel.clickEvent(confirmorder_changeshop_click.first,confirmorder_changeshop_click.second,confirmorder_changeshop_click.first)
      if (checkAddrOrShop())return@clickNoNouble
      mViewModel.run {

        val selectedAddress = selectedMyAddressBean.value

        val shopBean: LocationShopBean = this.specialLocationShopBean.value?.apply {
          this.location = Location(latitude = selectedAddress?.latitude, longitude = selectedAddress?.longitude)
        } ?: LocationShopBean(
          location = Location(latitude = selectedAddress?.latitude, longitude = selectedAddress?.longitude)
        )

        shopBean.type = if (isPickUpSelf.value!!) 1 else 0
        nav().navigate(R.id.action_confirmOrderFragment_to_selectShopFragment,
          bundleOf(
            "SPECIAL_SHOP_REQUEST" to shopBean
          )
        )
      }
    }

    tv_pick_up.clickNoNouble {
      pointViewModel.clickEvent(confirmorder_selfraising.first,confirmorder_selfraising.second,confirmorder_selfraising.first)
      // The isPickUpSelf observer then calls clickPickUp; the delivery button works the same way
      // with clickDelivery.
      mViewModel.isPickUpSelf.postValue(true)
    }


    tv_delivery.clickNoNouble {
      pointViewModel.clickEvent(confirmorder_distribution.first,confirmorder_distribution.second,confirmorder_distribution.first)
      mViewModel.isPickUpSelf.postValue(false)
    }

    // PayNowAction handles the pay button.
    tv_imme_pay.clickNoNouble(PayNowAction(this))

    iv_self_pay_select.clickNoNouble {
      pointViewModel.clickEvent(confirmorder_balancepay.first,confirmorder_balancepay.second,confirmorder_balancepay.first)
      // A manual choice. switchPayMethod(true) falls back to self pay when alipay is disabled.
      switchPayMethod(false)
    }

    iv_alipay_select.clickNoNouble {
      pointViewModel.clickEvent(confirmorder_wechatpay.first,confirmorder_wechatpay.second,confirmorder_wechatpay.first)
      switchPayMethod(true)
    }

    // Without a selection, the matching picker opens. With one, times are fetched for the shop id
    // and the current tag is passed as nowSelectedTime. When no shop id is known, the picker opens
    // instead.
    cl_forwarding_time.clickNoNouble {
      val noShop = if (mViewModel.isPickUpSelf.value!!) mViewModel.selectedSelfShopInfoBean.value == null else mViewModel.selectedMyAddressBean.value == null
      if (noShop) {
        if (mViewModel.isPickUpSelf.value!!) {
          //选择门店
          toSelectSelfShop()
        } else {
          //选择配送地址
          toSelectAddress()
        }
      }else {
        mViewModel.run {
          when(isPickUpSelf.value!!){
            true->selectedSelfShopInfoBean.value?.id
            false->specialLocationShopBean.value?.shopBean?.id
          } ?.run {
            getArriveTime(this,nowSelectedTime = tv_arrive_time.tag as String?)
          } ?: if(isPickUpSelf.value!!) toSelectSelfShop() else toSelectAddress()
        }
      }
    }

    // With a selection, the coupon screen gets the applied coupon and the payKey model.
    // CITYDELIVERY is 1 only for delivery with a bound shop whose isFlash is "1", and DEAL_TYPE is
    // 2 for pickup or 1 for delivery. Without a selection, the matching picker opens.
    cl_coupon.clickNoNouble {
      pointViewModel.clickEvent(confirmorder_coupon.first,confirmorder_coupon.second,confirmorder_coupon.first)
      (when(mViewModel.isPickUpSelf.value!!){
        true->mViewModel.selectedSelfShopInfoBean.value
        false->mViewModel.selectedMyAddressBean.value
      } != null).also {
        if (it){
          //选择优惠券
          nav().navigate(R.id.action_confirmOrderFragment_to_selectCouponFragment, bundleOf(
            SelectCouponFragment.USED_COUPON_MODEL to mViewModel.fromSelectCoupon.value,
            SelectCouponFragment.COUPON_MODEL to mViewModel.payKey.value,
            SelectCouponFragment.CITYDELIVERY to if(mViewModel.isPickUpSelf.value!! || (mDatabind.shopBean == null || mDatabind.shopBean!!.isFlash != "1")) 0 else 1,
            SelectCouponFragment.DEAL_TYPE to if(mViewModel.isPickUpSelf.value!!) 2 else 1
          ))
        }else {
          when(mViewModel.isPickUpSelf.value!!){
            true->toSelectSelfShop()
            false->toSelectAddress()
          }
        }
      }
    }
  }

  // Reuses the pickup bean or makes a new one, and inserts the currently chosen shop so the picker
  // starts from it.
  private fun toSelectSelfShop() {
    val value = mViewModel.pickUpLocationShopBean.value ?: LocationShopBean()
    mViewModel.selectedSelfShopInfoBean.value?.run { value.shopBean = this }
    value.type = if (mViewModel.isPickUpSelf.value!!) 1 else 0

    nav().navigate(R.id.action_confirmOrderFragment_to_selectShopFragment,
      bundleOf(
        "SPECIAL_SHOP_REQUEST" to value
      ))
  }

  // Passes deleteAddressList so deletions on the address screen reach its observer here.
  private fun toSelectAddress(){
    //选择收货地址【贴点--选择收货地址】
    if (mViewModel.isPickUpSelf.value == null)return
    pointViewModel.clickEvent(confirmorder_address.first,confirmorder_address.second,confirmorder_address.first)
    nav().navigate(R.id.action_confirmOrderFragment_to_addressManageFragment,
      bundleOf(
        "canback" to true,
        "viewMode" to mViewModel.deleteAddressList
      ))
  }

  // isFlash is always false for pickup. For delivery it comes from the bound shopBean, so
  // ShopBeanDataUpdate binds it first. The posted settlement drives OrderSettlementObserver.
  fun refreshCheckOut(
    goods: List<CartViewModel.GoodsBeanParam>,
    shopId: String?,
    retirementPrompt:Boolean = true
  ){
    val isFlash = when(mViewModel.isPickUpSelf.value!!){
      true->false//当是自提时，则不需要校验是否为同城急送门店
      false->mDatabind.shopBean?.isFlash == "1"//当是配送时，需要根据查询到的shopbean的isflash字段来判断是否是同城急送
    }
    mViewModel.orderSettlement(shopId,
            if(mViewModel.isPickUpSelf.value!!) "2" else "1",
            "1", goods, retirementPrompt, if(isFlash)1 else 0,
      RefreshCheckOutHandler(this, retirementPrompt)){
              mViewModel.mOrderSettlementModel.postValue(it)
    }
  }
  /** isUpdateDataBinding为false时不做任何更新
    *
    */
  internal fun canPayUpdate(canPay:Boolean, isUpdateDataBinding:Boolean = true){
    if (!isUpdateDataBinding) return
    if (!canPay) {
      iv_arrive_time_arrow_right.visibility = View.GONE
      tv_arrive_time.text =
        getString(if (mViewModel.isPickUpSelf.value!!) R.string.text_stop_self_pick_up else R.string.text_stop_delivery)
    }
    mDatabind.canPay = canPay
    mDatabind.notifyPropertyChanged(BR.canPay)
  }

  // Both time and datetime are required. datetime goes into the tag read by checkForSubmit.
  // Otherwise the text and tag are reset and paying is re-enabled through canPayUpdate(true).
  internal fun setArriveTime(time:String? = null,datetime: String? = null, isSelfPickUp:Boolean = false){
    if (time != null && datetime != null) {
      iv_arrive_time_arrow_right.visibility = View.VISIBLE
      tv_arrive_time.text = if (isSelfPickUp)
        getString(R.string.text_self_pickup_time_format).format(time)
      else
        getString(R.string.text_delivery_time_format).format(time)

      tv_arrive_time.tag = datetime
    } else {
      canPayUpdate(true)
      tv_arrive_time.text =
              getString(if(isSelfPickUp) R.string.text_please_pick_up_time else R.string.text_please_forwarding_time)
      tv_arrive_time.tag = null
    }
  }

  // Shows the pickup layout. The shop is recorded only when the selected shop has an id, and the
  // tip is offered only when no shop is chosen. Type 1 is posted once a shop exists. Without a
  // coupon model, notifyWithCheckAddress only sets placeholder texts when no shop is chosen.
  fun clickPickUp(){
    tv_forwarding_time.text = getString(R.string.text_pick_up_time)
    cl_select_address.visibility = View.GONE
    cl_select_shop.visibility = View.VISIBLE
    cl_param.background = ActivityCompat.getDrawable(mActivity, R.mipmap.bg_confirm_order_pick_up)
    cl_forwarding_time.visibility = View.VISIBLE
    tv_delivery.setTextColor(ActivityCompat.getColor(mActivity, R.color.color_666666))
    tv_pick_up.setTextColor(ActivityCompat.getColor(mActivity, R.color.color_31CF6E))
    ShopBeanDataUpdate(mViewModel.selectedSelfShopInfoBean.value, true, mViewModel.selectedSelfShopInfoBean.value?.id != null)
    //只有在用户未选择门店的情况下，才有可能需要弹出提示门店
    showTipLogic(true,mViewModel.selectedSelfShopInfoBean.value == null)


    if(cl_select_shop.visibility == View.VISIBLE && mViewModel.selectedSelfShopInfoBean.value != null) {
      eventViewModel.type.postValue(1)
    }

    notifyWithCheckAddress(true)
  }

  // The delivery shop comes from specialLocationShopBean when it is set, otherwise from
  // selectedShopInfoBean. The tip is offered only without a special shop, and type 0 is posted
  // once an address exists.
  fun clickDelivery(){
    tv_forwarding_time.text = getString(R.string.forwarding_time)
    cl_select_shop.visibility = View.GONE
    cl_select_address.visibility = View.VISIBLE
    cl_param.background = ActivityCompat.getDrawable(mActivity, R.mipmap.bg_confirm_order_delivery)
    cl_forwarding_time.visibility = View.VISIBLE
    tv_delivery.setTextColor(ActivityCompat.getColor(mActivity, R.color.color_31CF6E))
    tv_pick_up.setTextColor(ActivityCompat.getColor(mActivity, R.color.color_666666))
    val updateShopBean = if (mViewModel.specialLocationShopBean.value != null) {
      mViewModel.specialLocationShopBean.value?.shopBean
    } else {
      mViewModel.selectedShopInfoBean.value
    }
    ShopBeanDataUpdate(updateShopBean, false,updateShopBean != null)
    //只有在用户未选择配送地址的情况下，才有可能需要弹出提示门店
    showTipLogic(false,mViewModel.specialLocationShopBean.value == null)


    if(cl_select_address.visibility == View.VISIBLE && mViewModel.selectedMyAddressBean.value != null) {
      eventViewModel.type.postValue(0)
    }

    notifyWithCheckAddress(false)
  }

  // With no selection for the mode, the arrow is shown and placeholder texts asking for an address
  // or shop go into the time and coupon lines. A coupon model is applied only once a selection
  // exists.
  fun notifyWithCheckAddress(isSelfPickUp:Boolean, it: OrderCouponModel? = null){
    val address = mViewModel.run { if(isSelfPickUp)selectedSelfShopInfoBean else selectedMyAddressBean }.value

    if (address == null){
      iv_confirm_order_coupon_arrow_right.visibility = View.VISIBLE
      //即时送达的时间
      tv_arrive_time.setText(if(isSelfPickUp) R.string.text_select_time_after_shop else  R.string.text_select_time_after_addr)
      //优惠券
      tv_coupon_alert.setText(if(isSelfPickUp) R.string.text_select_coupon_after_shop else R.string.text_select_coupon_after_addr)
    }

    it?.run{
      if (address != null)
        notifyOrderCouponModel(it)
    }
  }

  // Exactly one method ends up selected. Alipay is chosen only when requested and enabled;
  // otherwise self pay is selected.
  fun switchPayMethod(isAlipay:Boolean){
    if (isAlipay && iv_alipay_select.isEnabled){
      iv_self_pay_select.isSelected = false
      iv_alipay_select.isSelected =  true
    }else{
      iv_self_pay_select.isSelected = true
      iv_alipay_select.isSelected =  false
    }
  }

  /**
   * @param showStr 弹窗内容
   * @param allSoldOut 是否全部售罄
   * @param leftListener 重新选择商品
   * @param rightListener 继续支付
   * */
  @Synchronized
  private fun soldOutDialog(showStr:String?,
                            allSoldOut:Boolean,
                            leftListener:(()->Unit)? = null,
                            rightListener:(()->Unit)? = null) {
    // The isInstanced guard, the fragment-tag lookup below and the method lock together keep a
    // second dialog from showing.
    if (SoldOutGoodsDialog.isInstanced) return
    soldOutDialog =
      SoldOutGoodsDialog().apply {
        arguments = bundleOf(
          "SoldOutGoodsDialog_CONTENT" to showStr,
          "SoldOutGoodsDialog_TITLE" to if (allSoldOut) this@ConfirmOrderFragment.getString(R.string.text_all_shop_sold_out) else this@ConfirmOrderFragment.getString(
            R.string.text_shop_goods_sold_out
          ),
          "SoldOutGoodsDialog_isShowLeft" to !allSoldOut
        )
      }
    // Listeners are attached only when a new dialog is actually shown.
    mActivity.supportFragmentManager.findFragmentByTag("SoldOutGoodsDialog")
      .apply {
        if (this == null) {
          soldOutDialog?.show(
            mActivity.supportFragmentManager, "SoldOutGoodsDialog"
          )
          leftListener?.let { soldOutDialog?.setOnCancleListener(it) }
          rightListener?.let { soldOutDialog?.setOnConfigListener(it) }
        }
      }
  }
}
