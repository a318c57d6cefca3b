/*
 * Connects the views of the layout behind FragmentCartBinding to that class's fields and tracks
 * whether a rebind is pending. mapBindings fills a 27-slot array from the root view using the
 * static id table. The private constructor casts each slot, passes it to the base constructor and
 * keeps slot 0 as the root. invalidateAll then marks the binding dirty and requests a rebind, and
 * executeBindings only clears that mark, since no variable or observed field feeds a view here.
 */
package com.renronia.www.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renronia.www.R;

public class FragmentCartBindingImpl extends FragmentCartBinding  {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to its slot in the bindings array. For example, ll_swipe_content goes to
        // slot 4, which the constructor casts to a RelativeLayout. Slots 0 and 1 have no entry
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131297602, 2);
        sViewsWithIds.put(2131297519, 3);
        sViewsWithIds.put(R.id.ll_swipe_content, 4);
        sViewsWithIds.put(R.id.ll_add_on_items, 5);
        sViewsWithIds.put(R.id.tv_add_on_item_tip, 6);
        sViewsWithIds.put(2131296472, 7);
        sViewsWithIds.put(R.id.imageView, 8);
        sViewsWithIds.put(R.id.textView, 9);
        sViewsWithIds.put(2131297709, 10);
        sViewsWithIds.put(2131296815, 11);
        sViewsWithIds.put(2131297029, 12);
        sViewsWithIds.put(2131296477, 13);
        sViewsWithIds.put(2131297673, 14);
        sViewsWithIds.put(2131297638, 15);
        sViewsWithIds.put(2131297031, 16);
        sViewsWithIds.put(2131296474, 17);
        sViewsWithIds.put(2131297660, 18);
        sViewsWithIds.put(2131296777, 19);
        sViewsWithIds.put(2131297033, 20);
        sViewsWithIds.put(2131296469, 21);
        sViewsWithIds.put(R.id.tv_const_all, 22);
        sViewsWithIds.put(2131296767, 23);
        sViewsWithIds.put(2131297635, 24);
        sViewsWithIds.put(R.id.tv_const_total, 25);
        sViewsWithIds.put(2131297710, 26);
    }
    /**
     * Root of the layout, taken from slot 0; used here only to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the highest slot used, 26, plus one, so every index in the id table fits the
        // returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private FragmentCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's parameter order, not slot order. A view whose type
        // no longer matches its cast fails with ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[26]
        );
        // Slot 1 is not in the id table, so this view reaches its slot through its layout tag,
        // which is cleared now that the binding holds the view.
        this.llWrapperTool.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so a later lookup on that view can find it.
        setRootTag(root);
        // Runs last, once every field is set: it overwrites the all-ones start value of
        // mDirtyFlags with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is read and written only under this instance's lock, here and in
        // hasPendingBindings and executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings first clears the flag, and again after each
        // invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever triggers a
        // rebind.
        return false;
    }
    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole bind: no view is written from data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
