/*
 * Holds typed references to the thirteen id'd views of view_currency_detail. These are four
 * LinearLayouts, plus an ImageView, a count TextView and a second ImageView for each of the groups
 * 0, 1 and 5. Instances are built by inflating that layout or by binding an existing root. Each
 * overload without a component argument forwards DataBindingUtil.getDefaultComponent() to a
 * deprecated overload, which calls the ViewDataBinding helper with R.layout.view_currency_detail.
 * All fields are final and assigned once by the constructor.
 */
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

import com.mivarex.sharkman.mall.R;

/**
 * Binding for view_currency_detail: the event currency entry and the toffee, spar and chip balances with their obtain icons.
 */
public abstract class ViewCurrencyDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rlEventCurrency;

  @NonNull
  public final LinearLayout rlCurrency0;

  @NonNull
  public final ImageView ivCurrency0;

  @NonNull
  public final TextView tvCurrency0Count;

  @NonNull
  public final ImageView ivCurrency0Obtain;

  @NonNull
  public final LinearLayout rlCurrency1;

  @NonNull
  public final ImageView ivCurrency1;

  @NonNull
  public final TextView tvCurrency1Count;

  @NonNull
  public final ImageView ivCurrency1Obtain;

  @NonNull
  public final LinearLayout rlCurrency5;

  @NonNull
  public final ImageView ivCurrency5;

  @NonNull
  public final TextView tvCurrency5Count;

  @NonNull
  public final ImageView ivCurrency5Obtain;

  /**
   * Subclasses must pass the thirteen views in exactly this parameter order. rlEventCurrency comes
   * first, then groups 0, 1 and 5, each as LinearLayout, ImageView, TextView, ImageView.
   */
  protected ViewCurrencyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout rlEventCurrency, LinearLayout rlCurrency0, ImageView ivCurrency0, TextView tvCurrency0Count, ImageView ivCurrency0Obtain, LinearLayout rlCurrency1, ImageView ivCurrency1, TextView tvCurrency1Count, ImageView ivCurrency1Obtain, LinearLayout rlCurrency5, ImageView ivCurrency5, TextView tvCurrency5Count, ImageView ivCurrency5Obtain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlEventCurrency = rlEventCurrency;
    this.rlCurrency0 = rlCurrency0;
    this.ivCurrency0 = ivCurrency0;
    this.tvCurrency0Count = tvCurrency0Count;
    this.ivCurrency0Obtain = ivCurrency0Obtain;
    this.rlCurrency1 = rlCurrency1;
    this.ivCurrency1 = ivCurrency1;
    this.tvCurrency1Count = tvCurrency1Count;
    this.ivCurrency1Obtain = ivCurrency1Obtain;
    this.rlCurrency5 = rlCurrency5;
    this.ivCurrency5 = ivCurrency5;
    this.tvCurrency5Count = tvCurrency5Count;
    this.ivCurrency5Obtain = ivCurrency5Obtain;
  }

  @NonNull
  public static ViewCurrencyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCurrencyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root. The returned binding still
    // wraps the layout's own top view, not root.
    return ViewDataBinding.<ViewCurrencyDetailBinding>inflateInternal(inflater, R.layout.view_currency_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ViewCurrencyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewCurrencyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the view comes back detached. Layout_ attributes
    // on its root produce no LayoutParams.
    return ViewDataBinding.<ViewCurrencyDetailBinding>inflateInternal(inflater, R.layout.view_currency_detail, null, false, component);
  }

  public static ViewCurrencyDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewCurrencyDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed must be the root of an inflated view_currency_detail. The result is cast
    // from ViewDataBinding to this type.
    return (ViewCurrencyDetailBinding)bind(component, view, R.layout.view_currency_detail);
  }
}
