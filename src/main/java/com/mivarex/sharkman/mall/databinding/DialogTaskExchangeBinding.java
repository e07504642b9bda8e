package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

/**
 * Binding for dialog_task_exchange: rule image, reward image and name, and the exchange button.
 */
public abstract class DialogTaskExchangeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView btnKnow;

  protected DialogTaskExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, ImageView ivRule, ImageView ivImg, TextView tvName, TextView btnKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivRule = ivRule;
    this.ivImg = ivImg;
    this.tvName = tvName;
    this.btnKnow = btnKnow;
  }

  @NonNull
  public static DialogTaskExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTaskExchangeBinding>inflateInternal(inflater, R.layout.dialog_task_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTaskExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogTaskExchangeBinding>inflateInternal(inflater, R.layout.dialog_task_exchange, null, false, component);
  }

  public static DialogTaskExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTaskExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogTaskExchangeBinding)bind(component, view, R.layout.dialog_task_exchange);
  }
}
