/*
 * Declares the row binding for a menu category. It keeps the container, count, guide and title
 * views of R.layout.adapter_sort_menu and the bound MenuTree in mItemVo. Static factories inflate
 * that layout or bind an existing view. The concrete subclass implements setItemVo and decides how
 * the views change.
 */
package com.renronia.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renronia.www.R;
import com.renronia.www.bean.MenuTree;

public abstract class AdapterSortMenuBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final TextView itemCount;
    @NonNull
    public final TextView itemGuide;
    @NonNull
    public final TextView itemTitle;
    /**
     * Set by the subclass's setItemVo and returned by getItemVo; it may be null.
     */
    @Bindable
    protected MenuTree mItemVo;

    /**
     * The views are passed in already found, and the base class only keeps them. _localFieldCount
     * is the number of observables the subclass watches.
     */
    protected AdapterSortMenuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , TextView itemCount
        , TextView itemGuide
        , TextView itemTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.itemCount = itemCount;
        this.itemGuide = itemGuide;
        this.itemTitle = itemTitle;
    }
    public abstract void setItemVo(@Nullable MenuTree ItemVo);
    @Nullable
    public MenuTree getItemVo() {
        return mItemVo;
    }
    @NonNull
    public static AdapterSortMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSortMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies the layout params, and it becomes the parent only when attachToRoot is
        // true.
        return ViewDataBinding.<AdapterSortMenuBinding>inflateInternal(inflater, R.layout.adapter_sort_menu, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterSortMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AdapterSortMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attach, so the root element's layout params in the XML are ignored.
        return ViewDataBinding.<AdapterSortMenuBinding>inflateInternal(inflater, R.layout.adapter_sort_menu, null, false, bindingComponent);
    }
    public static AdapterSortMenuBinding bind(@NonNull View view) {
        // Binds a view already inflated from that layout, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AdapterSortMenuBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (AdapterSortMenuBinding)bind(bindingComponent, view, R.layout.adapter_sort_menu);
    }
}
