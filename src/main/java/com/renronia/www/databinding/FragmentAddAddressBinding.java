/*
 * Wraps the fragment_add_address layout in a typed binding that declares no fields or variables of
 * its own. The inflate overloads create the layout, and the bind overloads attach to a view that
 * already exists. Each overload without a component argument fetches DataBindingUtil's default
 * component and calls the deprecated overload that takes one, which passes the layout id into
 * ViewDataBinding.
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
 * Binding for fragment_add_address. It declares no variables and exposes no views; the code reaches them by id.
 */
public abstract class FragmentAddAddressBinding extends ViewDataBinding {

    /**
     * Only forwards to ViewDataBinding; the concrete subclass supplies 0 as the field count.
     */
    protected FragmentAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated root is added to root; with false, root is
        // consulted only for layout parameters.
        return ViewDataBinding.<FragmentAddAddressBinding>inflateInternal(inflater, R.layout.fragment_add_address, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentAddAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentAddAddressBinding>inflateInternal(inflater, R.layout.fragment_add_address, null, false, bindingComponent);
    }
    public static FragmentAddAddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentAddAddressBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an existing view of this layout and casts the result.
        return (FragmentAddAddressBinding)bind(bindingComponent, view, R.layout.fragment_add_address);
    }
}
