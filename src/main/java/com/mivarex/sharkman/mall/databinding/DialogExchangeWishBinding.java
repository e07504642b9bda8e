package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.sharkman.mall.R;

/**
 * Binding for dialog_exchange_wish: message, cost with its currency icon, the coupon list and the two buttons.
 */
public abstract class DialogExchangeWishBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final LinearLayout llCost;

  @NonNull
  public final ImageView ivCurrencyIcon;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  protected DialogExchangeWishBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvContent, LinearLayout llCost, ImageView ivCurrencyIcon, TextView tvCost, RecyclerView recycler, TextView btnCancel, TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.llCost = llCost;
    this.ivCurrencyIcon = ivCurrencyIcon;
    this.tvCost = tvCost;
    this.recycler = recycler;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static DialogExchangeWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExchangeWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogExchangeWishBinding>inflateInternal(inflater, R.layout.dialog_exchange_wish, root, attachToRoot, component);
  }

  @NonNull
  public static DialogExchangeWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogExchangeWishBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogExchangeWishBinding>inflateInternal(inflater, R.layout.dialog_exchange_wish, null, false, component);
  }

  public static DialogExchangeWishBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogExchangeWishBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogExchangeWishBinding)bind(component, view, R.layout.dialog_exchange_wish);
  }
}
