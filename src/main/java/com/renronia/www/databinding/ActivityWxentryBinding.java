/*
 * Factory and lookup methods for bindings of the activity_wxentry layout. inflate either attaches
 * to a given parent or inflates unattached, and bind wraps a view that is already inflated. The
 * non-deprecated forms all delegate with DataBindingUtil.getDefaultComponent() as the component.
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
 * Binding for activity_wxentry. It declares no variables and exposes no views; the code reaches them by id.
 */
public abstract class ActivityWxentryBinding extends ViewDataBinding {

    /**
     * Passes the component, the root view and the number of observable slots straight to
     * ViewDataBinding.
     */
    protected ActivityWxentryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the view is added to root; with false, root only supplies layout
        // parameters.
        return ViewDataBinding.<ActivityWxentryBinding>inflateInternal(inflater, R.layout.activity_wxentry, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityWxentryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the view is returned unattached.
        return ViewDataBinding.<ActivityWxentryBinding>inflateInternal(inflater, R.layout.activity_wxentry, null, false, bindingComponent);
    }
    public static ActivityWxentryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityWxentryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves the binding through R.layout.activity_wxentry, so the view must have been
        // inflated from that layout.
        return (ActivityWxentryBinding)bind(bindingComponent, view, R.layout.activity_wxentry);
    }
}
