/*
 * Holds typed references to the seven views of the dialog_exchange_wish layout and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() on to the
 * overloads that take one. Those overloads hand R.layout.dialog_exchange_wish to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. The view fields are final and are set
 * once by the constructor, which a subclass calls with views it has already located, so callers
 * can read them as soon as a factory returns.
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
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.sharkman.mall.R;

import gxd.widget.TextView;

/**
 * Data binding for the wish exchange confirm dialog: good text, cost, coupon list and the two buttons.
 */
public abstract class DialogExchangeWishBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCurrencyIcon;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCost;

  /**
   * Views arrive in field-name order, not layout order. Several of them share a type, two buttons
   * and two text views, so a subclass that swapped btnCancel and btnConfirm, or tvContent and
   * tvCost, would still compile but wire the wrong views.
   */
  protected DialogExchangeWishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnCancel, AppCompatButton btnConfirm, ImageView ivClose, ImageView ivCurrencyIcon, RecyclerView recycler, TextView tvContent, TextView tvCost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.ivCurrencyIcon = ivCurrencyIcon;
    this.recycler = recycler;
    this.tvContent = tvContent;
    this.tvCost = tvCost;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the caller must add the returned
   * root view to a parent. With true, the tree is added to root before this returns.
   */
  @NonNull
  public static DialogExchangeWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExchangeWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogExchangeWishBinding>inflateInternal(inflater, R.layout.dialog_exchange_wish, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExchangeWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExchangeWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the new root starts detached and has no layout params from a parent.
    return ViewDataBinding.<DialogExchangeWishBinding>inflateInternal(inflater, R.layout.dialog_exchange_wish, null, false, component);
  }

  public static DialogExchangeWishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExchangeWishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated dialog_exchange_wish layout.
    return (DialogExchangeWishBinding)bind(component, view, R.layout.dialog_exchange_wish);
  }
}
