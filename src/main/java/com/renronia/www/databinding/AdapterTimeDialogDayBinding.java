/*
 * Gives code typed handles to the two views of adapter_time_dialog_day: the container layout and
 * its tvName text. Inflate overloads build the layout with or without a parent, and bind overloads
 * wrap an existing view. Overloads lacking a component argument look up DataBindingUtil's default
 * and delegate; the deprecated ones pass the layout id to ViewDataBinding, which returns this
 * type.
 */
package com.renronia.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renronia.www.R;

/**
 * Binding for adapter_time_dialog_day: the row container and its day name.
 */
public abstract class AdapterTimeDialogDayBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView tvName;

    /**
     * Subclasses pass container before tvName; both are stored unchanged in final fields.
     */
    protected AdapterTimeDialogDayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , TextView tvName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tvName = tvName;
    }
    @NonNull
    public static AdapterTimeDialogDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterTimeDialogDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // A null root with attachToRoot false inflates a detached view without parent layout
        // parameters.
        return ViewDataBinding.<AdapterTimeDialogDayBinding>inflateInternal(inflater, R.layout.adapter_time_dialog_day, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterTimeDialogDayBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation: no parent, and nothing attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterTimeDialogDayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterTimeDialogDayBinding>inflateInternal(inflater, R.layout.adapter_time_dialog_day, null, false, bindingComponent);
    }
    public static AdapterTimeDialogDayBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterTimeDialogDayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes view came from adapter_time_dialog_day.
        return (AdapterTimeDialogDayBinding)bind(bindingComponent, view, R.layout.adapter_time_dialog_day);
    }
}
