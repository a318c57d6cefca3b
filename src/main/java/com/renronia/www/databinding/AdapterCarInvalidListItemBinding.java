/*
 * Creates bindings for adapter_car_invalid_list_item rows through the static inflate and bind
 * methods. These pass R.layout.adapter_car_invalid_list_item to the ViewDataBinding helpers, and
 * the short forms use DataBindingUtil.getDefaultComponent(). The subclass constructor passes its
 * looked-up views to the constructor here, and its setItemVo stores the bean in mItemVo, which
 * getItemVo returns.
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
 * Holds the views of adapter_car_invalid_list_item and the CartGoodsBean itemVo. The subclass applies itemVo to the views.
 */
public abstract class AdapterCarInvalidListItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView itemGoodsIcon;
    @NonNull
    public final TextView itemGoodsName;
    @NonNull
    public final TextView tvItemPrice;
    @Bindable
    protected CartGoodsBean mItemVo;

    /**
     * The views arrive in this order: icon, name, price; the subclass takes them from slots 2, 1
     * and 3.
     */
    protected AdapterCarInvalidListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemGoodsIcon
        , TextView itemGoodsName
        , TextView tvItemPrice
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemGoodsIcon = itemGoodsIcon;
        this.itemGoodsName = itemGoodsName;
        this.tvItemPrice = tvItemPrice;
    }
    /**
     * The subclass stores the bean, marks itemVo dirty and requests a rebind. Null is accepted and
     * leaves the name text null.
     */
    public abstract void setItemVo(@Nullable CartGoodsBean ItemVo);
    @Nullable
    public CartGoodsBean getItemVo() {
        return mItemVo;
    }
    @NonNull
    public static AdapterCarInvalidListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterCarInvalidListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterCarInvalidListItemBinding>inflateInternal(inflater, R.layout.adapter_car_invalid_list_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterCarInvalidListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterCarInvalidListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterCarInvalidListItemBinding>inflateInternal(inflater, R.layout.adapter_car_invalid_list_item, null, false, bindingComponent);
    }
    public static AdapterCarInvalidListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterCarInvalidListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Resolves by layout id, so the view must come from adapter_car_invalid_list_item.
        return (AdapterCarInvalidListItemBinding)bind(bindingComponent, view, R.layout.adapter_car_invalid_list_item);
    }
}
