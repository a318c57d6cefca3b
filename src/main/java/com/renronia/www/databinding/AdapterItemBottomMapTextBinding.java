/*
 * Gives typed access to adapter_item_bottom_map_text, whose only exposed view is the tvContent
 * text field. The inflate overloads create the layout from an inflater, optionally under a parent,
 * and the bind overloads wrap a view that already exists. Overloads without a component substitute
 * DataBindingUtil's default component and pass through to the deprecated ones, which give
 * ViewDataBinding the layout id.
 */
package com.renronia.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renronia.www.R;

/**
 * Binding for adapter_item_bottom_map_text: the row is the single tvContent text view.
 */
public abstract class AdapterItemBottomMapTextBinding extends ViewDataBinding {

    /**
     * Set once in the constructor and final, so it points at the same view for the binding's whole
     * life.
     */
    @NonNull
    public final TextView tvContent;

    protected AdapterItemBottomMapTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
    }
    @NonNull
    public static AdapterItemBottomMapTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterItemBottomMapTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the new root to root; false uses root only for layout parameters.
        return ViewDataBinding.<AdapterItemBottomMapTextBinding>inflateInternal(inflater, R.layout.adapter_item_bottom_map_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterItemBottomMapTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterItemBottomMapTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterItemBottomMapTextBinding>inflateInternal(inflater, R.layout.adapter_item_bottom_map_text, null, false, bindingComponent);
    }
    public static AdapterItemBottomMapTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterItemBottomMapTextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Maps an already inflated view rather than creating one, then casts to this binding type.
        return (AdapterItemBottomMapTextBinding)bind(bindingComponent, view, R.layout.adapter_item_bottom_map_text);
    }
}
