/*
 * Keeps a phone-binding form in step with a LoginViewMode. Its userPhone and verifyCode
 * ObservableFields flow into the two EditTexts, and typing flows back through inverse listeners. A
 * new vm or a field change ORs a bit into mDirtyFlags and asks for a rebind. executeBindings then
 * snapshots and clears the bits, re-reads only what they cover, and sets clearText visibility,
 * both texts and whether login is enabled. Login is enabled only when the phone text has 11
 * characters and the code has 4.
 */
package com.renronia.www.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.renronia.www.BR;
import com.renronia.www.R;

public class FragmentBindPhoneBindingImpl extends FragmentBindPhoneBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only tvGetCode is located through this map (slot 5). Slots 0 to 4 are found by tag, and the
    // constructor then clears those tags.
    sViewsWithIds.put(R.id.tvGetCode, 5);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  // Inverse Binding Event Handlers
  private androidx.databinding.InverseBindingListener editPhoneandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Runs when editPhone's text changes once the watcher is attached, and copies the text into
    // vm.userPhone. When vm or the field is null the text is dropped. Setting the field fires
    // onChangeVmUserPhone, which schedules a rebind.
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
      // vm != null
      boolean vmJavaLangObjectNull = false;
      // vm.userPhone != null
      boolean vmUserPhoneJavaLangObjectNull = false;



      vmJavaLangObjectNull = (vm) != (null);
      if (vmJavaLangObjectNull) {


        vmUserPhone = vm.getUserPhone();

        vmUserPhoneJavaLangObjectNull = (vmUserPhone) != (null);
        if (vmUserPhoneJavaLangObjectNull) {




          vmUserPhone.set(((java.lang.String) callbackArg_0));
        }
      }
    }
  };
  private androidx.databinding.InverseBindingListener editVerifycodeandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
    // Same path from editVerifycode into vm.verifyCode; the text is lost when vm or vm.verifyCode
    // is null.
    @Override
    public void onChange() {
      // Inverse of vm.verifyCode.get()
      //         is vm.verifyCode.set((java.lang.String) callbackArg_0)
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editVerifycode);
      // localize variables for thread safety
      // vm.verifyCode
      androidx.databinding.ObservableField<java.lang.String> vmVerifyCode = null;
      // vm != null
      boolean vmJavaLangObjectNull = false;
      // vm
      com.renronia.www.ui.login.LoginViewMode vm = mVm;
      // vm.verifyCode != null
      boolean vmVerifyCodeJavaLangObjectNull = false;



      vmJavaLangObjectNull = (vm) != (null);
      if (vmJavaLangObjectNull) {


        vmVerifyCode = vm.getVerifyCode();

        vmVerifyCodeJavaLangObjectNull = (vmVerifyCode) != (null);
        if (vmVerifyCodeJavaLangObjectNull) {




          vmVerifyCode.set(((java.lang.String) callbackArg_0));
        }
      }
    }
  };

  public FragmentBindPhoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: the root LinearLayout plus five views, at indexes 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private FragmentBindPhoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 reserves registration ids 0 (vm.verifyCode) and 1 (vm.userPhone),
    // the ids that onFieldChange switches on.
    super(bindingComponent, root, 2
        , (android.widget.ImageView) bindings[2]
        , (android.widget.EditText) bindings[1]
        , (android.widget.EditText) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        );
    this.clearText.setTag(null);
    this.editPhone.setTag(null);
    this.editVerifycode.setTag(null);
    this.login.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 is the full-rebind bit. It lies inside every mask that executeBindings tests (0x17,
        // 0x16, 0x15, 0x10), so the next pass refreshes all views and reattaches both text
        // watchers.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit left set counts as pending, including the all-ones starting value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Any other id returns false.
    boolean variableSet = true;
    if (BR.vm == variableId) {
      // A value of another type passed for BR.vm fails this cast with ClassCastException.
      setVm((com.renronia.www.ui.login.LoginViewMode) variable);
    }
    else if (BR.view == variableId) {
      setView((android.view.View) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable com.renronia.www.ui.login.LoginViewMode Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // 0x4 falls inside 0x17, 0x16 and 0x15. A new vm therefore makes the next pass re-read both
      // fields and move the observer registrations onto the new vm's fields.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }
  public void setView(@Nullable android.view.View View) {
    // Only stores the view: it sets no dirty bit, requests no rebind, and executeBindings never
    // reads it.
    this.mView = View;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // These ids match the updateRegistration calls in executeBindings: 0 for verifyCode, 1 for
    // userPhone. Any other id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeVmVerifyCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeVmUserPhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmVerifyCode(androidx.databinding.ObservableField<java.lang.String> VmVerifyCode, int fieldId) {
    // Only a whole-object change (BR._all) marks verifyCode dirty. Any other field id returns
    // false and causes no rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVmUserPhone(androidx.databinding.ObservableField<java.lang.String> VmUserPhone, int fieldId) {
    // Same rule for userPhone, using bit 0x2.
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
      // Copy and clear under the lock. A change that arrives during this pass sets a fresh bit and
      // leads to another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // These defaults cover a missing vm or field: lengths are 0 and every flag is false, so login
    // ends disabled and clearText is GONE.
    int androidxDatabindingViewDataBindingSafeUnboxVmUserPhoneGetLength = 0;
    java.lang.String vmUserPhoneGet = null;
    boolean vmUserPhoneGetLengthEq11 = false;
    com.renronia.www.ui.login.LoginViewMode vm = mVm;
    java.lang.String vmVerifyCodeGet = null;
    boolean vmUserPhoneGetLengthGt0 = false;
    boolean vmVerifyCodeGetLengthEq4 = false;
    int vmUserPhoneGetLengthGt0ViewVISIBLEViewGONE = 0;
    androidx.databinding.ObservableField<java.lang.String> vmVerifyCode = null;
    boolean vmUserPhoneGetLengthEq11Verif = false;
    androidx.databinding.ObservableField<java.lang.String> vmUserPhone = null;
    int androidxDatabindingViewDataBindingSafeUnboxVmVerifyCodeGetLength = 0;

    // 0x17 covers verifyCode, userPhone, vm and the full rebind. Inside it, userPhone is read and
    // registered whenever the block runs, while verifyCode is read only under 0x15.
    if ((dirtyFlags & 0x17L) != 0) {


      if ((dirtyFlags & 0x15L) != 0) {

            if (vm != null) {
              // read vm.verifyCode
              vmVerifyCode = vm.getVerifyCode();
            }
        // Registering the field (or null) under id 0 replaces any earlier observer, so later set()
        // calls on that field reach onFieldChange.
        updateRegistration(0, vmVerifyCode);


        if (vmVerifyCode != null) {
          // read vm.verifyCode.get()
          vmVerifyCodeGet = vmVerifyCode.get();
        }
      }

            if (vm != null) {
              // read vm.userPhone
              vmUserPhone = vm.getUserPhone();
            }
        updateRegistration(1, vmUserPhone);


        if (vmUserPhone != null) {
          // read vm.userPhone.get()
          vmUserPhoneGet = vmUserPhone.get();
        }


        // read vm.userPhone.get().length()
        androidxDatabindingViewDataBindingSafeUnboxVmUserPhoneGetLength = vmUserPhoneGet != null ? vmUserPhoneGet.length() : 0;
        // read (vm.userPhone.get().length()) == (11)
        vmUserPhoneGetLengthEq11 = (androidxDatabindingViewDataBindingSafeUnboxVmUserPhoneGetLength) == (11);
        // Bits 0x100 and 0x80 live only in the local snapshot and are never written back to
        // mDirtyFlags. They decide whether the verify-code length is checked below.
        if((dirtyFlags & 0x17L) != 0) {
          if(vmUserPhoneGetLengthEq11) {
              dirtyFlags |= 0x100L;
          }
          else {
              dirtyFlags |= 0x80L;
          }
        }

      // 0x16 is userPhone, vm or full. A null phone counts as length 0, so clearText becomes GONE.
      // Any text makes it VISIBLE.
      if ((dirtyFlags & 0x16L) != 0) {
        // read (vm.userPhone.get().length()) > (0)
        vmUserPhoneGetLengthGt0 = (androidxDatabindingViewDataBindingSafeUnboxVmUserPhoneGetLength) > (0);
        if((dirtyFlags & 0x16L) != 0) {
          if(vmUserPhoneGetLengthGt0) {
              dirtyFlags |= 0x40L;
          }
          else {
              dirtyFlags |= 0x20L;
          }
        }


        // read (vm.userPhone.get().length()) > (0) ? View.VISIBLE : View.GONE
        vmUserPhoneGetLengthGt0ViewVISIBLEViewGONE = (vmUserPhoneGetLengthGt0 ? View.VISIBLE : View.GONE);
      }
    }

    // Reached only when the phone text has exactly 11 characters. For example, a 10-character
    // phone sets 0x80, this block is skipped, vmVerifyCodeGetLengthEq4 stays false and login stays
    // disabled.
    if ((dirtyFlags & 0x100L) != 0) {

            if (vm != null) {
              // read vm.verifyCode
              vmVerifyCode = vm.getVerifyCode();
            }
        updateRegistration(0, vmVerifyCode);


        if (vmVerifyCode != null) {
          // read vm.verifyCode.get()
          vmVerifyCodeGet = vmVerifyCode.get();
        }


        // read vm.verifyCode.get().length()
        androidxDatabindingViewDataBindingSafeUnboxVmVerifyCodeGetLength = vmVerifyCodeGet != null ? vmVerifyCodeGet.length() : 0;
        // read (vm.verifyCode.get().length()) == (4)
        vmVerifyCodeGetLengthEq4 = (androidxDatabindingViewDataBindingSafeUnboxVmVerifyCodeGetLength) == (4);
    }

    // Example: an 11-character phone with a 4-character code gives true. An 11-character phone
    // with a 3-character code, or a 12-character phone with any code, gives false.
    if ((dirtyFlags & 0x17L) != 0) {
        // read (vm.userPhone.get().length()) == (11) ? (vm.verifyCode.get().length()) == (4) : false
        vmUserPhoneGetLengthEq11Verif = vmUserPhoneGetLengthEq11 ? vmVerifyCodeGetLengthEq4 : false;
    }
    if ((dirtyFlags & 0x16L) != 0) {

      this.clearText.setVisibility(vmUserPhoneGetLengthGt0ViewVISIBLEViewGONE);
      // The phone text is pushed back only on userPhone, vm or full-rebind bits. A change to
      // verifyCode alone (0x1) leaves editPhone untouched.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editPhone, vmUserPhoneGet);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      // Watchers are attached only on the full-rebind bit, meaning the first pass or after
      // invalidateAll, not on every field change.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editPhone, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editPhoneandroidTextAttrChanged);
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editVerifycode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editVerifycodeandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editVerifycode, vmVerifyCodeGet);
    }
    if ((dirtyFlags & 0x17L) != 0) {

      // Runs for any bit in 0x17, so the button follows changes to either field as well as a new
      // vm.
      this.login.setEnabled(vmUserPhoneGetLengthEq11Verif);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): vm.verifyCode
        flag 1 (0x2L): vm.userPhone
        flag 2 (0x4L): vm
        flag 3 (0x8L): view
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.userPhone.get().length() > 0 is false
        flag 6 (0x40L): vm.userPhone.get().length() > 0 is true
        flag 7 (0x80L): vm.userPhone.get().length() == 11 is false
        flag 8 (0x100L): vm.userPhone.get().length() == 11 is true
    flag mapping end*/
}
