package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

/**
 * Binding for dialog_input_address: name, phone and address fields with a confirm button.
 */
public abstract class DialogInputAddressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final TextView btnConfirm;

  protected DialogInputAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, EditText etName, EditText etPhone, EditText etAddress, TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.etName = etName;
    this.etPhone = etPhone;
    this.etAddress = etAddress;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static DialogInputAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogInputAddressBinding>inflateInternal(inflater, R.layout.dialog_input_address, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInputAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogInputAddressBinding>inflateInternal(inflater, R.layout.dialog_input_address, null, false, component);
  }

  public static DialogInputAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogInputAddressBinding)bind(component, view, R.layout.dialog_input_address);
  }
}
