/*
 * Keeps the phone and code EditTexts in step with the view model's userPhone and verifyCode
 * observable fields, in both directions. Setting vm, a field change reported through
 * onFieldChange, or a call to invalidateAll each sets a bit in mDirtyFlags and requests a pass.
 * executeBindings then re-reads the affected fields, moves the observer registrations onto them
 * and writes their text into the views. In the other direction, text watchers installed on a full
 * pass call the inverse listeners, which write the typed text back into the fields.
 */
package com.renronia.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renronia.www.BR;

/**
 * Two-way binds vm.userPhone and vm.verifyCode to the phone and code fields, which LoginFragment
 * validates and clears through vm.
 */
public class FragmentLoginBindingImpl extends FragmentLoginBinding {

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
  private androidx.databinding.InverseBindingListener editPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Copies the phone field's text into vm.userPhone. With no vm or no field the text is not
    // stored.
    @Override
    public void onChange() {
      // Inverse of vm.userPhone.get()
      //         is vm.userPhone.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editPhone);
      // localize variables for thread safety
      // vm
      com.renronia.www.ui.login.LoginViewMode vm = mVm;
      // vm.userPhone
      androidx.databinding.ObservableField<java.lang.String> vmUserPhone = null;

      if ((vm) != (null)) {
        // mVm and the field are read when the change happens, so the text goes to whichever vm is
        // current, even after setVm.
        vmUserPhone = vm.getUserPhone();

        if ((vmUserPhone) != (null)) {
          // Setting the field notifies its observers. This marks flag 0x2 through
          // onChangeVmUserPhone and schedules a pass that writes the same text back.
          // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
          // the round trip stops there.
          vmUserPhone.set(((java.lang.String) callbackArg_0));
        }
      }
    }
  };
  private androidx.databinding.InverseBindingListener editVerifycodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Same as the phone listener, for vm.verifyCode and editVerifycode.
    @Override
    public void onChange() {
      // Inverse of vm.verifyCode.get()
      //         is vm.verifyCode.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editVerifycode);
      // localize variables for thread safety
      // vm
      com.renronia.www.ui.login.LoginViewMode vm = mVm;
      // vm.verifyCode
      androidx.databinding.ObservableField<java.lang.String> vmVerifyCode = null;

      if ((vm) != (null)) {
        vmVerifyCode = vm.getVerifyCode();

        if ((vmVerifyCode) != (null)) {
          // This runs the same round trip, through flag 0x1 and onChangeVmVerifyCode.
          vmVerifyCode.set(((java.lang.String) callbackArg_0));
        }
      }
    }
  };

  /**
   * With no ids mapped, mapBindings finds the two EditTexts by the tags the layout gave them and
   * places them at slots 1 and 2. The root goes to slot 0.
   */
  public FragmentLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots, 0 to 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private FragmentLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observed local fields: 0 is vm.verifyCode and 1 is vm.userPhone.
    super(bindingComponent, root, 2
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[2]
        );
    this.editPhone.setTag(null);
    this.editVerifycode.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0x8 is needed, because masks 0xD and 0xE both contain it. A full pass therefore
        // refreshes both fields and also installs the watchers.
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
    if (BR.vm == variableId) {
      // A variable of any other type makes this cast throw ClassCastException.
      setVm((com.renronia.www.ui.login.LoginViewMode) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.renronia.www.ui.login.LoginViewMode Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Bit 0x4 is in both masks, so a new vm refreshes both fields. The watchers stay in place,
      // because they read mVm when they fire.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // When a handler returns true, the base class requests a rebind. Any other slot is ignored.
    switch (localFieldId) {
      case 0 :
        return onChangeVmVerifyCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeVmUserPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmVerifyCode(androidx.databinding.ObservableField<java.lang.String> VmVerifyCode, int fieldId) {
    // Only a whole-object notification marks the field dirty. ObservableField.set sends this as
    // BR._all. Other field ids are ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmUserPhone(androidx.databinding.ObservableField<java.lang.String> VmUserPhone, int fieldId) {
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
      // The flags are copied and zeroed in one locked step. Changes that arrive during the pass
      // then set fresh bits and schedule another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.renronia.www.ui.login.LoginViewMode vm = mVm;
    androidx.databinding.ObservableField<java.lang.String> vmVerifyCode = null;
    java.lang.String vmVerifyCodeGet = null;
    androidx.databinding.ObservableField<java.lang.String> vmUserPhone = null;
    java.lang.String vmUserPhoneGet = null;

    // 0xD is verifyCode, vm or full.
    if ((dirtyFlags & 0xDL) != 0) {

        if (vm != null) {
          // read vm.verifyCode
          vmVerifyCode = vm.getVerifyCode();
        }
        // When vm or its field is missing, null is registered. This drops the listener on the
        // previous field, so an old view model no longer triggers rebinds.
        updateRegistration(0, vmVerifyCode);

        if (vmVerifyCode != null) {
          // read vm.verifyCode.get()
          vmVerifyCodeGet = vmVerifyCode.get();
        }
    }
    // 0xE is userPhone, vm or full.
    if ((dirtyFlags & 0xEL) != 0) {

        if (vm != null) {
          // read vm.userPhone
          vmUserPhone = vm.getUserPhone();
        }
        updateRegistration(1, vmUserPhone);

        if (vmUserPhone != null) {
          // read vm.userPhone.get()
          vmUserPhoneGet = vmUserPhone.get();
        }
    }
    // batch finished
    if ((dirtyFlags & 0xEL) != 0) {

      // Example: a pass where dirtyFlags is only 0x1, because the code changed, fails mask 0xE, so
      // the phone text is left untouched.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPhone, vmUserPhoneGet);
    }
    // The watchers are installed only on a full rebind.
    if ((dirtyFlags & 0x8L) != 0) {

      // Passing null for the first three callbacks installs only the inverse listener, which fires
      // on each text change.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPhoneandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editVerifycode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editVerifycodeandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0xDL) != 0) {

      // A null value clears the code field.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editVerifycode, vmVerifyCodeGet);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): vm.verifyCode
        flag 1 (0x2L): vm.userPhone
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
}
