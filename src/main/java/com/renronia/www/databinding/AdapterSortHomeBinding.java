/*
 * Declares the row binding for a goods item. It keeps the six views of R.layout.adapter_sort_home
 * as final fields and the bound GoodsBean in mItemVo. Static factories either inflate that layout
 * or bind an already inflated view. Subclasses supply setItemVo, which is where the view updates
 * happen.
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
import com.renronia.www.bean.GoodsBean;

public abstract class AdapterSortHomeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView itemAddCart;
    @NonNull
    public final TextView itemCount;
    @NonNull
    public final TextView itemGoodsDesc;
    @NonNull
    public final ImageView itemGoodsIcon;
    @NonNull
    public final TextView itemGoodsName;
    @NonNull
    public final TextView itemGoodsPrice;
    @Bindable
    protected GoodsBean mItemVo;

    /**
     * _localFieldCount tells the base class how many observables the subclass will watch. The
     * views arrive already found, so the constructor only stores them.
     */
    protected AdapterSortHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView itemAddCart
        , TextView itemCount
        , TextView itemGoodsDesc
        , ImageView itemGoodsIcon
        , TextView itemGoodsName
        , TextView itemGoodsPrice
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemAddCart = itemAddCart;
        this.itemCount = itemCount;
        this.itemGoodsDesc = itemGoodsDesc;
        this.itemGoodsIcon = itemGoodsIcon;
        this.itemGoodsName = itemGoodsName;
        this.itemGoodsPrice = itemGoodsPrice;
    }
    public abstract void setItemVo(@Nullable GoodsBean ItemVo);
    @Nullable
    public GoodsBean getItemVo() {
        return mItemVo;
    }
    @NonNull
    public static AdapterSortHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSortHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot false the new view is not added to root, but root still supplies the
        // layout params.
        return ViewDataBinding.<AdapterSortHomeBinding>inflateInternal(inflater, R.layout.adapter_sort_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterSortHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSortHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root element's layout params from
        // the XML are not applied.
        return ViewDataBinding.<AdapterSortHomeBinding>inflateInternal(inflater, R.layout.adapter_sort_home, null, false, bindingComponent);
    }
    public static AdapterSortHomeBinding bind(@NonNull View view) {
        // Binds a view already inflated from R.layout.adapter_sort_home, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterSortHomeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (AdapterSortHomeBinding)bind(bindingComponent, view, R.layout.adapter_sort_home);
    }
}
