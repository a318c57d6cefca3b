/*
 * Fills the name of one invalid cart row from a CartGoodsBean. setVariable or setItemVo stores the
 * bean and sets dirty bit 0x1, while invalidateAll sets 0x2. executeBindings takes the bits, reads
 * title if either is set, and writes it to itemGoodsName. title is not observed, so a later change
 * shows only after setItemVo or invalidateAll.
 */
package com.renronia.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renronia.www.BR;
import com.renronia.www.R;
import com.renronia.www.bean.CartGoodsBean;

/**
 * Binds a CartGoodsBean to one invalid cart row: the name follows title. The icon and price are
 * only looked up; the adapter fills them.
 */
public class AdapterCarInvalidListItemBindingImpl extends AdapterCarInvalidListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views without expressions are found through these ids; the values are their slot
        // numbers.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_goods_icon, 2);
        sViewsWithIds.put(R.id.tv_item_price, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AdapterCarInvalidListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the name (found by its binding tag), 2 the icon and 3 the
        // price.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterCarInvalidListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.itemGoodsName.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits: 0x1 means itemVo was replaced, and 0x2 means rebind everything.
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
        // Any other id returns false, telling the caller this binding has no such variable.
        if (BR.itemVo == variableId) {
            setItemVo((CartGoodsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemVo(@Nullable CartGoodsBean ItemVo) {
        this.mItemVo = ItemVo;
        synchronized(this) {
            // OR-ing keeps any pending 0x2 bit, so a full rebind is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.itemVo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together means a change that arrives mid-pass sets
            // fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        CartGoodsBean itemVo = mItemVo;
        String itemVoTitle = null;

        // 0x3 covers itemVo or all. Example: after setItemVo dirtyFlags is 0x1, so title is read;
        // a null itemVo leaves it null, and setText then clears the name.
        if ((dirtyFlags & 0x3L) != 0) {

                if (itemVo != null) {
                    // read itemVo.title
                    itemVoTitle = itemVo.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.itemGoodsName, itemVoTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
