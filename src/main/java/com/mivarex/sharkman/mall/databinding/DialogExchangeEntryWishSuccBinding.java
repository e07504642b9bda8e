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
 * Binding for dialog_exchange_entry_wish_succ: close icon, title, message and confirm button.
 */
public abstract class DialogExchangeEntryWishSuccBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView btnConfirm;

  protected DialogExchangeEntryWishSuccBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvTitle, TextView tvContent, TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static DialogExchangeEntryWishSuccBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExchangeEntryWishSuccBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogExchangeEntryWishSuccBinding>inflateInternal(inflater, R.layout.dialog_exchange_entry_wish_succ, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExchangeEntryWishSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExchangeEntryWishSuccBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogExchangeEntryWishSuccBinding>inflateInternal(inflater, R.layout.dialog_exchange_entry_wish_succ, null, false, component);
  }

  public static DialogExchangeEntryWishSuccBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExchangeEntryWishSuccBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogExchangeEntryWishSuccBinding)bind(component, view, R.layout.dialog_exchange_entry_wish_succ);
  }
}
