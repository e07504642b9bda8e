/*
 * Gives typed access to the three views of the event currency row. Static factories inflate
 * item_event_currency_list or attach to an existing view from it. No data variable is declared, so
 * callers write the icon, name and count into the views themselves.
 */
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
 * Binding for item_event_currency_list: currency icon, name and count, filled by the caller.
 */
public abstract class ItemEventCurrencyListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCurrencyIcon;

  @NonNull
  public final TextView tvCurrency;

  @NonNull
  public final TextView tvCurrencyCount;

  /**
   * The three views arrive from the subclass in the order of their mapped slots 1 to 3.
   */
  protected ItemEventCurrencyListBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCurrencyIcon, TextView tvCurrency, TextView tvCurrencyCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCurrencyIcon = ivCurrencyIcon;
    this.tvCurrency = tvCurrency;
    this.tvCurrencyCount = tvCurrencyCount;
  }

  @NonNull
  public static ItemEventCurrencyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventCurrencyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only provides layout parameters for the inflated row.
    return ViewDataBinding.<ItemEventCurrencyListBinding>inflateInternal(inflater, R.layout.item_event_currency_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemEventCurrencyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemEventCurrencyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent and without attaching.
    return ViewDataBinding.<ItemEventCurrencyListBinding>inflateInternal(inflater, R.layout.item_event_currency_list, null, false, component);
  }

  public static ItemEventCurrencyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemEventCurrencyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_event_currency_list layout; the result is cast to this
    // type.
    return (ItemEventCurrencyListBinding)bind(component, view, R.layout.item_event_currency_list);
  }
}
