/*
 * Provides typed fields for the two views of adapter_time_dialog_time_date, ivCheck and tvName,
 * set once by the constructor. Callers obtain an instance through the inflate overloads, which
 * create the layout with an optional parent, or the bind overloads, which wrap a view already on
 * screen. Overloads without a component use DataBindingUtil's default and hand off to the
 * deprecated variants that name the layout id.
 */
package com.renronia.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renronia.www.R;

/**
 * Binding for adapter_time_dialog_time_date: the slot text and its check mark.
 */
public abstract class AdapterTimeDialogTimeDateBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final TextView tvName;

    /**
     * Parameter order is ivCheck then tvName, which a subclass must match regardless of where each
     * view sits in its mapped array.
     */
    protected AdapterTimeDialogTimeDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivCheck
        , TextView tvName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.tvName = tvName;
    }
    @NonNull
    public static AdapterTimeDialogTimeDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterTimeDialogTimeDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the result under root; false still lets root shape its layout
        // parameters.
        return ViewDataBinding.<AdapterTimeDialogTimeDateBinding>inflateInternal(inflater, R.layout.adapter_time_dialog_time_date, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterTimeDialogTimeDateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterTimeDialogTimeDateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterTimeDialogTimeDateBinding>inflateInternal(inflater, R.layout.adapter_time_dialog_time_date, null, false, bindingComponent);
    }
    public static AdapterTimeDialogTimeDateBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterTimeDialogTimeDateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Builds the binding over an existing view instead of inflating, and casts the result to
        // this class.
        return (AdapterTimeDialogTimeDateBinding)bind(bindingComponent, view, R.layout.adapter_time_dialog_time_date);
    }
}
