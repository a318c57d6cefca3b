/*
 * Creates or attaches bindings for the fragment_coupon_list layout. The inflate overloads all end
 * in ViewDataBinding.inflateInternal, and the bind overloads all end in ViewDataBinding.bind, each
 * keyed by R.layout.fragment_coupon_list. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). Callers get the concrete instance back typed as this
 * abstract class.
 */
package com.renronia.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renronia.www.R;

/**
 * Binding for fragment_coupon_list. It declares no variables and exposes no views; the code reaches them by id.
 */
public abstract class FragmentCouponListBinding extends ViewDataBinding {

    /**
     * The last argument is the number of observable fields a subclass tracks;
     * FragmentCouponListBindingImpl passes 0.
     */
    protected FragmentCouponListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentCouponListBinding>inflateInternal(inflater, R.layout.fragment_coupon_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentCouponListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached tree, which the caller must add
        // to a container itself.
        return ViewDataBinding.<FragmentCouponListBinding>inflateInternal(inflater, R.layout.fragment_coupon_list, null, false, bindingComponent);
    }
    public static FragmentCouponListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentCouponListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast narrows the base-typed result, and the layout id selects which binding class is
        // built for the view.
        return (FragmentCouponListBinding)bind(bindingComponent, view, R.layout.fragment_coupon_list);
    }
}
