/*
 * Exposes the views of adapter_menu_hot as final fields and carries one bindable GoodsBean,
 * itemVo, for the row. Subclasses receive the six views through the protected constructor and must
 * implement setItemVo, which stores the value and decides whether a rebind is requested. getItemVo
 * just reads back the protected field. The static inflate and bind overloads create or wrap the
 * layout; those without a component argument fill in DataBindingUtil's default component.
 */
package com.renronia.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renronia.www.R;
import com.renronia.www.bean.GoodsBean;

/**
 * Holds the views of adapter_menu_hot and the GoodsBean itemVo. The subclass applies itemVo to the
 * views.
 */
public abstract class AdapterMenuHotBinding extends ViewDataBinding {

    @NonNull
    public final ImageView itemAddCart;
    @NonNull
    public final TextView itemCount;
    @NonNull
    public final ImageView itemImage;
    @NonNull
    public final TextView itemName;
    @NonNull
    public final TextView itemPrice;
    @NonNull
    public final ConstraintLayout itemView;
    @Bindable
    protected GoodsBean mItemVo;

    /**
     * The view arguments are assigned in the order given, so a subclass must pass each view in its
     * matching position. Swapping two of the same type, such as itemName and itemPrice, would
     * compile but point the fields at the wrong views.
     */
    protected AdapterMenuHotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemAddCart
        , TextView itemCount
        , ImageView itemImage
        , TextView itemName
        , TextView itemPrice
        , ConstraintLayout itemView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAddCart = itemAddCart;
        this.itemCount = itemCount;
        this.itemImage = itemImage;
        this.itemName = itemName;
        this.itemPrice = itemPrice;
        this.itemView = itemView;
    }
    /**
     * Abstract so each concrete binding decides whether setting itemVo dirties flags and schedules
     * a rebind.
     */
    public abstract void setItemVo(@Nullable GoodsBean ItemVo);
    @Nullable
    public GoodsBean getItemVo() {
        return mItemVo;
    }
    @NonNull
    public static AdapterMenuHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterMenuHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterMenuHotBinding>inflateInternal(inflater, R.layout.adapter_menu_hot, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterMenuHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterMenuHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<AdapterMenuHotBinding>inflateInternal(inflater, R.layout.adapter_menu_hot, null, false, bindingComponent);
    }
    public static AdapterMenuHotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterMenuHotBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (AdapterMenuHotBinding)bind(bindingComponent, view, R.layout.adapter_menu_hot);
    }
}
