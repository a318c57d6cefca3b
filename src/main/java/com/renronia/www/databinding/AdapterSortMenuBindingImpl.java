/*
 * Binds one MenuTree to a category row and watches two observables on it: addNumObservable drives
 * the count badge, and isSelectObservable drives the row's selected look. setItemVo, a change in
 * either observable, or invalidateAll each sets its own bit in mDirtyFlags and requests a rebind.
 * The bits are 0x1 for count, 0x2 for selection, 0x4 for a new bean and 0x8 for a full invalidate.
 * executeBindings takes and clears the bits under the lock, then uses three masks to refresh only
 * the views that depend on what changed.
 */
package com.renronia.www.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.renronia.www.BR;
import com.renronia.www.R;
import com.renronia.www.bean.MenuTree;

public class AdapterSortMenuBindingImpl extends AdapterSortMenuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all four views carry binding tags, so the bindings array
        // holds exactly them.
        sViewsWithIds = null;
    }

    public AdapterSortMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: container/root at 0, guide at 1, title at 2 and count at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AdapterSortMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observables are watched: local field 0 is addNumObservable and local field 1 is
        // isSelectObservable.
        super(bindingComponent, root, 2
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.container.setTag(null);
        this.itemCount.setTag(null);
        this.itemGuide.setTag(null);
        this.itemTitle.setTag(null);
        setRootTag(root);
        // A full first pass, so a row with no bean yet shows the unselected look and a hidden
        // count.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits in all three masks (0xd, 0xc, 0xe), so every view is refreshed.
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
            // The cast accepts null, but a value that is not a MenuTree throws ClassCastException.
            setItemVo((MenuTree) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemVo(@Nullable MenuTree ItemVo) {
        this.mItemVo = ItemVo;
        synchronized(this) {
            // 0x4 marks a new bean, which touches all three view groups.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.itemVo);
        // Schedules the rebind; no view changes here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each local id maps to the observable registered under that id in
                // executeBindings; unknown ids return false.
                return onChangeItemVoAddNumObservable((ObservableField<Integer>) object, fieldId);
            case 1 :
                return onChangeItemVoIsSelectObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVoAddNumObservable(ObservableField<Integer> ItemVoAddNumObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x1 means only the count block (mask 0xd) will run.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVoIsSelectObservable(ObservableBoolean ItemVoIsSelectObservable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 means only the selection block (mask 0xe) will run, leaving the count
                    // and the title text as they are.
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
            // Take and clear in one locked step, so a change during this pass is kept for the
            // next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MenuTree itemVo = mItemVo;
        Drawable containerAndroidColorColorWhiteViewGetColorContainerAndroidColorColorF5f5f5ViewGetColorContainer = null;
        String itemVoCateTitle = null;
        ObservableBoolean itemVoIsSelectObservable = null;
        int itemVoIsSelectObservableFieldViewVISIBLEViewGONE = 0;
        ObservableField<Integer> itemVoAddNumObservable = null;
        int androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet1 = 0;
        Integer androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet = null;
        boolean itemVoIsSelectObservableGet = false;
        String itemVoAddNumObservableField = null;
        int itemVoAddNumObservableFieldViewVISIBLEViewGONE = 0;
        int itemTitleAndroidColorColorMainColorItemTitleAndroidColorColor333333 = 0;
        int androidxDatabindingAdaptersConvertersConvertColorToDrawableItemVoIsSelectObservableGetAndroidColorColorWhiteViewGetColorContainerAndroidColorColorF5f5f5ViewGetColorContainer = 0;

        // 0xf is all four source bits; with none set, nothing below runs.
        if ((dirtyFlags & 0xfL) != 0) {
                    // 0xd is count (0x1) or new bean (0x4) or invalidate (0x8).
                    if ((dirtyFlags & 0xdL) != 0) {



                    if (itemVo != null) {
                        // read itemVo.addNumObservable
                        itemVoAddNumObservable = itemVo.getAddNumObservable();
                    }
                    // Re-registered only when the count block runs; a selection-only change keeps
                    // the current registration.
                    updateRegistration(0, itemVoAddNumObservable);


                    if (itemVoAddNumObservable != null) {
                        // read itemVo.addNumObservable.get()
                        androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet = itemVoAddNumObservable.get();
                    }


                    // read itemVo.addNumObservable.get().toString(), null when there is no value
                    itemVoAddNumObservableField = androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet != null ? androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet.toString() : null;
                    // read ViewDataBinding.safeUnbox(itemVo.addNumObservable.get())
                    androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet1 = ViewDataBinding.safeUnbox(androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet);

                if((dirtyFlags & 0xdL) != 0) {
                    // Example: a count of 5 gives "5" and VISIBLE. A null count gives null text,
                    // and safeUnbox turns it into 0, so GONE. A count of 0 gives "0" but GONE.
                    if(androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet1 > 0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(itemVo.addNumObservable.get()) > 0 ? View.VISIBLE : View.GONE
                    itemVoAddNumObservableFieldViewVISIBLEViewGONE = ((androidDatabindingViewDataBindingSafeUnboxItemVoAddNumObservableGet1 > 0) ? (View.VISIBLE) : (View.GONE));
            }
            // 0xc is new bean or invalidate only, because the title text depends on neither
            // observable.
            if ((dirtyFlags & 0xcL) != 0) {



                    if (itemVo != null) {
                        // read itemVo.cateTitle
                        itemVoCateTitle = itemVo.getCateTitle();
                    }
            }
            // 0xe is selection (0x2), new bean or invalidate; a count change alone (0x1) skips
            // this block.
            if ((dirtyFlags & 0xeL) != 0) {



                    if (itemVo != null) {
                        // read itemVo.isSelectObservable
                        itemVoIsSelectObservable = itemVo.isSelectObservable();
                    }
                    // Registers local field 1, so later changes of the selection flag reach
                    // onChangeItemVoIsSelectObservable.
                    updateRegistration(1, itemVoIsSelectObservable);


                    // A null bean or a null observable leaves the flag false, which gives the
                    // unselected look.
                    if (itemVoIsSelectObservable != null) {
                        // read itemVo.isSelectObservable.get()
                        itemVoIsSelectObservableGet = itemVoIsSelectObservable.get();
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    // Example: when selected, the guide is VISIBLE, the title uses
                    // R.color.color_main_color and the background uses R.color.color_white. When
                    // not selected, the guide is GONE, with R.color.color_333333 and
                    // R.color.color_f5f5f5. Each colour is resolved through the view it is applied
                    // to, and Converters.convertColorToDrawable wraps the background colour in a
                    // drawable.
                    if(itemVoIsSelectObservableGet) {
                            dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read itemVo.isSelectObservable.get() ? View.VISIBLE : View.GONE
                    itemVoIsSelectObservableFieldViewVISIBLEViewGONE = ((itemVoIsSelectObservableGet) ? (View.VISIBLE) : (View.GONE));
                    // read itemVo.isSelectObservable.get() ? @color/color_main_color : @color/color_333333
                    itemTitleAndroidColorColorMainColorItemTitleAndroidColorColor333333 = ((itemVoIsSelectObservableGet) ? (getColorFromResource(itemTitle, R.color.color_main_color)) : (getColorFromResource(itemTitle, R.color.color_333333)));
                    // read itemVo.isSelectObservable.get() ? @color/color_white : @color/color_f5f5f5
                    androidxDatabindingAdaptersConvertersConvertColorToDrawableItemVoIsSelectObservableGetAndroidColorColorWhiteViewGetColorContainerAndroidColorColorF5f5f5ViewGetColorContainer = ((itemVoIsSelectObservableGet) ? (getColorFromResource(container, R.color.color_white)) : (getColorFromResource(container, R.color.color_f5f5f5)));

                    // read Converters.convertColorToDrawable(itemVo.isSelectObservable.get() ? @color/color_white : @color/color_f5f5f5)
                    containerAndroidColorColorWhiteViewGetColorContainerAndroidColorColorF5f5f5ViewGetColorContainer = Converters.convertColorToDrawable(androidxDatabindingAdaptersConvertersConvertColorToDrawableItemVoIsSelectObservableGetAndroidColorColorWhiteViewGetColorContainerAndroidColorColorF5f5f5ViewGetColorContainer);
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Background, guide visibility and title colour always change together, because all
            // three come from the one selection flag.
            ViewBindingAdapter.setBackground(this.container, containerAndroidColorColorWhiteViewGetColorContainerAndroidColorColorF5f5f5ViewGetColorContainer);
            this.itemGuide.setVisibility(itemVoIsSelectObservableFieldViewVISIBLEViewGONE);
            this.itemTitle.setTextColor(itemTitleAndroidColorColorMainColorItemTitleAndroidColorColor333333);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The count text and its visibility come from the same get() read.
            TextViewBindingAdapter.setText(this.itemCount, itemVoAddNumObservableField);
            this.itemCount.setVisibility(itemVoAddNumObservableFieldViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The title text is reset only for a new bean or a full invalidate, so toggling
            // selection changes only its colour.
            TextViewBindingAdapter.setText(this.itemTitle, itemVoCateTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
