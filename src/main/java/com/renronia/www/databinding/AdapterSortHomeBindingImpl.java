/*
 * Binds one GoodsBean to a row showing the item's name, description and in-cart count. setItemVo,
 * or a change in the bean's addNumObservable, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and rewrites only the views they cover. The
 * count text and visibility follow the observable, while name and description follow only the
 * bean. All flag access sits inside synchronized(this), so bits set while a pass runs stay for the
 * next one.
 */
package com.renronia.www.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.renronia.www.BR;
import com.renronia.www.R;
import com.renronia.www.bean.GoodsBean;

public class AdapterSortHomeBindingImpl extends AdapterSortHomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 4 to 6 of the bindings array are filled by id for the icon, price and add-to-cart
        // views; slots 0 to 3 hold the tagged root, name, description and count.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_goods_icon, 4);
        sViewsWithIds.put(R.id.item_goods_price, 5);
        sViewsWithIds.put(R.id.item_add_cart, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public AdapterSortHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, one per view this binding holds, root included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private AdapterSortHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable is watched: addNumObservable at local field 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            );
        // Binding tags are cleared after capture, and setRootTag then ties the root to this
        // binding.
        this.itemCount.setTag(null);
        this.itemGoodsDesc.setTag(null);
        this.itemGoodsName.setTag(null);
        // The root is kept here because the base class has no field for it; only its tag is
        // cleared.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a full pass, so the views reflect a null bean before any setItemVo call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in both masks below (0x7 and 0x6), so all bound text views are
                // rewritten on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views lag behind the current data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id is refused with false.
        if (BR.itemVo == variableId) {
            // null is accepted, but another type throws ClassCastException.
            setItemVo((GoodsBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemVo(@Nullable GoodsBean ItemVo) {
        this.mItemVo = ItemVo;
        synchronized(this) {
            // 0x2 means a new bean, which covers the count, name and description.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemVo);
        // Only schedules the update; executeBindings does the view work later.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemVoAddNumObservable((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Reached for local field 0 only. fieldId BR._all means the whole value changed.
     */
    private boolean onChangeItemVoAddNumObservable(ObservableField<Integer> ItemVoAddNumObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 affects only the count block, not the name or description.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags in one locked step keeps a concurrent change for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsBean itemVo = mItemVo;
        String itemVoGoodsDesc = null;
        String itemVoGoodsTitle = null;
        ObservableField<Integer> itemVoAddNumObservable = null;
        Integer androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet = null;
        int androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet1 = 0;
        String itemVoAddNumObservableField = null;
        int itemVoAddNumObservableFieldViewGONEViewVISIBLE = 0;

        // Entered for 0x1, 0x2 or 0x4, that is, whenever the count could differ.
        if ((dirtyFlags & 0x7L) != 0) {



                if (itemVo != null) {
                    // read itemVo.addNumObservable
                    itemVoAddNumObservable = itemVo.getAddNumObservable();
                }
                // Registers on every such pass, so the watched observable is always the current
                // bean's.
                updateRegistration(0, itemVoAddNumObservable);


                if (itemVoAddNumObservable != null) {
                    // read itemVo.addNumObservable.get()
                    androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet = itemVoAddNumObservable.get();
                }


                // read itemVo.addNumObservable.get().toString(), null when there is no value
                itemVoAddNumObservableField = androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet != null ? androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet.toString() : null;
                // read ViewDataBinding.safeUnbox(itemVo.addNumObservable.get())
                androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet1 = ViewDataBinding.safeUnbox(androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet);

            if((dirtyFlags & 0x7L) != 0) {
                // Example: a count of 2 gives "2" and VISIBLE. A null count gives null text, and
                // safeUnbox turns it into 0, so GONE. A count of 0 gives "0" but GONE.
                if(androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet1 > 0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewDataBinding.safeUnbox(itemVo.addNumObservable.get()) > 0 ? View.VISIBLE : View.GONE
                itemVoAddNumObservableFieldViewGONEViewVISIBLE = ((androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet1 > 0) ? (View.VISIBLE) : (View.GONE));
        }
        // Name and description skip a count-only change, because 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null bean leaves both strings null, so both text views end up empty.
                if (itemVo != null) {
                    // read itemVo.goodsDesc
                    itemVoGoodsDesc = itemVo.getGoodsDesc();
                    // read itemVo.goodsTitle
                    itemVoGoodsTitle = itemVo.getGoodsTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.itemCount, itemVoAddNumObservableField);
            this.itemCount.setVisibility(itemVoAddNumObservableFieldViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.itemGoodsDesc, itemVoGoodsDesc);
            TextViewBindingAdapter.setText(this.itemGoodsName, itemVoGoodsTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
