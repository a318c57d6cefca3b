/*
 * Creates bindings for the adapter_bottom_map_list layout; its implementation casts the root to a
 * RecyclerView. Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.adapter_bottom_map_list, and binding an existing view goes through bind with the same
 * id. Each short overload supplies DataBindingUtil.getDefaultComponent().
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
 * Binding for adapter_bottom_map_list. It declares no variables and exposes no views; the code reaches them by id.
 */
public abstract class AdapterBottomMapListBinding extends ViewDataBinding {

    /**
     * The int is the count of observable slots, which is zero for this layout's implementation.
     */
    protected AdapterBottomMapListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    @NonNull
    public static AdapterBottomMapListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component; the parent and the attach flag pass through
        // unchanged.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterBottomMapListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterBottomMapListBinding>inflateInternal(inflater, R.layout.adapter_bottom_map_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterBottomMapListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterBottomMapListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Unattached inflation: there is no parent and attachToRoot is false.
        return ViewDataBinding.<AdapterBottomMapListBinding>inflateInternal(inflater, R.layout.adapter_bottom_map_list, null, false, bindingComponent);
    }
    public static AdapterBottomMapListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterBottomMapListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Looks up the binding for this view by layout id and casts it to this type.
        return (AdapterBottomMapListBinding)bind(bindingComponent, view, R.layout.adapter_bottom_map_list);
    }
}
