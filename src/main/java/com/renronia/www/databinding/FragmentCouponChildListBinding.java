/*
 * Exposes the two views of the fragment_coupon_child_list layout, a SmartRefreshLayout and a
 * RecyclerView, and the static methods that produce a binding for that layout. Every inflate or
 * bind call ends in ViewDataBinding with the layout id, and the concrete subclass passes both
 * views to the protected constructor.
 */
package com.renronia.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.renronia.www.R;

public abstract class FragmentCouponChildListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  protected FragmentCouponChildListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recycleView, SmartRefreshLayout smartRefresh) {
    // Both views arrive already found; this class does no lookup.
    super(_bindingComponent, _root, _localFieldCount);
    this.recycleView = recycleView;
    this.smartRefresh = smartRefresh;
  }

  @NonNull
  public static FragmentCouponChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when root is non-null and attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCouponChildListBinding>inflateInternal(inflater, R.layout.fragment_coupon_child_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCouponChildListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back unattached and the caller must add it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponChildListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCouponChildListBinding>inflateInternal(inflater, R.layout.fragment_coupon_child_list, null, false, component);
  }

  @NonNull
  public static FragmentCouponChildListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCouponChildListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Fails with ClassCastException if the returned binding is not of this type.
    return (FragmentCouponChildListBinding)bind(component, view, R.layout.fragment_coupon_child_list);
  }
}
