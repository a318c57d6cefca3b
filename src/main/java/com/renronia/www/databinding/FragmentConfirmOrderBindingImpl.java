/*
 * Binds the confirm-order screen's views to seven variables: the settlement item, a can-pay flag,
 * the coupon result, an observable remark, the shop, a self-pay flag and the view model. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes and clears those bits under the object lock. It then computes texts, colours,
 * drawables and visibilities only for the groups whose bits are set, and writes them to the views.
 * Coupon-result amounts win over the item's, and the item supplies each amount the coupon result
 * leaves null. Only the remark is observed, so set() calls on its ObservableField trigger a rebind
 * through onFieldChange without any setter call.
 */
package com.renronia.www.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.renronia.www.BR;
import com.renronia.www.R;
import com.renronia.www.adapter.BindingAdapterUtilsKt;
import com.renronia.www.bean.CouponUsedRespModel;
import com.renronia.www.bean.OrderSettlementModel;
import com.renronia.www.bean.ShopBean;
import com.renronia.www.ui.confirmOrder.ConfirmOrderViewModel;
import com.renronia.www.utils.TextFormatUtils;

@SuppressWarnings("unchecked")
public class FragmentConfirmOrderBindingImpl extends FragmentConfirmOrderBinding   {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of views that have no binding expression to their slot in the bindings
     * array, giving slots 18 to 86. Slot 0 is the root, and slots 1 to 17 are the views with
     * expressions, which mapBindings locates through their binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_param, 18);
        sViewsWithIds.put(R.id.tv_delivery, 19);
        sViewsWithIds.put(R.id.tv_pick_up, 20);
        sViewsWithIds.put(R.id.gl_center, 21);
        sViewsWithIds.put(R.id.gl_horizontal_top, 22);
        sViewsWithIds.put(R.id.gl_horizontal_bottom, 23);
        sViewsWithIds.put(R.id.view, 24);
        sViewsWithIds.put(R.id.cl_top_2_layout, 25);
        sViewsWithIds.put(R.id.cl_select_address, 26);
        sViewsWithIds.put(R.id.tv_shipping_address, 27);
        sViewsWithIds.put(R.id.imageView4, 28);
        sViewsWithIds.put(R.id.tv_const_replace1, 29);
        sViewsWithIds.put(R.id.ll_address_info, 30);
        sViewsWithIds.put(R.id.tv_address_name, 31);
        sViewsWithIds.put(R.id.tv_address_sexy, 32);
        sViewsWithIds.put(R.id.tv_address_phone, 33);
        sViewsWithIds.put(R.id.vg_select_shop, 34);
        sViewsWithIds.put(R.id.ivconst_shop, 35);
        sViewsWithIds.put(R.id.tv_select_shop, 36);
        sViewsWithIds.put(R.id.tv_const_send_out, 37);
        sViewsWithIds.put(R.id.imageview5, 38);
        sViewsWithIds.put(R.id.cl_select_shop, 39);
        sViewsWithIds.put(R.id.iv_addr_icon_shop, 40);
        sViewsWithIds.put(R.id.tv_shop_address, 41);
        sViewsWithIds.put(R.id.imageView14, 42);
        sViewsWithIds.put(R.id.tv_const_replace, 43);
        sViewsWithIds.put(R.id.ll_distance_shop, 44);
        sViewsWithIds.put(R.id.tv_distance, 45);
        sViewsWithIds.put(R.id.cl_tip, 46);
        sViewsWithIds.put(R.id.gl_tap_left, 47);
        sViewsWithIds.put(R.id.gl_tap_right, 48);
        sViewsWithIds.put(R.id.gl_tap_top, 49);
        sViewsWithIds.put(R.id.gl_tap_bottom, 50);
        sViewsWithIds.put(R.id.tv_tap_address, 51);
        sViewsWithIds.put(R.id.ll_user_info, 52);
        sViewsWithIds.put(R.id.tv_user_info_left, 53);
        sViewsWithIds.put(R.id.tv_user_info_right, 54);
        sViewsWithIds.put(R.id.cl_pay_mode, 55);
        sViewsWithIds.put(R.id.tv_pay_mode, 56);
        sViewsWithIds.put(R.id.view2, 57);
        sViewsWithIds.put(R.id.cl_self_pay, 58);
        sViewsWithIds.put(R.id.iv_const_self_pay, 59);
        sViewsWithIds.put(R.id.tv_self_pay, 60);
        sViewsWithIds.put(R.id.cl_alipay, 61);
        sViewsWithIds.put(R.id.iv_const_alipay, 62);
        sViewsWithIds.put(R.id.tv_alipay, 63);
        sViewsWithIds.put(R.id.iv_alipay_select, 64);
        sViewsWithIds.put(R.id.cl_all_goods, 65);
        sViewsWithIds.put(R.id.tv_forwarding_time, 66);
        sViewsWithIds.put(R.id.iv_arrive_time_arrow_right, 67);
        sViewsWithIds.put(R.id.view3, 68);
        sViewsWithIds.put(R.id.goods_info, 69);
        sViewsWithIds.put(R.id.rv_goods_list, 70);
        sViewsWithIds.put(R.id.ll_2_goods_detail, 71);
        sViewsWithIds.put(R.id.cl_mid_coupon, 72);
        sViewsWithIds.put(R.id.cl_coupon, 73);
        sViewsWithIds.put(R.id.tv_coupon_title, 74);
        sViewsWithIds.put(R.id.tv_coupon, 75);
        sViewsWithIds.put(R.id.tv_coupon_alert, 76);
        sViewsWithIds.put(R.id.iv_confirm_order_coupon_arrow_right, 77);
        sViewsWithIds.put(R.id.cl_footer, 78);
        sViewsWithIds.put(R.id.cl_all_goods_price, 79);
        sViewsWithIds.put(R.id.tv_goods_all_price_const, 80);
        sViewsWithIds.put(R.id.tv_freight_title, 81);
        sViewsWithIds.put(R.id.cl_remark, 82);
        sViewsWithIds.put(R.id.tv_remark_title, 83);
        sViewsWithIds.put(R.id.iv_order_remark_arrow_right, 84);
        sViewsWithIds.put(R.id.fl_check_out, 85);
        sViewsWithIds.put(R.id.frameLayout, 86);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // bits of the bindings that still have to be evaluated
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentConfirmOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 87 is the array length: one slot for each index up to 86, the highest used by
        // sViewsWithIds, with the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 87, sIncludes, sViewsWithIds));
    }

    @SuppressWarnings("UnsafeResolveOfGeneratedDataBindingClass")
    private FragmentConfirmOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                            Object[] bindings) {
        // The 1 is the number of observable fields this binding can register, and only the remark,
        // at local field id 0, uses it. Each array entry is cast to the view type of the matching
        // superclass field, so the argument order must match the superclass constructor exactly,
        // or a view lands in the wrong field or the cast fails.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[79]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[73]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[78]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[72]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[82]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[85]
                , (android.widget.FrameLayout) bindings[86]
                , (androidx.constraintlayout.widget.Guideline) bindings[21]
                , (androidx.constraintlayout.widget.Guideline) bindings[23]
                , (androidx.constraintlayout.widget.Guideline) bindings[22]
                , (androidx.constraintlayout.widget.Guideline) bindings[50]
                , (androidx.constraintlayout.widget.Guideline) bindings[47]
                , (androidx.constraintlayout.widget.Guideline) bindings[48]
                , (androidx.constraintlayout.widget.Guideline) bindings[49]
                , (android.widget.FrameLayout) bindings[69]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.ImageView) bindings[40]
                , (android.widget.ImageView) bindings[64]
                , (android.widget.ImageView) bindings[67]
                , (android.widget.ImageView) bindings[77]
                , (android.widget.ImageView) bindings[62]
                , (android.widget.ImageView) bindings[59]
                , (android.widget.ImageView) bindings[84]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.FrameLayout) bindings[71]
                , (android.widget.LinearLayout) bindings[30]
                , (android.widget.LinearLayout) bindings[44]
                , (android.widget.LinearLayout) bindings[52]
                , (android.widget.LinearLayout) bindings[14]
                , (androidx.recyclerview.widget.RecyclerView) bindings[70]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[63]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[43]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[37]
                , (android.widget.TextView) bindings[75]
                , (android.widget.TextView) bindings[76]
                , (android.widget.TextView) bindings[74]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[45]
                , (android.widget.TextView) bindings[66]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[81]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[80]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[56]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[83]
                , (android.widget.TextView) bindings[36]
                , (android.widget.TextView) bindings[60]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[41]
                , (android.widget.TextView) bindings[51]
                , (android.widget.TextView) bindings[53]
                , (android.widget.TextView) bindings[54]
                , (android.widget.LinearLayout) bindings[34]
                , (android.view.View) bindings[24]
                , (android.view.View) bindings[57]
                , (android.view.View) bindings[68]
        );
        // These views carry expressions; their tags were needed only so mapBindings could find
        // them, so they are cleared before binding starts.
        this.clForwardingTime.setTag(null);
        this.clFreight.setTag(null);
        this.ivSelfPaySelect.setTag(null);
        this.ivWholeCity.setTag(null);
        this.llWrapperTool.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvArriveTime.setTag(null);
        this.tvCheckoutPrice.setTag(null);
        this.tvDeviationAmount.setTag(null);
        this.tvDiscount.setTag(null);
        this.tvFreight.setTag(null);
        this.tvGoodsAllPrice.setTag(null);
        this.tvGoodsCount.setTag(null);
        this.tvImmePay.setTag(null);
        this.tvNotReachDelivery.setTag(null);
        this.tvOrderRemark.setTag(null);
        this.tvSelfPayBalance.setTag(null);
        this.tvSelfPayUnavial.setTag(null);
        // Tagging the root lets the binding be looked up again from the root view.
        setRootTag(root);
        // Schedules the first pass with every group stale, so all expression views get filled once
        // even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is the invalidate-all bit. Every variable-group mask in executeBindings
            // includes it, so this single bit recomputes all groups. Assigning instead of OR-ing
            // drops any per-variable bits 0x1 to 0x40, which are covered anyway.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set. This includes the time before the first pass, since the
            // field starts with every bit set and the constructor then sets 0x80.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a BR id to its typed setter, and a value of the wrong type throws
        // ClassCastException at the cast. Any other id changes nothing and returns false, so the
        // caller can tell the variable is not part of this layout.
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((com.renronia.www.bean.OrderSettlementModel) variable);
        } else if (BR.canPay == variableId) {
            setCanPay((java.lang.Boolean) variable);
        } else if (BR.usedCoupon == variableId) {
            setUsedCoupon((com.renronia.www.bean.CouponUsedRespModel) variable);
        } else if (BR.remarkHistory == variableId) {
            setRemarkHistory((androidx.databinding.ObservableField<java.lang.String>) variable);
        } else if (BR.shopBean == variableId) {
            setShopBean((com.renronia.www.bean.ShopBean) variable);
        } else if (BR.isSelfPay == variableId) {
            setIsSelfPay((java.lang.Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((com.renronia.www.ui.confirmOrder.ConfirmOrderViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(com.renronia.www.bean.OrderSettlementModel Item) {
        // Pattern shared by all seven setters: store the value, set the variable's own dirty bit
        // (0x2 for the item) under the lock, notify property listeners, then schedule a rebind.
        // The views change only when executeBindings runs, so several setters called in a row
        // collapse into one pass.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void setCanPay(java.lang.Boolean CanPay) {
        this.mCanPay = CanPay;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.canPay);
        super.requestRebind();
    }

    @Override
    public void setUsedCoupon(com.renronia.www.bean.CouponUsedRespModel UsedCoupon) {
        this.mUsedCoupon = UsedCoupon;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.usedCoupon);
        super.requestRebind();
    }

    @Override
    public void setRemarkHistory(androidx.databinding.ObservableField<java.lang.String> RemarkHistory) {
        // The remark is the only observed variable. updateRegistration moves the listener at local
        // field id 0 from the previous ObservableField to this one, which is what lets
        // onFieldChange case 0 react to later set() calls on it.
        updateRegistration(0, RemarkHistory);
        this.mRemarkHistory = RemarkHistory;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.remarkHistory);
        super.requestRebind();
    }

    @Override
    public void setShopBean(com.renronia.www.bean.ShopBean ShopBean) {
        this.mShopBean = ShopBean;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.shopBean);
        super.requestRebind();
    }

    @Override
    public void setIsSelfPay(java.lang.Boolean IsSelfPay) {
        this.mIsSelfPay = IsSelfPay;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.isSelfPay);
        super.requestRebind();
    }

    @Override
    public void setViewModel(com.renronia.www.ui.confirmOrder.ConfirmOrderViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the remark, is ever registered, so any other id returns false and no
        // rebind follows.
        switch (localFieldId) {
            case 0:
                return onChangeRemarkHistory((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeRemarkHistory(androidx.databinding.ObservableField<java.lang.String> RemarkHistory, int fieldId) {
        // ObservableField reports its changes with field id BR._all. Only those changes mark the remark
        // dirty, and returning true requests a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A setter running during this pass then
        // sets bits for the next pass instead of having them wiped afterwards.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so the whole pass works on one consistent set
        // of values even if a setter runs meanwhile.
        OrderSettlementModel item = mItem;
        java.lang.Boolean canPay = mCanPay;
        CouponUsedRespModel usedCoupon = mUsedCoupon;
        ObservableField<java.lang.String> remarkHistory = mRemarkHistory;
        ShopBean shopBean = mShopBean;
        java.lang.Boolean isSelfPay = mIsSelfPay;
        ConfirmOrderViewModel viewModel = mViewModel;

        int selfPaySelectVisibility = 0;
        int selfPayUnavailableVisibility = 0;
        java.lang.String selfPayBalanceText = null;
        java.lang.String goodsCountText = null;
        // The goods count is recomputed when the item, the view model or everything is dirty,
        // because getTotalGoodsCount takes the item as its argument. Without a view model the
        // count formats as 0.
        if ((dirtyFlags & 0xc2L) != 0) {
            // The balance depends only on the item, and a null item counts as balance 0. For
            // example, accountAmount 0 shows tvSelfPayUnavial and hides the select icon, while
            // 12.5 hides the label and shows the icon.
            if ((dirtyFlags & 0x82L) != 0) {
                double itemAccountAmount = 0;
                if (item != null) {
                    itemAccountAmount = item.getAccountAmount();
                }
                boolean itemAccountAmountEq0 = itemAccountAmount == 0;
                boolean itemAccountAmountNe0 = itemAccountAmount != 0;
                selfPayBalanceText = tvSelfPayBalance.getResources().getString(R.string.text_balance_format, itemAccountAmount);
                // Bits from 0x100 upward are set only on this local copy and record which branch a
                // value took. Later blocks test them so they fetch only the fallback values that
                // are actually needed.
                dirtyFlags |= itemAccountAmountEq0 ? 0x2000000L : 0x1000000L;
                if ((dirtyFlags & 0x82L) != 0) {
                    dirtyFlags |= itemAccountAmountNe0 ? 0x80000L : 0x40000L;
                }
                selfPayUnavailableVisibility = itemAccountAmountEq0 ? View.VISIBLE : View.GONE;
                selfPaySelectVisibility = itemAccountAmountNe0 ? View.VISIBLE : View.GONE;
            }
            int viewModelTotalGoodsCount = 0;
            if (viewModel != null) {
                viewModelTotalGoodsCount = viewModel.getTotalGoodsCount(item);
            }
            goodsCountText = tvGoodsCount.getResources().getString(R.string.text_goods_count_format, viewModelTotalGoodsCount);
        }

        boolean canPayValue = false;
        int arriveTimeColor = 0;
        Drawable immePayBackground = null;
        // Can-pay styling. A null Boolean unboxes to false, which picks color_999999 and the
        // banned drawable. The same unboxed flag also sets clickability of the time row and the
        // pay button in the write phase.
        if ((dirtyFlags & 0x84L) != 0) {
            canPayValue = ViewDataBinding.safeUnbox(canPay);
            if (canPayValue) {
                dirtyFlags |= 0x2000L | 0x80000000L;
            } else {
                dirtyFlags |= 0x1000L | 0x40000000L;
            }
            arriveTimeColor = getColorFromResource(tvArriveTime,
                    canPayValue ? R.color.color_31CF6E : R.color.color_999999);
            immePayBackground = canPayValue
                    ? AppCompatResources.getDrawable(tvImmePay.getContext(), R.drawable.btn_imme_pay)
                    : AppCompatResources.getDrawable(tvImmePay.getContext(), R.drawable.btn_imme_pay_banned_click);
        }

        java.lang.Double usedCouponDistributionFee = null;
        java.lang.Double usedCouponDeviationDeliveryAmount = null;
        java.lang.Double usedCouponAllGoodsPrice = null;
        java.lang.Double usedCouponDeviationAmount = null;
        java.lang.Double usedCouponDiscountAmount = null;
        boolean usedCouponDistributionFeeNull = false;
        boolean usedCouponDeviationDeliveryAmountNull = false;
        boolean usedCouponAllGoodsPriceNull = false;
        boolean usedCouponDeviationAmountNull = false;
        boolean usedCouponDiscountAmountNull = false;
        // Coupon amounts are read when the coupon, the item or everything is dirty, since each one
        // may fall back to an item value. A null coupon makes all five amounts null, so the item
        // supplies every one.
        if ((dirtyFlags & 0x8aL) != 0) {
            if (usedCoupon != null) {
                usedCouponDistributionFee = usedCoupon.getDistributionFee();
                usedCouponDeviationDeliveryAmount = usedCoupon.getDeviationDeliveryAmount();
                usedCouponAllGoodsPrice = usedCoupon.getAllGoodsPrice();
                usedCouponDeviationAmount = usedCoupon.getDeviationAmount();
                usedCouponDiscountAmount = usedCoupon.getDiscountAmount();
            }
            usedCouponDistributionFeeNull = usedCouponDistributionFee == null;
            usedCouponDeviationDeliveryAmountNull = usedCouponDeviationDeliveryAmount == null;
            usedCouponAllGoodsPriceNull = usedCouponAllGoodsPrice == null;
            usedCouponDeviationAmountNull = usedCouponDeviationAmount == null;
            usedCouponDiscountAmountNull = usedCouponDiscountAmount == null;
            if ((dirtyFlags & 0x48aL) != 0) {
                // Each null check sets a bit that the item-fallback block reads. For example, a
                // null coupon distribution fee sets 0x800000000, and item.getDistributionFee() is
                // then fetched below.
                dirtyFlags |= usedCouponDistributionFeeNull ? 0x800000000L : 0x400000000L;
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                dirtyFlags |= usedCouponDeviationDeliveryAmountNull ? 0x2000000000000L : 0x1000000000000L;
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                dirtyFlags |= usedCouponAllGoodsPriceNull ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                dirtyFlags |= usedCouponDeviationAmountNull ? 0x20000000000L : 0x10000000000L;
            }
            if ((dirtyFlags & 0x8aL) != 0) {
                dirtyFlags |= usedCouponDiscountAmountNull ? 0x8000000000000L : 0x4000000000000L;
            }
        }

        java.lang.String remarkHistoryGet = null;
        // A null ObservableField leaves the remark text null instead of failing.
        if ((dirtyFlags & 0x81L) != 0 && remarkHistory != null) {
            remarkHistoryGet = remarkHistory.get();
        }

        java.lang.String shopBeanIsFlash = null;
        boolean shopBeanIsFlashNull = false;
        // isFlash is a String. A null value becomes "" below, so only the exact value "1" shows
        // ivWholeCity, and anything else hides it.
        if ((dirtyFlags & 0x90L) != 0) {
            if (shopBean != null) {
                shopBeanIsFlash = shopBean.isFlash();
            }
            shopBeanIsFlashNull = shopBeanIsFlash == null;
            dirtyFlags |= shopBeanIsFlashNull ? 0x200000L : 0x100000L;
        }

        boolean isSelfPayValue = false;
        int freightVisibility = 0;
        // Self-pay mode, where a null value unboxes to false. The false branch sets 0x100, so the
        // coupon's isDelivery is read, and 0x40000000000, which selects the normal pay amount. The
        // true branch sets 0x80000000000, which selects the self-pay amount.
        if ((dirtyFlags & 0xaaL) != 0) {
            isSelfPayValue = ViewDataBinding.safeUnbox(isSelfPay);
            if (isSelfPayValue) {
                dirtyFlags |= 0x200L | 0x80000000000L;
            } else {
                dirtyFlags |= 0x100L | 0x40000000000L;
            }
            if ((dirtyFlags & 0xa0L) != 0) {
                dirtyFlags |= isSelfPayValue ? 0x800000000000L : 0x400000000000L;
            }
            if ((dirtyFlags & 0xa0L) != 0) {
                // The freight row is hidden in self-pay mode and shown otherwise. It is recomputed
                // and written only when isSelfPay or everything is dirty.
                freightVisibility = isSelfPayValue ? View.GONE : View.VISIBLE;
            }
        }

        // values of the order, used where the coupon result has no value
        java.lang.Double distributionFee = null;
        double discountAmount = 0;
        double allGoodsPrice = 0;
        double deviationAmount = 0;
        double deviationDeliveryAmount = 0;
        // Fetches from the item only the amounts whose coupon counterpart was null. With a null
        // item they stay null or 0.
        if ((dirtyFlags & 0xa020800800000L) != 0) {
            if ((dirtyFlags & 0x800000000L) != 0 && item != null) {
                distributionFee = item.getDistributionFee();
            }
            if ((dirtyFlags & 0x8000000000000L) != 0 && item != null) {
                discountAmount = item.getDiscountAmount();
            }
            if ((dirtyFlags & 0x800000L) != 0 && item != null) {
                allGoodsPrice = item.getAllGoodsPrice();
            }
            if ((dirtyFlags & 0x20000000000L) != 0 && item != null) {
                deviationAmount = item.getDeviationAmount();
            }
            if ((dirtyFlags & 0x2000000000000L) != 0 && item != null) {
                deviationDeliveryAmount = item.getDifferenceOfAmount();
            }
        }

        int wholeCityVisibility = 0;
        if ((dirtyFlags & 0x90L) != 0) {
            if (shopBeanIsFlashNull) {
                shopBeanIsFlash = "";
            }
            boolean shopBeanIsFlashEquals1 = shopBeanIsFlash != null && shopBeanIsFlash.equals("1");
            dirtyFlags |= shopBeanIsFlashEquals1 ? 0x200000000L : 0x100000000L;
            wholeCityVisibility = shopBeanIsFlashEquals1 ? View.VISIBLE : View.GONE;
        }

        java.lang.Boolean usedCouponIsDelivery = null;
        boolean usedCouponIsDeliveryNull = false;
        java.lang.Double usedCouponPayAmount = null;
        boolean usedCouponPayAmountNull = false;
        // Fetches the coupon's delivery flag and pay amount only on the branches chosen above. A
        // null isDelivery sets 0x8000 so that item.isDelivery() is used instead.
        if ((dirtyFlags & 0xc0400000100L) != 0) {
            if ((dirtyFlags & 0x100L) != 0) {
                if (usedCoupon != null) {
                    usedCouponIsDelivery = usedCoupon.isDelivery();
                }
                usedCouponIsDeliveryNull = usedCouponIsDelivery == null;
                dirtyFlags |= usedCouponIsDeliveryNull ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x400000000L) != 0 && usedCoupon != null) {
                usedCouponDistributionFee = usedCoupon.getDistributionFee();
            }
            if ((dirtyFlags & 0xc0000000000L) != 0) {
                if (usedCoupon != null) {
                    usedCouponPayAmount = usedCoupon.getPayAmount();
                }
                usedCouponPayAmountNull = usedCouponPayAmount == null;
                // The pay-amount fallback bit depends on the mode: normal mode reads
                // item.getPayAmount(), and self-pay mode reads item.getSelfPayAmount().
                if ((dirtyFlags & 0x40000000000L) != 0) {
                    dirtyFlags |= usedCouponPayAmountNull ? 0x2000000000L : 0x1000000000L;
                }
                if ((dirtyFlags & 0x80000000000L) != 0) {
                    dirtyFlags |= usedCouponPayAmountNull ? 0x8000000000L : 0x4000000000L;
                }
            }
        }

        boolean distributionFeeNull = false;
        int deviationAmountVisibility = 0;
        int discountVisibility = 0;
        java.lang.String goodsAllPriceText = null;
        java.lang.String deviationAmountText = null;
        java.lang.String notReachDeliveryText = null;
        java.lang.String discountText = null;
        // Resolves each amount by taking the coupon value first and the item value otherwise, then
        // formats the texts. For example, a null coupon allGoodsPrice with item allGoodsPrice 30.0
        // passes 30.0 to text_rmb_format.
        if ((dirtyFlags & 0x8aL) != 0) {
            if (!usedCouponAllGoodsPriceNull) {
                allGoodsPrice = usedCouponAllGoodsPrice;
            }
            if (!usedCouponDistributionFeeNull) {
                distributionFee = usedCouponDistributionFee;
            }
            if (!usedCouponDeviationAmountNull) {
                deviationAmount = usedCouponDeviationAmount;
            }
            if (!usedCouponDeviationDeliveryAmountNull) {
                deviationDeliveryAmount = usedCouponDeviationDeliveryAmount;
            }
            if (!usedCouponDiscountAmountNull) {
                discountAmount = usedCouponDiscountAmount;
            }
            goodsAllPriceText = tvGoodsAllPrice.getResources().getString(R.string.text_rmb_format, allGoodsPrice);
            distributionFeeNull = distributionFee == null;
            double distributionFeeValue = ViewDataBinding.safeUnbox(distributionFee);
            // The deviation row uses INVISIBLE, not GONE, so it keeps its space. An amount of 0 or
            // -1 hides it, and 2.5 shows it.
            boolean deviationAmountLe0 = deviationAmount <= 0;
            deviationAmountText = tvDeviationAmount.getResources()
                    .getString(R.string.text_deviation_amount, deviationAmount);
            notReachDeliveryText = tvNotReachDelivery.getResources()
                    .getString(R.string.text_not_reach_delivery_price_format, deviationDeliveryAmount);
            discountText = tvDiscount.getResources().getString(R.string.text_discount_format, discountAmount);
            dirtyFlags |= distributionFeeNull ? 0x800L : 0x400L;
            if ((dirtyFlags & 0x8aL) != 0) {
                dirtyFlags |= deviationAmountLe0 ? 0x20000000L : 0x10000000L;
            }
            // The comparison uses the unboxed fee, and safeUnbox turns null into 0. tvDiscount is
            // therefore visible when the resolved fee is null or 0, and INVISIBLE for any other
            // fee.
            boolean distributionFeeEq0 = distributionFeeValue == 0;
            deviationAmountVisibility = deviationAmountLe0 ? View.INVISIBLE : View.VISIBLE;
            if ((dirtyFlags & 0x8aL) != 0) {
                dirtyFlags |= distributionFeeEq0 ? 0x8000000L : 0x4000000L;
            }
            discountVisibility = distributionFeeEq0 ? View.VISIBLE : View.INVISIBLE;
        }

        double itemPayAmount = 0;
        double itemSelfPayAmount = 0;
        boolean isDelivery = false;
        // Item fallbacks for the delivery flag and the two pay amounts, each fetched only when the
        // matching coupon value was null.
        if ((dirtyFlags & 0xa000008000L) != 0) {
            if ((dirtyFlags & 0x2000000000L) != 0 && item != null) {
                itemPayAmount = item.getPayAmount();
            }
            if ((dirtyFlags & 0x8000L) != 0 && item != null) {
                isDelivery = item.isDelivery();
            }
            if ((dirtyFlags & 0x8000000000L) != 0 && item != null) {
                itemSelfPayAmount = item.getSelfPayAmount();
            }
        }

        java.lang.String freightText = null;
        if ((dirtyFlags & 0x8aL) != 0) {
            // A null fee is passed as the literal "0", so the freight text always gets an
            // argument.
            java.lang.Object freightValue = distributionFeeNull ? "0" : distributionFee;
            freightText = tvFreight.getResources().getString(R.string.text_rmb_format, freightValue);
        }

        // Outside self-pay mode, isDelivery becomes the coupon's value, or the item's when that is
        // null. In every other case it starts false here, and self-pay mode sets it to true below.
        if ((dirtyFlags & 0x100L) != 0) {
            if (!usedCouponIsDeliveryNull) {
                isDelivery = usedCouponIsDelivery;
            }
        } else {
            isDelivery = false;
        }

        java.lang.String payAmountText = null;
        if ((dirtyFlags & 0x40000000000L) != 0) {
            // Uses the coupon pay amount if present, else the item's, as a string. For example, a
            // null coupon amount with item payAmount 25.0 gives "25.0", which formMoney then
            // formats.
            java.lang.String payAmount = "" + (usedCouponPayAmountNull ? itemPayAmount : usedCouponPayAmount.doubleValue());
            payAmountText = TextFormatUtils.INSTANCE.formMoney(payAmount);
        }
        java.lang.String selfPayAmountText = null;
        if ((dirtyFlags & 0x80000000000L) != 0) {
            // Self-pay mode uses the same coupon pay amount when present, else
            // item.getSelfPayAmount().
            java.lang.String selfPayAmount = "" + (usedCouponPayAmountNull ? itemSelfPayAmount : usedCouponPayAmount.doubleValue());
            selfPayAmountText = TextFormatUtils.INSTANCE.formMoney(selfPayAmount);
        }

        int notReachDeliveryVisibility = 0;
        int immePayVisibility = 0;
        java.lang.String checkoutPriceText = null;
        if ((dirtyFlags & 0xaaL) != 0) {
            // Self-pay always counts as delivery and swaps in the self-pay amount. The pay button
            // is then shown and the not-reach-delivery notice hidden, whatever the coupon or item
            // say.
            if (isSelfPayValue) {
                isDelivery = true;
                payAmountText = selfPayAmountText;
            }
            // Outside self-pay mode, a delivery order shows tvImmePay and hides
            // tvNotReachDelivery; a non-delivery order does the opposite.
            if (isDelivery) {
                dirtyFlags |= 0x20000L | 0x200000000000L;
            } else {
                dirtyFlags |= 0x10000L | 0x100000000000L;
            }
            notReachDeliveryVisibility = isDelivery ? View.GONE : View.VISIBLE;
            immePayVisibility = isDelivery ? View.VISIBLE : View.GONE;
            checkoutPriceText = tvCheckoutPrice.getResources().getString(R.string.text_rmb_format, payAmountText);
        }

        // Views are written only after every value is computed. Each block repeats the mask that
        // computed its values, so views whose inputs did not change keep their current state.
        if ((dirtyFlags & 0x84L) != 0) {
            this.clForwardingTime.setClickable(canPayValue);
            this.tvArriveTime.setTextColor(arriveTimeColor);
            ViewBindingAdapter.setBackground(this.tvImmePay, immePayBackground);
            this.tvImmePay.setClickable(canPayValue);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.clFreight.setVisibility(freightVisibility);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.ivSelfPaySelect.setVisibility(selfPaySelectVisibility);
            TextViewBindingAdapter.setText(this.tvSelfPayBalance, selfPayBalanceText);
            this.tvSelfPayUnavial.setVisibility(selfPayUnavailableVisibility);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // The select icon is marked selected only on a full invalidation, not when the item
            // alone changes.
            BindingAdapterUtilsKt.isSelected(this.ivSelfPaySelect, true);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.ivWholeCity.setVisibility(wholeCityVisibility);
        }
        if ((dirtyFlags & 0xaaL) != 0) {
            TextViewBindingAdapter.setText(this.tvCheckoutPrice, checkoutPriceText);
            this.tvImmePay.setVisibility(immePayVisibility);
            this.tvNotReachDelivery.setVisibility(notReachDeliveryVisibility);
        }
        if ((dirtyFlags & 0x8aL) != 0) {
            TextViewBindingAdapter.setText(this.tvDeviationAmount, deviationAmountText);
            this.tvDeviationAmount.setVisibility(deviationAmountVisibility);
            TextViewBindingAdapter.setText(this.tvDiscount, discountText);
            this.tvDiscount.setVisibility(discountVisibility);
            TextViewBindingAdapter.setText(this.tvFreight, freightText);
            TextViewBindingAdapter.setText(this.tvGoodsAllPrice, goodsAllPriceText);
            TextViewBindingAdapter.setText(this.tvNotReachDelivery, notReachDeliveryText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.tvGoodsCount, goodsCountText);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // The remark shows the field's current value, or null if no field was set or the field
            // holds null.
            TextViewBindingAdapter.setText(this.tvOrderRemark, remarkHistoryGet);
        }
    }
}
