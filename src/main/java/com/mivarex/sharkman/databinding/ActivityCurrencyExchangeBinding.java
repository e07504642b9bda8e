/*
 * Declares the typed binding for the activity_currency_exchange layout: four public view fields,
 * filled once by the constructor, plus static inflate and bind entry points. Every inflate
 * overload ends in inflateInternal with R.layout.activity_currency_exchange. The overloads without
 * a component argument supply DataBindingUtil.getDefaultComponent(). The subclass finds the views
 * and passes them up. No bindable variable exists, so the fields are only handles for the calling
 * screen to configure.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.widget.CommonTabSelectView;
import com.mivarex.sharkman.common.widget.GlobalToolBar;
import com.mivarex.sharkman.weight.CurrencyDetailView;

public abstract class ActivityCurrencyExchangeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CurrencyDetailView currencyDetailView;

  @NonNull
  public final CommonTabSelectView tabView;

  @NonNull
  public final GlobalToolBar toolbar;

  /**
   * The views arrive already cast from the subclass's bindings array, and their order here
   * (content frame, detail view, tab view, toolbar) differs from their slot numbers. A swapped
   * argument compiles but fails at the cast when the binding is built.
   */
  protected ActivityCurrencyExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentFrame, CurrencyDetailView currencyDetailView, CommonTabSelectView tabView, GlobalToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.currencyDetailView = currencyDetailView;
    this.tabView = tabView;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityCurrencyExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCurrencyExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCurrencyExchangeBinding>inflateInternal(inflater, R.layout.activity_currency_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCurrencyExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCurrencyExchangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the layout params written on the XML root are dropped, so the returned
    // root may need params before it is added to a container.
    return ViewDataBinding.<ActivityCurrencyExchangeBinding>inflateInternal(inflater, R.layout.activity_currency_exchange, null, false, component);
  }

  public static ActivityCurrencyExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCurrencyExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast only holds when view is the root of an inflated activity_currency_exchange layout.
    return (ActivityCurrencyExchangeBinding)bind(component, view, R.layout.activity_currency_exchange);
  }
}
