/*
 * Gives typed entry points to the fragment_list_childer layout. The inflate overloads inflate it
 * through ViewDataBinding.inflateInternal, and bind attaches to a view that was already inflated
 * from it. The overloads that take no component pass DataBindingUtil.getDefaultComponent(). Each
 * one returns the binding that the data binding library builds for that layout, cast to this type.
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
 * Binding for fragment_list_childer. It declares no variables and exposes no views; the code reaches them by id.
 */
public abstract class FragmentListChilderBinding extends ViewDataBinding {

    /**
     * The local field count goes straight to ViewDataBinding, which sizes its table of observed
     * fields from it.
     */
    protected FragmentListChilderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static FragmentListChilderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentListChilderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentListChilderBinding>inflateInternal(inflater, R.layout.fragment_list_childer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentListChilderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentListChilderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent, the inflated root is not attached, so the caller must add it to a
        // container.
        return ViewDataBinding.<FragmentListChilderBinding>inflateInternal(inflater, R.layout.fragment_list_childer, null, false, bindingComponent);
    }
    public static FragmentListChilderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentListChilderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binding reads the tags the layout put on its views, so view must be a root inflated from
        // fragment_list_childer.
        return (FragmentListChilderBinding)bind(bindingComponent, view, R.layout.fragment_list_childer);
    }
}
