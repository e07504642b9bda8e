/*
 * Exposes the four id-bearing views of the dialog_exchange_entry_wish_succ layout as final fields
 * and offers static ways to obtain a binding for that layout. The inflate overloads build a new
 * view tree, while bind wraps a view already inflated from the layout. Overloads without a
 * component argument pass DataBindingUtil's default component to the matching overload that takes
 * one. The protected constructor receives the views from a subclass and stores them.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

import gxd.widget.TextView;

/**
 * Data binding for the entry-ticket wish success dialog: close icon, title, content and confirm button.
 */
public abstract class DialogExchangeEntryWishSuccBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive as button, close icon, content, title; the two text views share a type, so
   * swapping those arguments would compile but bind each to the other's field.
   */
  protected DialogExchangeEntryWishSuccBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnConfirm, ImageView ivClose, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogExchangeEntryWishSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot behaves as in LayoutInflater: when true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExchangeEntryWishSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogExchangeEntryWishSuccBinding>inflateInternal(inflater, R.layout.dialog_exchange_entry_wish_succ, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExchangeEntryWishSuccBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExchangeEntryWishSuccBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout_ attributes on the layout's root view have nothing to resolve
    // against, and the caller must attach the returned root itself.
    return ViewDataBinding.<DialogExchangeEntryWishSuccBinding>inflateInternal(inflater, R.layout.dialog_exchange_entry_wish_succ, null, false, component);
  }

  public static DialogExchangeEntryWishSuccBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExchangeEntryWishSuccBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects the binding for this layout, and the cast to this type
    // relies on that match.
    return (DialogExchangeEntryWishSuccBinding)bind(component, view, R.layout.dialog_exchange_entry_wish_succ);
  }
}
