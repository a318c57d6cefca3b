/*
 * Offers the ways to build or attach a binding for the fragment_envelop layout. The inflate
 * overloads end in ViewDataBinding.inflateInternal and the bind overloads end in
 * ViewDataBinding.bind, each keyed by R.layout.fragment_envelop. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent(), and the results come back typed as this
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
 * Binding for fragment_envelop. It declares no variables and exposes no views; the code reaches them by id.
 */
public abstract class FragmentEnvelopBinding extends ViewDataBinding {

    /**
     * Takes the count of observable fields a subclass watches; FragmentEnvelopBindingImpl passes
     * 0.
     */
    protected FragmentEnvelopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static FragmentEnvelopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEnvelopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentEnvelopBinding>inflateInternal(inflater, R.layout.fragment_envelop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentEnvelopBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the two-argument overload, which inflates with no parent, so the returned
        // tree is not attached to anything.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentEnvelopBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<FragmentEnvelopBinding>inflateInternal(inflater, R.layout.fragment_envelop, null, false, bindingComponent);
    }
    public static FragmentEnvelopBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentEnvelopBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast narrows the base-typed result, and the layout id selects the binding class
        // built for the view.
        return (FragmentEnvelopBinding)bind(bindingComponent, view, R.layout.fragment_envelop);
    }
}
