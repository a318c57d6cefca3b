package com.renronia.www.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.renronia.www.R;

/**
 * Binding for fragment_remark. editContent is two-way bound to etRemarkInput.
 */
public abstract class FragmentRemarkBinding extends ViewDataBinding {
  @NonNull
  public final EditText etRemarkInput;

  @NonNull
  public final RecyclerView rvUsefulExpression;

  @NonNull
  public final TextView tvNowWordsCount;

  @Bindable
  protected ObservableField<String> mEditContent;

  protected FragmentRemarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etRemarkInput, RecyclerView rvUsefulExpression, TextView tvNowWordsCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etRemarkInput = etRemarkInput;
    this.rvUsefulExpression = rvUsefulExpression;
    this.tvNowWordsCount = tvNowWordsCount;
  }

  /**
   * Registered as observable local field 0, so its set() rebinds the input.
   */
  public abstract void setEditContent(@Nullable ObservableField<String> editContent);

  @Nullable
  public ObservableField<String> getEditContent() {
    return mEditContent;
  }

  @NonNull
  public static FragmentRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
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
  public static FragmentRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRemarkBinding>inflateInternal(inflater, R.layout.fragment_remark, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentRemarkBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static FragmentRemarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRemarkBinding>inflateInternal(inflater, R.layout.fragment_remark, null, false, component);
  }

  @NonNull
  public static FragmentRemarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * @Deprecated use {@link DataBindingUtil#bind(Object, View, int)}
   */
  @NonNull
  @Deprecated
  public static FragmentRemarkBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentRemarkBinding)bind(component, view, R.layout.fragment_remark);
  }
}
