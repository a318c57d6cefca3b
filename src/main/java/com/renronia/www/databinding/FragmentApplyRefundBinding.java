package com.renronia.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renronia.www.R;
import com.renronia.www.widget.tablayout.TabLayout;

/**
 * Binding for fragment_apply_refund. Each view with an id is a final field, resolved once when the
 * binding is created, and the layout declares no variables.
 */
public abstract class FragmentApplyRefundBinding extends ViewDataBinding {
  @NonNull
  public final EditText etOtherInfo;

  @NonNull
  public final ConstraintLayout flRefundReason;

  @NonNull
  public final ImageView image12;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final NestedScrollView nslWrappContent;

  @NonNull
  public final RecyclerView rvRefundGoods;

  @NonNull
  public final RecyclerView rvRefundedGoods;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvRefundGoodsConst;

  @NonNull
  public final TextView tvRefundedGood;

  @NonNull
  public final TextView tvSelectRefundReason;

  @NonNull
  public final TextView tvSelectedReasonEnter;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Argument order must match the subclass call. Several arguments share a type, such as two
   * RecyclerViews and five TextViews, so swapping them compiles but wires the wrong views.
   */
  protected FragmentApplyRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etOtherInfo, ConstraintLayout flRefundReason, ImageView image12,
      LinearLayout linearLayout, NestedScrollView nslWrappContent, RecyclerView rvRefundGoods,
      RecyclerView rvRefundedGoods, TabLayout tabLayout, TextView tvRefundGoodsConst,
      TextView tvRefundedGood, TextView tvSelectRefundReason, TextView tvSelectedReasonEnter,
      TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etOtherInfo = etOtherInfo;
    this.flRefundReason = flRefundReason;
    this.image12 = image12;
    this.linearLayout = linearLayout;
    this.nslWrappContent = nslWrappContent;
    this.rvRefundGoods = rvRefundGoods;
    this.rvRefundedGoods = rvRefundedGoods;
    this.tabLayout = tabLayout;
    this.tvRefundGoodsConst = tvRefundGoodsConst;
    this.tvRefundedGood = tvRefundedGood;
    this.tvSelectRefundReason = tvSelectRefundReason;
    this.tvSelectedReasonEnter = tvSelectedReasonEnter;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static FragmentApplyRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which may be null when none was
    // set.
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
  public static FragmentApplyRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<FragmentApplyRefundBinding>inflateInternal(inflater, R.layout.fragment_apply_refund, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentApplyRefundBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentApplyRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, no parent layout params are applied, and the caller must attach
    // the root view itself.
    return ViewDataBinding.<FragmentApplyRefundBinding>inflateInternal(inflater, R.layout.fragment_apply_refund, null, false, component);
  }

  /**
   * For a view that was already inflated from fragment_apply_refund.
   */
  public static FragmentApplyRefundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @Deprecated
  public static FragmentApplyRefundBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_apply_refund.
    return (FragmentApplyRefundBinding)bind(component, view, R.layout.fragment_apply_refund);
  }
}
