/*
 * Creates or attaches bindings for the fragment_home_list layout. Inflate overloads funnel into
 * ViewDataBinding.inflateInternal and bind overloads into ViewDataBinding.bind, each with
 * R.layout.fragment_home_list. When no component is passed, DataBindingUtil.getDefaultComponent()
 * is supplied. The concrete binding is returned as this abstract type.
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
 * Binding for fragment_home_list. It declares no variables and exposes no views; the code reaches them by id.
 */
public abstract class FragmentHomeListBinding extends ViewDataBinding {

    /**
     * The last argument is the number of observable fields a subclass tracks;
     * FragmentHomeListBindingImpl passes 0.
     */
    protected FragmentHomeListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentHomeListBinding>inflateInternal(inflater, R.layout.fragment_home_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument overload, which inflates with no parent, so the tree is
        // returned unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentHomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentHomeListBinding>inflateInternal(inflater, R.layout.fragment_home_list, null, false, bindingComponent);
    }
    public static FragmentHomeListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentHomeListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast narrows the base-typed result, and the layout id picks which binding class is
        // built for the view.
        return (FragmentHomeListBinding)bind(bindingComponent, view, R.layout.fragment_home_list);
    }
}
