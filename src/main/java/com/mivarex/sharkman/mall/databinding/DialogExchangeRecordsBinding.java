/*
 * Exposes the close icon and record RecyclerView of the dialog_exchange_records layout and
 * provides static inflate and bind entry points that return this type. Overloads without a
 * component argument delegate to the overloads that take one, passing DataBindingUtil's default
 * component. Those overloads pass this layout's id to ViewDataBinding, and the subclass it returns
 * fills the two final fields through the protected constructor.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.sharkman.mall.R;

/**
 * Data binding for the wish exchange records dialog: close icon and the record list.
 */
public abstract class DialogExchangeRecordsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvRecords;

  /**
   * The fields are set in argument order, close icon then list, and that order must match the
   * slots the subclass reads.
   */
  protected DialogExchangeRecordsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rvRecords) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvRecords = rvRecords;
  }

  @NonNull
  public static DialogExchangeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated dialog content is added to root, as LayoutInflater
    // does.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExchangeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogExchangeRecordsBinding>inflateInternal(inflater, R.layout.dialog_exchange_records, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExchangeRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExchangeRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not applied, and the caller must attach
    // the returned view itself.
    return ViewDataBinding.<DialogExchangeRecordsBinding>inflateInternal(inflater, R.layout.dialog_exchange_records, null, false, component);
  }

  public static DialogExchangeRecordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExchangeRecordsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from dialog_exchange_records, whose id is
    // passed here.
    return (DialogExchangeRecordsBinding)bind(component, view, R.layout.dialog_exchange_records);
  }
}
