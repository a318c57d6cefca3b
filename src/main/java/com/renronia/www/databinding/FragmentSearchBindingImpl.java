/*
 * Keeps the search EditText and vm.searchContent in step in both directions. From model to view,
 * setVm or a change in the observed field sets a dirty bit and requests a rebind. executeBindings
 * then snapshots the bits, re-reads the field, re-registers listener slot 0 on it and pushes its
 * text into the EditText. From view to model, the text watcher set up on a full rebind calls the
 * inverse listener, which writes the typed text back. After construction, mDirtyFlags is read and
 * written only under synchronized(this).
 */
package com.renronia.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renronia.www.BR;

/**
 * Two-way binds vm.searchContent to searchContent.
 */
public class FragmentSearchBindingImpl extends FragmentSearchBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener searchContentandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Copies the typed text into vm.searchContent. With no vm or no field the text is not stored.
    @Override
    public void onChange() {
      // Inverse of vm.searchContent.get()
      //         is vm.searchContent.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchContent);
      // localize variables for thread safety
      // vm
      com.renronia.www.ui.search.SearchViewModel vm = mVm;
      // vm.searchContent
      androidx.databinding.ObservableField<java.lang.String> vmSearchContent = null;

      if ((vm) != (null)) {
        vmSearchContent = vm.getSearchContent();

        if ((vmSearchContent) != (null)) {
          // ObservableField.set notifies its callbacks, so this write returns through
          // onFieldChange as flag 0x1 and schedules a rebind. setText then finds the EditText
          // already holds that text and skips the update, so the round trip neither loops nor
          // moves the cursor.
          vmSearchContent.set(((java.lang.String) callbackArg_0));
        }
      }
    }
  };

  public FragmentSearchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Two binding slots are used: index 0 is the root LinearLayout and index 1 is the EditText
    // passed to the base constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private FragmentSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed local field: 0 is vm.searchContent.
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.searchContent.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs. Flag 2 on its own makes executeBindings run both blocks,
        // so the text is set and the watcher is installed.
        mDirtyFlags = 0x4L;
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
    if (BR.vm == variableId) {
      setVm((com.renronia.www.ui.search.SearchViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.renronia.www.ui.search.SearchViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // With flag 1 alone, mDirtyFlags is 0x2. executeBindings sees 0x2 & 0x7 = 0x2 and refreshes
      // the text, but 0x2 & 0x4 = 0, so the watcher is not installed again.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmSearchContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmSearchContent(androidx.databinding.ObservableField<java.lang.String> VmSearchContent, int fieldId) {
    // ObservableField.set notifies with BR._all, so every value change lands here. Returning true
    // makes the base class request a rebind; any other field id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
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
      dirtyFlags = mDirtyFlags;
      // Copying and clearing under one lock means a change made while the views are being updated
      // sets fresh bits and gets its own rebind instead of being lost.
      mDirtyFlags = 0;
    }
    com.renronia.www.ui.search.SearchViewModel vm = mVm;
    androidx.databinding.ObservableField<java.lang.String> vmSearchContent = null;
    java.lang.String vmSearchContentGet = null;

    if ((dirtyFlags & 0x7L) != 0) {

        if (vm != null) {
          // read vm.searchContent
          vmSearchContent = vm.getSearchContent();
        }
        // This runs even when vmSearchContent is null. Replacing or clearing the view model
        // therefore drops the listener on the old field, which would otherwise keep marking this
        // binding dirty.
        updateRegistration(0, vmSearchContent);

        if (vmSearchContent != null) {
          // read vm.searchContent.get()
          vmSearchContentGet = vmSearchContent.get();
        }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
      // api target 1

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchContent, vmSearchContentGet);
    }
    // The watcher is installed only on a full rebind.
    if ((dirtyFlags & 0x4L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchContent, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchContentandroidTextAttrChanged);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): vm.searchContent
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
