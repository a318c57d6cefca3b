/*
 * Declares the binding for a single-text row built from R.layout.adapter_sort_text. It keeps the
 * textTitle view and the bound GoodsBean, with static factories that inflate the layout or bind an
 * existing view. Subclasses implement setItemVo, which decides what the title shows.
 */
package com.renronia.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renronia.www.R;
import com.renronia.www.bean.GoodsBean;

public abstract class AdapterSortTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView textTitle;
    /**
     * Written by the subclass's setItemVo and read back by getItemVo; it is null until set.
     */
    @Bindable
    protected GoodsBean mItemVo;

    /**
     * Only one view is passed in; _localFieldCount is how many observables the subclass watches.
     */
    protected AdapterSortTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textTitle = textTitle;
    }
    public abstract void setItemVo(@Nullable GoodsBean ItemVo);
    @Nullable
    public GoodsBean getItemVo() {
        return mItemVo;
    }
    @NonNull
    public static AdapterSortTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSortTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot decides whether the new view is added to root; otherwise root only supplies
        // layout params.
        return ViewDataBinding.<AdapterSortTextBinding>inflateInternal(inflater, R.layout.adapter_sort_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterSortTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSortTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent, so the layout root's layout params are not applied.
        return ViewDataBinding.<AdapterSortTextBinding>inflateInternal(inflater, R.layout.adapter_sort_text, null, false, bindingComponent);
    }
    public static AdapterSortTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterSortTextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Returns the binding for a view inflated from R.layout.adapter_sort_text, cast to this
        // type.
        return (AdapterSortTextBinding)bind(bindingComponent, view, R.layout.adapter_sort_text);
    }
}
