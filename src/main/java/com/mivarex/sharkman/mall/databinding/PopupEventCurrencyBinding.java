/*
 * Gives typed access to the currency popup's list and its no-currency container. Static factories
 * inflate popup_event_currency or attach to an existing view of it. The layout declares no data
 * variable, so the caller fills the list and decides which of the two views to show.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.sharkman.mall.R;

/**
 * Binding for popup_event_currency: the event currency list, or a placeholder when there is none.
 */
public abstract class PopupEventCurrencyBinding extends ViewDataBinding {
  /**
   * Nothing in this class sets an adapter on this list.
   */
  @NonNull
  public final RecyclerView recyclerCurrencyList;

  @NonNull
  public final LinearLayout llNoEventCurrency;

  /**
   * The two views arrive from the subclass from mapped slots 1 and 2.
   */
  protected PopupEventCurrencyBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerCurrencyList, LinearLayout llNoEventCurrency) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerCurrencyList = recyclerCurrencyList;
    this.llNoEventCurrency = llNoEventCurrency;
  }

  @NonNull
  public static PopupEventCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupEventCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only provides layout parameters for the inflated root.
    return ViewDataBinding.<PopupEventCurrencyBinding>inflateInternal(inflater, R.layout.popup_event_currency, root, attachToRoot, component);
  }

  @NonNull
  public static PopupEventCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupEventCurrencyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<PopupEventCurrencyBinding>inflateInternal(inflater, R.layout.popup_event_currency, null, false, component);
  }

  public static PopupEventCurrencyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupEventCurrencyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from popup_event_currency; the result is cast to this type.
    return (PopupEventCurrencyBinding)bind(component, view, R.layout.popup_event_currency);
  }
}
