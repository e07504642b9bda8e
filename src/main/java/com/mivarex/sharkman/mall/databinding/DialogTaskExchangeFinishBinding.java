/*
 * Declares the three view fields of the exchange finished dialog and the static factories for it.
 * inflate builds a tree from R.layout.dialog_task_exchange_finish, and bind wraps an existing one.
 * The generated subclass hands the views it finds to the protected constructor. Overloads without
 * a component forward DataBindingUtil.getDefaultComponent() to the deprecated ones, which do the
 * work.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

import gxd.widget.TextView;

/**
 * Data binding for the exchange finished dialog: close icon, button and the copyable contact text.
 */
public abstract class DialogTaskExchangeFinishBinding extends ViewDataBinding {
  @NonNull
  public final Button btnKnow;

  /**
   * A gxd.widget.TextView, per the import.
   */
  @NonNull
  public final TextView cannenTv;

  @NonNull
  public final ImageView ivClose;

  /**
   * Views come in alphabetical field order, so a subclass must pass them in this order.
   */
  protected DialogTaskExchangeFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnKnow, TextView cannenTv, ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKnow = btnKnow;
    this.cannenTv = cannenTv;
    this.ivClose = ivClose;
  }

  @NonNull
  public static DialogTaskExchangeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskExchangeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout params.
    return ViewDataBinding.<DialogTaskExchangeFinishBinding>inflateInternal(inflater, R.layout.dialog_task_exchange_finish, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTaskExchangeFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskExchangeFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the tree stays detached.
    return ViewDataBinding.<DialogTaskExchangeFinishBinding>inflateInternal(inflater, R.layout.dialog_task_exchange_finish, null, false, component);
  }

  public static DialogTaskExchangeFinishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTaskExchangeFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of a dialog_task_exchange_finish tree.
    return (DialogTaskExchangeFinishBinding)bind(component, view, R.layout.dialog_task_exchange_finish);
  }
}
