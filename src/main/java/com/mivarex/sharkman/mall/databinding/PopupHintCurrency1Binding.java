/*
 * Gives typed access to the single text view of the popup_hint_currency1 layout. Static factories
 * inflate that layout or attach to an existing view of it. No data variable is declared, so
 * callers set the text directly on tvText.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

/**
 * Binding for popup_hint_currency1: one hint text.
 */
public abstract class PopupHintCurrency1Binding extends ViewDataBinding {
  @NonNull
  public final TextView tvText;

  /**
   * The text view arrives from the subclass from mapped slot 1.
   */
  protected PopupHintCurrency1Binding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvText = tvText;
  }

  @NonNull
  public static PopupHintCurrency1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupHintCurrency1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the parent only supplies layout parameters.
    return ViewDataBinding.<PopupHintCurrency1Binding>inflateInternal(inflater, R.layout.popup_hint_currency1, root, attachToRoot, component);
  }

  @NonNull
  public static PopupHintCurrency1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupHintCurrency1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<PopupHintCurrency1Binding>inflateInternal(inflater, R.layout.popup_hint_currency1, null, false, component);
  }

  public static PopupHintCurrency1Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupHintCurrency1Binding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from popup_hint_currency1; the result is cast to this type.
    return (PopupHintCurrency1Binding)bind(component, view, R.layout.popup_hint_currency1);
  }
}
