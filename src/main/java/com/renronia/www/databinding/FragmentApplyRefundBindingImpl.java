/*
 * Turns the apply-refund layout's view tree into the fields of FragmentApplyRefundBinding and
 * tracks one dirty bit. The public constructor maps the views into a 14-slot array, and the
 * private one casts each slot into its field and schedules a pass. There are no variables or
 * observed fields, so executeBindings only clears the bit.
 */
package com.renronia.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renronia.www.R;

public class FragmentApplyRefundBindingImpl extends FragmentApplyRefundBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keys are view ids and values are slots in the bindings array. Slots 0 (root
    // ConstraintLayout) and 1 (linearLayout) are not listed, so mapBindings finds them by their
    // tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabLayout, 2);
    sViewsWithIds.put(R.id.nsl_wrapp_content, 3);
    sViewsWithIds.put(R.id.tv_refund_goods_const, 4);
    sViewsWithIds.put(R.id.rv_refund_goods, 5);
    sViewsWithIds.put(R.id.tv_refunded_good, 6);
    sViewsWithIds.put(R.id.rv_refunded_goods, 7);
    sViewsWithIds.put(R.id.fl_refund_reason, 8);
    sViewsWithIds.put(R.id.tv_select_refund_reason, 9);
    sViewsWithIds.put(R.id.tv_selected_reason_enter, 10);
    sViewsWithIds.put(R.id.image12, 11);
    sViewsWithIds.put(R.id.et_other_info, 12);
    sViewsWithIds.put(R.id.tv_submit, 13);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentApplyRefundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 14 is the array length: one slot for each index from 0 to 13.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private FragmentApplyRefundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable is ever registered. Slot-to-argument order must
    // match the parent constructor, or a view is cast to the wrong type.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.LinearLayout) bindings[1]
        , (androidx.core.widget.NestedScrollView) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (androidx.recyclerview.widget.RecyclerView) bindings[7]
        , (com.renronia.www.widget.tablayout.TabLayout) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[13]
        );
    // Clears the tags that let mapBindings find these two views, once the views are captured.
    this.linearLayout.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, and hasPendingBindings reports true until the next
        // executeBindings.
        mDirtyFlags = 0x1L;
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
    // Stores nothing and returns true for every variable id.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions are bound, so a pass only resets the dirty state.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): null
      flag mapping end*/
}
