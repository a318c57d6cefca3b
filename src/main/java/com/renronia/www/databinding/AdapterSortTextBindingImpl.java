/*
 * Concrete binding for adapter_sort_text, with a LinearLayout root and one child found by id.
 * mapBindings fills a two-slot array: the root at 0 and the item_goods_title view at 1, which
 * becomes the superclass's text field. The constructor then tags the root and calls invalidateAll.
 * setVariable routes the itemVo id to setItemVo, and each bind pass just resets mDirtyFlags.
 */
package com.renronia.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.renronia.www.BR;
import com.renronia.www.R;
import com.renronia.www.bean.GoodsBean;

/**
 * No expression uses itemVo, so it is only stored. textTitle is the view with id item_goods_title,
 * which the adapters fill by id.
 */
public class AdapterSortTextBindingImpl extends AdapterSortTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_goods_title, 1);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AdapterSortTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AdapterSortTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is itemVo, 0x2 means rebind everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Example: a call with BR.itemVo and a GoodsBean stores it and returns true. Any other id
        // leaves itemVo alone and returns false, so callers can tell the id was not recognised.
        if (BR.itemVo == variableId) {
            setItemVo((GoodsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemVo(@Nullable GoodsBean ItemVo) {
        // Sets no dirty flag and requests no rebind, since nothing reads it.
        this.mItemVo = ItemVo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable object is watched, so changes inside a GoodsBean do not trigger a rebind
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing here leaves hasPendingBindings false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
