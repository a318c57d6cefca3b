/*
 * Holds final references to the cart layout's views (containers, three RecyclerViews, a
 * SmartRefreshLayout and many TextViews) for the code that shows the cart. Every static inflate
 * and bind method ends in a ViewDataBinding helper keyed on R.layout.fragment_cart. That helper
 * builds a concrete subclass, which passes the views into the protected constructor. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated variants
 * that take one as Object.
 */
package com.renronia.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renronia.www.R;

public abstract class FragmentCartBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBtCheckout;

  @NonNull
  public final ConstraintLayout clEmptyCart;

  @NonNull
  public final ConstraintLayout clFooterBtn;

  @NonNull
  public final ConstraintLayout clLoseEfficacy;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivAllSelect;

  @NonNull
  public final ImageView ivFooterBtn;

  @NonNull
  public final FrameLayout llAddOnItems;

  @NonNull
  public final LinearLayout llHasItem;

  @NonNull
  public final RelativeLayout llSwipeContent;

  @NonNull
  public final LinearLayout llWrapperTool;

  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final RecyclerView rvLoseEfficacy;

  @NonNull
  public final RecyclerView rvRecommend;

  /**
   * SmartRefreshLayout comes from the com.scwang smart refresh library, not AndroidX, so its
   * refresh API is that library's.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefresh;

  @NonNull
  public final TextView textView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View toolsBar;

  @NonNull
  public final TextView tvAddOnItemTip;

  @NonNull
  public final TextView tvCheckout;

  @NonNull
  public final TextView tvClearLoseGoods;

  @NonNull
  public final TextView tvConstAll;

  @NonNull
  public final TextView tvConstTotal;

  @NonNull
  public final TextView tvFooterBtn;

  @NonNull
  public final TextView tvLoseGoodsCount;

  @NonNull
  public final TextView tvToBrowse;

  @NonNull
  public final TextView tvTotal;

  /**
   * Views arrive in the same order the fields are declared. Each field is final, so this is the
   * only place they are set.
   */
  protected FragmentCartBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clBtCheckout, ConstraintLayout clEmptyCart, ConstraintLayout clFooterBtn,
      ConstraintLayout clLoseEfficacy, ImageView imageView, ImageView ivAllSelect,
      ImageView ivFooterBtn, FrameLayout llAddOnItems, LinearLayout llHasItem,
      RelativeLayout llSwipeContent, LinearLayout llWrapperTool, RecyclerView rvCart,
      RecyclerView rvLoseEfficacy, RecyclerView rvRecommend, SmartRefreshLayout swipeRefresh,
      TextView textView, View toolsBar, TextView tvAddOnItemTip, TextView tvCheckout,
      TextView tvClearLoseGoods, TextView tvConstAll, TextView tvConstTotal, TextView tvFooterBtn,
      TextView tvLoseGoodsCount, TextView tvToBrowse, TextView tvTotal) {
    // Hands the component, root and observable field count to ViewDataBinding before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.clBtCheckout = clBtCheckout;
    this.clEmptyCart = clEmptyCart;
    this.clFooterBtn = clFooterBtn;
    this.clLoseEfficacy = clLoseEfficacy;
    this.imageView = imageView;
    this.ivAllSelect = ivAllSelect;
    this.ivFooterBtn = ivFooterBtn;
    this.llAddOnItems = llAddOnItems;
    this.llHasItem = llHasItem;
    this.llSwipeContent = llSwipeContent;
    this.llWrapperTool = llWrapperTool;
    this.rvCart = rvCart;
    this.rvLoseEfficacy = rvLoseEfficacy;
    this.rvRecommend = rvRecommend;
    this.swipeRefresh = swipeRefresh;
    this.textView = textView;
    this.toolsBar = toolsBar;
    this.tvAddOnItemTip = tvAddOnItemTip;
    this.tvCheckout = tvCheckout;
    this.tvClearLoseGoods = tvClearLoseGoods;
    this.tvConstAll = tvConstAll;
    this.tvConstTotal = tvConstTotal;
    this.tvFooterBtn = tvFooterBtn;
    this.tvLoseGoodsCount = tvLoseGoodsCount;
    this.tvToBrowse = tvToBrowse;
    this.tvTotal = tvTotal;
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component. When attachToRoot is false, the parent only supplies layout
    // parameters and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_cart and returns its binding; the type argument fixes the result type.
    return ViewDataBinding.<FragmentCartBinding>inflateInternal(inflater, R.layout.fragment_cart, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater) {
    // For inflating with no parent; the default component is filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view is created detached and gets no layout parameters
    // from a parent.
    return ViewDataBinding.<FragmentCartBinding>inflateInternal(inflater, R.layout.fragment_cart, null, false, component);
  }

  public static FragmentCartBinding bind(@NonNull View view) {
    // Binds a view already inflated from fragment_cart, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @Deprecated
  public static FragmentCartBinding bind(@NonNull View view, @Nullable Object component) {
    // The library looks the binding up by the fragment_cart layout id, and the cast assumes the
    // view came from that layout.
    return (FragmentCartBinding)bind(component, view, R.layout.fragment_cart);
  }
}
