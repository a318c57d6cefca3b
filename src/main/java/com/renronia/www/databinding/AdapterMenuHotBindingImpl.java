/*
 * Binds one GoodsBean to a row that shows the item's name and an in-cart count. setItemVo, or a
 * change in the bean's addNumObservable, sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits and rewrites only the views they cover. The
 * count text and its visibility follow the observable, while the name follows only the bean
 * itself. Every flag read and write is inside synchronized(this), so a bit set while a pass runs
 * stays for the next pass.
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

public class AdapterMenuHotBindingImpl extends AdapterMenuHotBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and put into slots 3 to 5 of the
        // bindings array; slots 0 to 2 hold the tagged root, count and name views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_image, 3);
        sViewsWithIds.put(R.id.item_price, 4);
        sViewsWithIds.put(R.id.item_add_cart, 5);
    }

    public AdapterMenuHotBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an array of 6 slots, one for each view
        // this binding holds, before the private constructor hands them to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AdapterMenuHotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables watched, which matches local field 0 used for
        // addNumObservable in onFieldChange and executeBindings.
        super(bindingComponent, root, 1
            , (ImageView) bindings[5]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (ConstraintLayout) bindings[0]
            );
        // Binding tags are cleared once the views are captured, and setRootTag links the root view
        // back to this binding.
        this.itemCount.setTag(null);
        this.itemName.setTag(null);
        this.itemView.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so the views reflect the current, possibly null, bean before
        // any setItemVo call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything: both masks in executeBindings (0x7 and 0x6) contain
                // it, so every bound view is rewritten. Assignment rather than OR is fine because
                // 0x4 already covers the other bits.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any change until the next executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows the value was not taken.
        if (BR.itemVo == variableId) {
            // The cast accepts null but throws ClassCastException for a value that is not a
            // GoodsBean.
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
            // Bit 0x2 marks a new bean, and it reaches both the count update and the name update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.itemVo);
        // No view is touched here. The rebind is only scheduled, and executeBindings applies the
        // value later, so several setters in a row lead to one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the addNumObservable registered in executeBindings; no other
                // local id is registered, so others return false.
                return onChangeItemVoAddNumObservable((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVoAddNumObservable(ObservableField<Integer> ItemVoAddNumObservable, int fieldId) {
        // fieldId BR._all means the whole observable changed. Other ids are ignored and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 marks a count change only, so the next pass updates itemCount and
                    // leaves itemName alone.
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
            // Snapshot and clear happen in one locked step, so a change arriving during this pass
            // sets fresh bits for a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GoodsBean itemVo = mItemVo;
        Integer androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet = null;
        String itemVoAddNumObservableField = null;
        String itemVoGoodsTitle = null;
        ObservableField<Integer> itemVoAddNumObservable = null;
        int androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet1 = 0;
        int itemVoAddNumObservableFieldViewGONEViewVISIBLE = 0;

        // 0x7 is count changed (0x1), bean replaced (0x2) or full invalidate (0x4); any of them
        // means the count must be read again.
        if ((dirtyFlags & 0x7L) != 0) {



                if (itemVo != null) {
                    // read itemVo.addNumObservable
                    itemVoAddNumObservable = itemVo.getAddNumObservable();
                }
                // This runs on every such pass, so the listener for local field 0 follows the
                // observable of the current bean; with a null bean it is given null.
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
                // Example: get() returns 3, so the text is "3" and safeUnbox gives 3, which means
                // VISIBLE. get() returns null, so the text is null and safeUnbox gives 0, which
                // means GONE. A value of 0 gives "0" as text but GONE.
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
        // The name ignores bit 0x1. For a count-only change, dirty 0x1 & 0x6 is 0, so this block
        // is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                if (itemVo != null) {
                    // read itemVo.goodsTitle
                    itemVoGoodsTitle = itemVo.getGoodsTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null bean or a null count the text is null, and, as computed above, the view
            // is GONE.
            TextViewBindingAdapter.setText(this.itemCount, itemVoAddNumObservableField);
            this.itemCount.setVisibility(itemVoAddNumObservableFieldViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Runs only for a new bean or a full invalidate; a null bean gives a null title.
            TextViewBindingAdapter.setText(this.itemName, itemVoGoodsTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
