/*
 * Holds typed references to the views of fragment_charge and one bindable MallClockReChargeVo
 * named mallChargeVo. It has the same layout of fields as the alarm clock binding, minus the
 * background and voice images, with the pager stored as vpCharge. setMallChargeVo is abstract, so
 * the object that inflate or bind returns provides the storing and view updates. Each factory ends
 * in inflateInternal or bind with R.layout.fragment_charge, using the default component when none
 * is given.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.common.widget.GlobalCommonButton;
import com.mivarex.sharkman.common.widget.LoadingView;
import com.mivarex.sharkman.common.widget.videoview.CommonVideoView;
import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo;
import com.mivarex.sharkman.mall.widget.previewviewpager.MallPreviewViewpager;

public abstract class FragmentChargeBinding extends ViewDataBinding {
  @NonNull
  public final GlobalCommonButton btnStatus;

  @NonNull
  public final LinearLayout layoutCurrency;

  @NonNull
  public final LinearLayout llCurrencySpar;

  @NonNull
  public final LinearLayout llCurrencyToffee;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView tvCurrencySparDiscount;

  @NonNull
  public final TextView tvCurrencyToffeeDiscount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommonVideoView videoView;

  @NonNull
  public final MallPreviewViewpager vpCharge;

  /**
   * Null until setMallChargeVo stores an object; getMallChargeVo returns exactly what was stored.
   */
  @Bindable
  protected MallClockReChargeVo mMallChargeVo;

  /**
   * Views are stored as passed, so the subclass must hand them over in this parameter order;
   * _localFieldCount goes to ViewDataBinding as the number of tracked observables.
   */
  protected FragmentChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlobalCommonButton btnStatus, LinearLayout layoutCurrency, LinearLayout llCurrencySpar,
      LinearLayout llCurrencyToffee, LoadingView loadingView, TextView tvCurrencySparDiscount,
      TextView tvCurrencyToffeeDiscount, TextView tvDesc, TextView tvLevel, TextView tvTitle,
      CommonVideoView videoView, MallPreviewViewpager vpCharge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStatus = btnStatus;
    this.layoutCurrency = layoutCurrency;
    this.llCurrencySpar = llCurrencySpar;
    this.llCurrencyToffee = llCurrencyToffee;
    this.loadingView = loadingView;
    this.tvCurrencySparDiscount = tvCurrencySparDiscount;
    this.tvCurrencyToffeeDiscount = tvCurrencyToffeeDiscount;
    this.tvDesc = tvDesc;
    this.tvLevel = tvLevel;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
    this.vpCharge = vpCharge;
  }

  /**
   * Accepts null, which leaves the views at the empty defaults the implementation uses.
   */
  public abstract void setMallChargeVo(@Nullable MallClockReChargeVo mallChargeVo);

  @Nullable
  public MallClockReChargeVo getMallChargeVo() {
    return mMallChargeVo;
  }

  @NonNull
  public static FragmentChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChargeBinding>inflateInternal(inflater, R.layout.fragment_charge, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller adds getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentChargeBinding>inflateInternal(inflater, R.layout.fragment_charge, null, false, component);
  }

  @NonNull
  public static FragmentChargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_charge.
    return (FragmentChargeBinding)bind(component, view, R.layout.fragment_charge);
  }
}
