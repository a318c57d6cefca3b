package com.renronia.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renronia.www.BR;
import com.renronia.www.R;
import com.renronia.www.adapter.BindingAdapterUtilsKt;
import com.renronia.www.bean.CartGoodsBean;

/**
 * Binds a CartGoodsBean to one cart row. The name follows title, the select icon's selected state
 * follows isSelectObservable, and the count text follows addNumObservable. The icon and price are
 * only looked up; the adapter fills them.
 */
public class AdapterCarListItemBindingImpl extends AdapterCarListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_goods_icon, 4);
        sViewsWithIds.put(R.id.tv_item_price, 5);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public AdapterCarListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 6 slots: 0 is the root, 1 the name, 2 the select icon, 3 the count, and 4 to 5
        // come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterCarListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observables can be registered: 0 is addNumObservable and 1 is isSelectObservable.
        super(bindingComponent, root, 2
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            );
        this.itemGoodsName.setTag(null);
        this.ivSelect.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvEditCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Dirty bits: 0x1 means the count fired, 0x2 means the selection fired, 0x4 means
                // itemVo was replaced, and 0x8 means rebind everything.
                mDirtyFlags = 0x8L;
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemVo);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemVoAddNumObservable((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeItemVoIsSelectObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVoAddNumObservable(ObservableField<Integer> ItemVoAddNumObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVoIsSelectObservable(ObservableBoolean ItemVoIsSelectObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CartGoodsBean itemVo = mItemVo;
        String itemVoTitle = null;
        ObservableField<Integer> itemVoAddNumObservable = null;
        Integer itemVoAddNumObservableGet = null;
        String itemVoAddNumObservableField = null;
        ObservableBoolean itemVoIsSelectObservable = null;
        boolean itemVoIsSelectObservableGet = false;

        // 0xd is the count, itemVo or all. A selection change alone does not read the count again.
        if ((dirtyFlags & 0xdL) != 0) {

                if (itemVo != null) {
                    // read itemVo.addNumObservable
                    itemVoAddNumObservable = itemVo.getAddNumObservable();
                }
                updateRegistration(0, itemVoAddNumObservable);

                if (itemVoAddNumObservable != null) {
                    // read itemVo.addNumObservable.get()
                    itemVoAddNumObservableGet = itemVoAddNumObservable.get();
                }
                // read itemVo.addNumObservable.get().toString(), null when there is no value
                itemVoAddNumObservableField = itemVoAddNumObservableGet != null ? itemVoAddNumObservableGet.toString() : null;
        }
        // 0xe is the selection, itemVo or all.
        if ((dirtyFlags & 0xeL) != 0) {

                if (itemVo != null) {
                    // read itemVo.isSelectObservable
                    itemVoIsSelectObservable = itemVo.isSelectObservable();
                }
                updateRegistration(1, itemVoIsSelectObservable);

                // A null itemVo or observable leaves this false, so the icon shows unselected.
                if (itemVoIsSelectObservable != null) {
                    // read itemVo.isSelectObservable.get()
                    itemVoIsSelectObservableGet = itemVoIsSelectObservable.get();
                }
        }
        // 0xc is itemVo or all, so the name is read only when the item changes.
        if ((dirtyFlags & 0xcL) != 0) {

                if (itemVo != null) {
                    // read itemVo.title
                    itemVoTitle = itemVo.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.itemGoodsName, itemVoTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            BindingAdapterUtilsKt.isSelected(this.ivSelect, itemVoIsSelectObservableGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.tvEditCount, itemVoAddNumObservableField);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
