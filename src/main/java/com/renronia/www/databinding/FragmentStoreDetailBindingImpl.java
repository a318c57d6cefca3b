/*
 * Fills four TextViews from a ShopBean: shop name, address, a formatted trading-time line and
 * phone. setShopBean (directly or through setVariable) stores the bean and sets dirty bit 0x1,
 * invalidateAll sets bit 0x2, and each schedules a rebind. executeBindings later takes and clears
 * the bits under the lock, reads the bean once and writes all four texts when either bit was set.
 */
package com.renronia.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renronia.www.BR;
import com.renronia.www.R;

/**
 * Shows shopBean's name, address, opening hours (startTime-endTime) and phone in the four bound
 * TextViews of cl_bottom.
 */
public class FragmentStoreDetailBindingImpl extends FragmentStoreDetailBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;

  public FragmentStoreDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: index 0 is the root LinearLayout and 1 to 4 are the TextViews that
    // executeBindings fills with name, address, trading time and phone.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentStoreDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns, not ORs, so a pending 0x1 is dropped, but 0x2 alone still passes the 0x3 test
        // in executeBindings and rewrites every view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.shopBean == variableId) {
      // The cast throws ClassCastException if a non-ShopBean object comes in under the shopBean
      // id; any other id changes nothing and returns false.
      setShopBean((com.renronia.www.bean.ShopBean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setShopBean(@Nullable com.renronia.www.bean.ShopBean ShopBean) {
    this.mShopBean = ShopBean;
    synchronized(this) {
      // Bit 0x1 marks the bean as changed; ORing keeps any 0x2 already pending.
      mDirtyFlags |= 0x1L;
    }
    // Tells property-change listeners on this binding that shopBean changed; the views catch up
    // only on the scheduled rebind.
    notifyPropertyChanged(BR.shopBean);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and clearing the flags in one locked step means a setShopBean arriving after this
      // point sets a fresh bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read once into a local so all four values come from the same bean even if setShopBean runs
    // meanwhile.
    com.renronia.www.bean.ShopBean shopBean = mShopBean;
    java.lang.String shopBeanShopName = null;
    java.lang.String shopBeanAddress = null;
    java.lang.String shopBeanTradeTime = null;
    java.lang.String shopBeanShopTel = null;

    if ((dirtyFlags & 0x3L) != 0) {

        // With a null bean all four strings stay null and each TextView is given null text.
        if (shopBean != null) {
          // read shopBean.shopName, shopBean.address, shopBean.shopTel
          shopBeanShopName = shopBean.getShopName();
          shopBeanAddress = shopBean.getAddress();
          shopBeanShopTel = shopBean.getShopTel();
          // read @string/text_shop_trade_time(shopBean.startTime, shopBean.endTime), the format
          // the shop lists use
          shopBeanTradeTime = mboundView3.getResources().getString(R.string.text_shop_trade_time, shopBean.getStartTime(), shopBean.getEndTime());
        }
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {

      // Both checks use mask 0x3, so a new bean (0x1) or invalidateAll (0x2) each rewrite all four
      // views; after the constructor the flags are 0x2, and 0x2 & 0x3 = 0x2 is nonzero.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, shopBeanShopName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, shopBeanAddress);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, shopBeanTradeTime);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, shopBeanShopTel);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): shopBean
        flag 1 (0x2L): null
    flag mapping end*/
}
