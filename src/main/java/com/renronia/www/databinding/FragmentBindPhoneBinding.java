package com.renronia.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.renronia.www.R;
import com.renronia.www.ui.login.LoginViewMode;

/**
 * Binding for fragment_bind_phone with two variables. vm drives the phone and code fields, and
 * view is only stored.
 */
public abstract class FragmentBindPhoneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView clearText;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editVerifycode;

  @NonNull
  public final TextView login;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Read by the getters. The subclass setters write these fields.
   */
  @Bindable
  protected LoginViewMode mVm;

  @Bindable
  protected View mView;

  /**
   * Argument order must match the subclass call. Swapping the two EditTexts or two TextViews
   * compiles but binds the wrong views.
   */
  protected FragmentBindPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView clearText, EditText editPhone, EditText editVerifycode, TextView login,
      TextView tvGetCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearText = clearText;
    this.editPhone = editPhone;
    this.editVerifycode = editVerifycode;
    this.login = login;
    this.tvGetCode = tvGetCode;
  }

  /**
   * The implementation marks vm dirty and schedules a rebind.
   */
  public abstract void setVm(@Nullable LoginViewMode vm);

  @Nullable
  public LoginViewMode getVm() {
    return mVm;
  }

  /**
   * The implementation only stores the value, and no view is rebound.
   */
  public abstract void setView(@Nullable View view);

  @Nullable
  public View getView() {
    return mView;
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true, the inflated view is added to root.
    return ViewDataBinding.<FragmentBindPhoneBinding>inflateInternal(inflater, R.layout.fragment_bind_phone, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and false, no parent layout params apply, and the caller attaches the view.
    return ViewDataBinding.<FragmentBindPhoneBinding>inflateInternal(inflater, R.layout.fragment_bind_phone, null, false, bindingComponent);
  }

  public static FragmentBindPhoneBinding bind(@NonNull View view) {
    // For a view already inflated from fragment_bind_phone.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @Deprecated
  public static FragmentBindPhoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast relies on the view having been inflated from fragment_bind_phone.
    return (FragmentBindPhoneBinding)bind(bindingComponent, view, R.layout.fragment_bind_phone);
  }
}
