/*
 * Inflates or attaches the adapter_confirm_horizontal layout and returns it as a typed binding.
 * The overloads without a component argument fetch DataBindingUtil's default component and
 * delegate to the deprecated overloads that take one explicitly. Those overloads hand the layout
 * id to ViewDataBinding, which builds the concrete binding.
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
 * Binding for adapter_confirm_horizontal. It declares no variables and exposes no views; the code reaches them by id.
 */
public abstract class AdapterConfirmHorizontalBinding extends ViewDataBinding {

    /**
     * _localFieldCount is how many observable objects the base class tracks; the subclass passes
     * 0.
     */
    protected AdapterConfirmHorizontalBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static AdapterConfirmHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterConfirmHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated root is added to root; with false, root only
        // supplies layout parameters, and a null root supplies none.
        return ViewDataBinding.<AdapterConfirmHorizontalBinding>inflateInternal(inflater, R.layout.adapter_confirm_horizontal, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterConfirmHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterConfirmHorizontalBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterConfirmHorizontalBinding>inflateInternal(inflater, R.layout.adapter_confirm_horizontal, null, false, bindingComponent);
    }
    public static AdapterConfirmHorizontalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterConfirmHorizontalBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of inflating a new one, then
        // casts the result to this binding type.
        return (AdapterConfirmHorizontalBinding)bind(bindingComponent, view, R.layout.adapter_confirm_horizontal);
    }
}
