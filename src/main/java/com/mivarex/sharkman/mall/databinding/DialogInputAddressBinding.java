/*
 * Exposes the five views of the dialog_input_address layout as final fields and provides static
 * inflate and bind factories for that layout. Factories without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and forward to the ones that take it. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_input_address. The constructor is
 * the only place the fields are set, and a subclass calls it with views it has already located.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

/**
 * Data binding for the delivery address dialog: name, phone and address fields.
 */
public abstract class DialogInputAddressBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClose;

  /**
   * The three EditText arguments share one type. A subclass passing them out of order would
   * compile, yet it would route the address, name and phone fields to the wrong views.
   */
  protected DialogInputAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnConfirm, EditText etAddress, EditText etName, EditText etPhone, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.etAddress = etAddress;
    this.etName = etName;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
  }

  @NonNull
  public static DialogInputAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root may be null, in which case the result is the same
    // as inflating without a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is false, root only supplies layout params, and the
    // caller adds the returned view itself.
    return ViewDataBinding.<DialogInputAddressBinding>inflateInternal(inflater, R.layout.dialog_input_address, root, attachToRoot, component);
  }

  @NonNull
  public static DialogInputAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogInputAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<DialogInputAddressBinding>inflateInternal(inflater, R.layout.dialog_input_address, null, false, component);
  }

  public static DialogInputAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogInputAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Works only on a view that is the root of an inflated dialog_input_address layout; otherwise
    // the cast does not hold.
    return (DialogInputAddressBinding)bind(component, view, R.layout.dialog_input_address);
  }
}
