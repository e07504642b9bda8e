/*
 * Declares the typed view fields of the task exchange dialog and the static factories for it.
 * inflate builds a tree from R.layout.dialog_task_exchange, and bind wraps an existing one. The
 * generated subclass passes the views it finds into the protected constructor. Overloads without a
 * component hand DataBindingUtil.getDefaultComponent() to the deprecated ones.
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
 * Data binding for the task exchange dialog: item image, name, rule image and exchange button.
 */
public abstract class DialogTaskExchangeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnKnow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivRule;

  /**
   * tvName is a gxd.widget.TextView, per the import.
   */
  @NonNull
  public final TextView tvName;

  /**
   * Parameters are in alphabetical field order, so a subclass must pass each view in the position
   * that matches its field.
   */
  protected DialogTaskExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnKnow, ImageView ivClose, ImageView ivImg, ImageView ivRule, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKnow = btnKnow;
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.ivRule = ivRule;
    this.tvName = tvName;
  }

  @NonNull
  public static DialogTaskExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout params.
    return ViewDataBinding.<DialogTaskExchangeBinding>inflateInternal(inflater, R.layout.dialog_task_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTaskExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached and its root layout params are not
    // resolved.
    return ViewDataBinding.<DialogTaskExchangeBinding>inflateInternal(inflater, R.layout.dialog_task_exchange, null, false, component);
  }

  public static DialogTaskExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTaskExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of a dialog_task_exchange tree.
    return (DialogTaskExchangeBinding)bind(component, view, R.layout.dialog_task_exchange);
  }
}
