/*
 * Static inflate and bind methods create or resolve row bindings by
 * R.layout.adapter_car_list_item, and the short forms add DataBindingUtil.getDefaultComponent().
 * AdapterCarListItemBindingImpl passes its looked-up views to the constructor, where they become
 * public final fields. It also implements setItemVo to store the bean that getItemVo returns.
 */
package com.renronia.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renronia.www.R;
import com.renronia.www.bean.CartGoodsBean;

/**
 * Holds the views of adapter_car_list_item and the CartGoodsBean itemVo. The subclass applies itemVo to the views.
 */
public abstract class AdapterCarListItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView itemGoodsIcon;
    @NonNull
    public final TextView itemGoodsName;
    /**
     * Its selected state is driven by the bean's isSelectObservable in the subclass.
     */
    @NonNull
    public final ImageView ivSelect;
    /**
     * Shows the bean's addNumObservable value as text, or nothing when that value is null.
     */
    @NonNull
    public final TextView tvEditCount;
    @NonNull
    public final TextView tvItemPrice;
    @Bindable
    protected CartGoodsBean mItemVo;

    /**
     * Argument order is icon, name, select icon, count, price; the subclass passes slots 4, 1, 2,
     * 3 and 5.
     */
    protected AdapterCarListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemGoodsIcon
        , TextView itemGoodsName
        , ImageView ivSelect
        , TextView tvEditCount
        , TextView tvItemPrice
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemGoodsIcon = itemGoodsIcon;
        this.itemGoodsName = itemGoodsName;
        this.ivSelect = ivSelect;
        this.tvEditCount = tvEditCount;
        this.tvItemPrice = tvItemPrice;
    }
    /**
     * The subclass stores the bean and marks it dirty; observables on the bean are registered in
     * the next pass.
     */
    public abstract void setItemVo(@Nullable CartGoodsBean ItemVo);
    @Nullable
    public CartGoodsBean getItemVo() {
        return mItemVo;
    }
    @NonNull
    public static AdapterCarListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterCarListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterCarListItemBinding>inflateInternal(inflater, R.layout.adapter_car_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterCarListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterCarListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates unattached: there is no parent and attachToRoot is false.
        return ViewDataBinding.<AdapterCarListItemBinding>inflateInternal(inflater, R.layout.adapter_car_list_item, null, false, bindingComponent);
    }
    public static AdapterCarListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterCarListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (AdapterCarListItemBinding)bind(bindingComponent, view, R.layout.adapter_car_list_item);
    }
}
