/*
 * Declares the view fields and bindable variables for the fragment_confirm_order layout, plus the
 * static entry points that create a binding for it. inflate and bind hand the layout id to
 * ViewDataBinding, which builds the concrete subclass. That subclass calls the protected
 * constructor with every view already found, and each view lands in a final field. The seven
 * variables are kept in protected fields whose setters are abstract, so how a value reaches the
 * views is left to the subclass, while the getters here just return the field.
 */
package com.renronia.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renronia.www.R;
import com.renronia.www.bean.CouponUsedRespModel;
import com.renronia.www.bean.OrderSettlementModel;
import com.renronia.www.bean.ShopBean;
import com.renronia.www.ui.confirmOrder.ConfirmOrderViewModel;

public abstract class FragmentConfirmOrderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAlipay;

  @NonNull
  public final ConstraintLayout clAllGoods;

  @NonNull
  public final ConstraintLayout clAllGoodsPrice;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ConstraintLayout clFooter;

  @NonNull
  public final ConstraintLayout clForwardingTime;

  @NonNull
  public final ConstraintLayout clFreight;

  @NonNull
  public final ConstraintLayout clMidCoupon;

  @NonNull
  public final ConstraintLayout clParam;

  @NonNull
  public final ConstraintLayout clPayMode;

  @NonNull
  public final ConstraintLayout clRemark;

  @NonNull
  public final ConstraintLayout clSelectAddress;

  @NonNull
  public final ConstraintLayout clSelectShop;

  @NonNull
  public final ConstraintLayout clSelfPay;

  @NonNull
  public final ConstraintLayout clTip;

  @NonNull
  public final ConstraintLayout clTop2Layout;

  @NonNull
  public final ConstraintLayout flCheckOut;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Guideline glCenter;

  @NonNull
  public final Guideline glHorizontalBottom;

  @NonNull
  public final Guideline glHorizontalTop;

  @NonNull
  public final Guideline glTapBottom;

  @NonNull
  public final Guideline glTapLeft;

  @NonNull
  public final Guideline glTapRight;

  @NonNull
  public final Guideline glTapTop;

  @NonNull
  public final FrameLayout goodsInfo;

  @NonNull
  public final LinearLayout imageView14;

  @NonNull
  public final LinearLayout imageView4;

  @NonNull
  public final ImageView imageview5;

  @NonNull
  public final ImageView ivAddrIconShop;

  @NonNull
  public final ImageView ivAlipaySelect;

  @NonNull
  public final ImageView ivArriveTimeArrowRight;

  @NonNull
  public final ImageView ivConfirmOrderCouponArrowRight;

  @NonNull
  public final ImageView ivConstAlipay;

  @NonNull
  public final ImageView ivConstSelfPay;

  @NonNull
  public final ImageView ivOrderRemarkArrowRight;

  @NonNull
  public final ImageView ivSelfPaySelect;

  @NonNull
  public final ImageView ivWholeCity;

  @NonNull
  public final ImageView ivconstShop;

  @NonNull
  public final FrameLayout ll2GoodsDetail;

  @NonNull
  public final LinearLayout llAddressInfo;

  @NonNull
  public final LinearLayout llDistanceShop;

  @NonNull
  public final LinearLayout llUserInfo;

  @NonNull
  public final LinearLayout llWrapperTool;

  @NonNull
  public final RecyclerView rvGoodsList;

  @NonNull
  public final TextView tvAddressName;

  @NonNull
  public final TextView tvAddressPhone;

  @NonNull
  public final TextView tvAddressSexy;

  @NonNull
  public final TextView tvAlipay;

  @NonNull
  public final TextView tvArriveTime;

  @NonNull
  public final TextView tvCheckoutPrice;

  @NonNull
  public final TextView tvConstReplace;

  @NonNull
  public final TextView tvConstReplace1;

  @NonNull
  public final TextView tvConstSendOut;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponAlert;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvDelivery;

  @NonNull
  public final TextView tvDeviationAmount;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvForwardingTime;

  @NonNull
  public final TextView tvFreight;

  @NonNull
  public final TextView tvFreightTitle;

  @NonNull
  public final TextView tvGoodsAllPrice;

  @NonNull
  public final TextView tvGoodsAllPriceConst;

  @NonNull
  public final TextView tvGoodsCount;

  @NonNull
  public final TextView tvImmePay;

  @NonNull
  public final TextView tvNotReachDelivery;

  @NonNull
  public final TextView tvOrderRemark;

  @NonNull
  public final TextView tvPayMode;

  @NonNull
  public final TextView tvPickUp;

  @NonNull
  public final TextView tvRemarkTitle;

  @NonNull
  public final TextView tvSelectShop;

  @NonNull
  public final TextView tvSelfPay;

  @NonNull
  public final TextView tvSelfPayBalance;

  @NonNull
  public final TextView tvSelfPayUnavial;

  @NonNull
  public final TextView tvShippingAddress;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvTapAddress;

  @NonNull
  public final TextView tvUserInfoLeft;

  @NonNull
  public final TextView tvUserInfoRight;

  @NonNull
  public final LinearLayout vgSelectShop;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Bindable fields start null and are never assigned in this class; only a subclass can write
   * them.
   */
  @Bindable
  protected ShopBean mShopBean;

  @Bindable
  protected ConfirmOrderViewModel mViewModel;

  /**
   * Boxed Boolean, so null is a third state besides true and false; unboxing it without a check
   * throws NullPointerException.
   */
  @Bindable
  protected Boolean mIsSelfPay;

  @Bindable
  protected Boolean mCanPay;

  @Bindable
  protected CouponUsedRespModel mUsedCoupon;

  @Bindable
  protected OrderSettlementModel mItem;

  /**
   * Holds the ObservableField itself rather than its text, so the text can change through the
   * holder without setRemarkHistory being called again.
   */
  @Bindable
  protected ObservableField<String> mRemarkHistory;

  protected FragmentConfirmOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAlipay, ConstraintLayout clAllGoods, ConstraintLayout clAllGoodsPrice,
      ConstraintLayout clCoupon, ConstraintLayout clFooter, ConstraintLayout clForwardingTime,
      ConstraintLayout clFreight, ConstraintLayout clMidCoupon, ConstraintLayout clParam,
      ConstraintLayout clPayMode, ConstraintLayout clRemark, ConstraintLayout clSelectAddress,
      ConstraintLayout clSelectShop, ConstraintLayout clSelfPay, ConstraintLayout clTip,
      ConstraintLayout clTop2Layout, ConstraintLayout flCheckOut, FrameLayout frameLayout,
      Guideline glCenter, Guideline glHorizontalBottom, Guideline glHorizontalTop,
      Guideline glTapBottom, Guideline glTapLeft, Guideline glTapRight, Guideline glTapTop,
      FrameLayout goodsInfo, LinearLayout imageView14, LinearLayout imageView4, ImageView imageview5,
      ImageView ivAddrIconShop, ImageView ivAlipaySelect, ImageView ivArriveTimeArrowRight,
      ImageView ivConfirmOrderCouponArrowRight, ImageView ivConstAlipay, ImageView ivConstSelfPay,
      ImageView ivOrderRemarkArrowRight, ImageView ivSelfPaySelect, ImageView ivWholeCity,
      ImageView ivconstShop, FrameLayout ll2GoodsDetail, LinearLayout llAddressInfo,
      LinearLayout llDistanceShop, LinearLayout llUserInfo, LinearLayout llWrapperTool,
      RecyclerView rvGoodsList, TextView tvAddressName, TextView tvAddressPhone,
      TextView tvAddressSexy, TextView tvAlipay, TextView tvArriveTime, TextView tvCheckoutPrice,
      TextView tvConstReplace, TextView tvConstReplace1, TextView tvConstSendOut, TextView tvCoupon,
      TextView tvCouponAlert, TextView tvCouponTitle, TextView tvDelivery, TextView tvDeviationAmount,
      TextView tvDiscount, TextView tvDistance, TextView tvForwardingTime, TextView tvFreight,
      TextView tvFreightTitle, TextView tvGoodsAllPrice, TextView tvGoodsAllPriceConst,
      TextView tvGoodsCount, TextView tvImmePay, TextView tvNotReachDelivery, TextView tvOrderRemark,
      TextView tvPayMode, TextView tvPickUp, TextView tvRemarkTitle, TextView tvSelectShop,
      TextView tvSelfPay, TextView tvSelfPayBalance, TextView tvSelfPayUnavial,
      TextView tvShippingAddress, TextView tvShopAddress, TextView tvTapAddress,
      TextView tvUserInfoLeft, TextView tvUserInfoRight, LinearLayout vgSelectShop, View view,
      View view2, View view3) {
    // Views arrive already located and cast by the caller; nothing is looked up here. The
    // parameter list and the field list share one order, so adding a view means adding it at the
    // same place in both and in every caller's argument list. _localFieldCount goes to
    // ViewDataBinding and sets how many observable fields the binding can track.
    super(_bindingComponent, _root, _localFieldCount);
    this.clAlipay = clAlipay;
    this.clAllGoods = clAllGoods;
    this.clAllGoodsPrice = clAllGoodsPrice;
    this.clCoupon = clCoupon;
    this.clFooter = clFooter;
    this.clForwardingTime = clForwardingTime;
    this.clFreight = clFreight;
    this.clMidCoupon = clMidCoupon;
    this.clParam = clParam;
    this.clPayMode = clPayMode;
    this.clRemark = clRemark;
    this.clSelectAddress = clSelectAddress;
    this.clSelectShop = clSelectShop;
    this.clSelfPay = clSelfPay;
    this.clTip = clTip;
    this.clTop2Layout = clTop2Layout;
    this.flCheckOut = flCheckOut;
    this.frameLayout = frameLayout;
    this.glCenter = glCenter;
    this.glHorizontalBottom = glHorizontalBottom;
    this.glHorizontalTop = glHorizontalTop;
    this.glTapBottom = glTapBottom;
    this.glTapLeft = glTapLeft;
    this.glTapRight = glTapRight;
    this.glTapTop = glTapTop;
    this.goodsInfo = goodsInfo;
    this.imageView14 = imageView14;
    this.imageView4 = imageView4;
    this.imageview5 = imageview5;
    this.ivAddrIconShop = ivAddrIconShop;
    this.ivAlipaySelect = ivAlipaySelect;
    this.ivArriveTimeArrowRight = ivArriveTimeArrowRight;
    this.ivConfirmOrderCouponArrowRight = ivConfirmOrderCouponArrowRight;
    this.ivConstAlipay = ivConstAlipay;
    this.ivConstSelfPay = ivConstSelfPay;
    this.ivOrderRemarkArrowRight = ivOrderRemarkArrowRight;
    this.ivSelfPaySelect = ivSelfPaySelect;
    this.ivWholeCity = ivWholeCity;
    this.ivconstShop = ivconstShop;
    this.ll2GoodsDetail = ll2GoodsDetail;
    this.llAddressInfo = llAddressInfo;
    this.llDistanceShop = llDistanceShop;
    this.llUserInfo = llUserInfo;
    this.llWrapperTool = llWrapperTool;
    this.rvGoodsList = rvGoodsList;
    this.tvAddressName = tvAddressName;
    this.tvAddressPhone = tvAddressPhone;
    this.tvAddressSexy = tvAddressSexy;
    this.tvAlipay = tvAlipay;
    this.tvArriveTime = tvArriveTime;
    this.tvCheckoutPrice = tvCheckoutPrice;
    this.tvConstReplace = tvConstReplace;
    this.tvConstReplace1 = tvConstReplace1;
    this.tvConstSendOut = tvConstSendOut;
    this.tvCoupon = tvCoupon;
    this.tvCouponAlert = tvCouponAlert;
    this.tvCouponTitle = tvCouponTitle;
    this.tvDelivery = tvDelivery;
    this.tvDeviationAmount = tvDeviationAmount;
    this.tvDiscount = tvDiscount;
    this.tvDistance = tvDistance;
    this.tvForwardingTime = tvForwardingTime;
    this.tvFreight = tvFreight;
    this.tvFreightTitle = tvFreightTitle;
    this.tvGoodsAllPrice = tvGoodsAllPrice;
    this.tvGoodsAllPriceConst = tvGoodsAllPriceConst;
    this.tvGoodsCount = tvGoodsCount;
    this.tvImmePay = tvImmePay;
    this.tvNotReachDelivery = tvNotReachDelivery;
    this.tvOrderRemark = tvOrderRemark;
    this.tvPayMode = tvPayMode;
    this.tvPickUp = tvPickUp;
    this.tvRemarkTitle = tvRemarkTitle;
    this.tvSelectShop = tvSelectShop;
    this.tvSelfPay = tvSelfPay;
    this.tvSelfPayBalance = tvSelfPayBalance;
    this.tvSelfPayUnavial = tvSelfPayUnavial;
    this.tvShippingAddress = tvShippingAddress;
    this.tvShopAddress = tvShopAddress;
    this.tvTapAddress = tvTapAddress;
    this.tvUserInfoLeft = tvUserInfoLeft;
    this.tvUserInfoRight = tvUserInfoRight;
    this.vgSelectShop = vgSelectShop;
    this.view = view;
    this.view2 = view2;
    this.view3 = view3;
  }

  /**
   * Left to the concrete binding, which decides whether the value is kept and which views it
   * updates; null is accepted.
   */
  public abstract void setShopBean(@Nullable ShopBean shopBean);

  /**
   * Returns null until mShopBean is assigned.
   */
  @Nullable
  public ShopBean getShopBean() {
    return mShopBean;
  }

  /**
   * Null is accepted; the subclass decides what happens to the views when the view model is
   * absent.
   */
  public abstract void setViewModel(@Nullable ConfirmOrderViewModel viewModel);

  /**
   * Returns the stored view model or null; it never creates one.
   */
  @Nullable
  public ConfirmOrderViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Takes a Boolean, not boolean, so a caller can pass null to leave the choice unset.
   */
  public abstract void setIsSelfPay(@Nullable Boolean isSelfPay);

  /**
   * Returns the boxed value as stored, so a test such as if (getIsSelfPay()) throws
   * NullPointerException while it is null.
   */
  @Nullable
  public Boolean getIsSelfPay() {
    return mIsSelfPay;
  }

  /**
   * Same contract as setIsSelfPay: null, true and false are all allowed.
   */
  public abstract void setCanPay(@Nullable Boolean canPay);

  /**
   * Same null rule as getIsSelfPay: Boolean.TRUE.equals(getCanPay()) gives false for both null and
   * false without throwing.
   */
  @Nullable
  public Boolean getCanPay() {
    return mCanPay;
  }

  public abstract void setUsedCoupon(@Nullable CouponUsedRespModel usedCoupon);

  /**
   * Returns null when no coupon value has been assigned.
   */
  @Nullable
  public CouponUsedRespModel getUsedCoupon() {
    return mUsedCoupon;
  }

  public abstract void setItem(@Nullable OrderSettlementModel item);

  /**
   * Returns the settlement model as stored, or null before it is assigned.
   */
  @Nullable
  public OrderSettlementModel getItem() {
    return mItem;
  }

  /**
   * Passing null drops the holder as a whole; a holder whose text is null is a different case.
   */
  public abstract void setRemarkHistory(@Nullable ObservableField<String> remarkHistory);

  /**
   * Returns the holder, not the text; its get() gives the remark, which may itself be null.
   */
  @Nullable
  public ObservableField<String> getRemarkHistory() {
    return mRemarkHistory;
  }

  /**
   * Uses the default component from DataBindingUtil. The layout is attached to root only when root
   * is non-null and attachToRoot is true; otherwise root, if given, only supplies layout
   * parameters.
   */
  @NonNull
  public static FragmentConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The explicit component is passed straight through; the non-deprecated overloads reach this one
   * with the default component.
   */
  @Deprecated
  @NonNull
  public static FragmentConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_confirm_order and returns the binding created for
    // it, typed through the explicit type argument.
    return ViewDataBinding.<FragmentConfirmOrderBinding>inflateInternal(inflater, R.layout.fragment_confirm_order, root, attachToRoot, component);
  }

  /**
   * Same as inflate(inflater, null, false): the view gets no parent and no parent layout
   * parameters, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static FragmentConfirmOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConfirmOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false attach match the no-parent overload above.
    return ViewDataBinding.<FragmentConfirmOrderBinding>inflateInternal(inflater, R.layout.fragment_confirm_order, null, false, component);
  }

  /**
   * For a view already inflated from fragment_confirm_order; uses the default component like the
   * inflate overloads.
   */
  @NonNull
  public static FragmentConfirmOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentConfirmOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build. The cast fails with
    // ClassCastException if a binding of another type comes back.
    return (FragmentConfirmOrderBinding)bind(component, view, R.layout.fragment_confirm_order);
  }
}
