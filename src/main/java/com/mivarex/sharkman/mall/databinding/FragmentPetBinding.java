/*
 * Declares the binding for the pet fragment layout: final fields for the views it exposes, the
 * MallPetVo variable, and static factories that inflate or bind that layout. A concrete subclass
 * supplies setAlarmClockVo. Callers obtain instances through inflate or bind, which route to
 * ViewDataBinding with R.layout.fragment_pet.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.common.widget.GlobalCommonButton;
import com.mivarex.sharkman.common.widget.GlobalLoadingImageView;
import com.mivarex.sharkman.common.widget.LoadingView;
import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.mall.pojo.MallPetVo;
import com.mivarex.sharkman.mall.widget.previewviewpager.MallPreviewViewpager;

public abstract class FragmentPetBinding extends ViewDataBinding {
  public final GlobalCommonButton btnStatus;

  public final GlobalLoadingImageView ivBg;

  public final ImageView ivVoice;

  public final LinearLayout layoutCurrency;

  public final LinearLayout llCurrencySpar;

  public final LinearLayout llCurrencyToffee;

  public final LoadingView loadingView;

  public final ImageView petView;

  public final TextView tvCurrencySparDiscount;

  public final TextView tvCurrencyToffeeDiscount;

  public final TextView tvDesc;

  public final TextView tvLevel;

  public final TextView tvTitle;

  public final LinearLayout videoView;

  public final MallPreviewViewpager vpAlarmClock;

  /**
   * Holds the value last passed to setAlarmClockVo; getAlarmClockVo returns it, null until one is
   * set.
   */
  @Bindable
  protected MallPetVo mAlarmClockVo;

  /**
   * Stores each view handed in by the subclass; _localFieldCount tells ViewDataBinding how many
   * observed slots to reserve.
   */
  protected FragmentPetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlobalCommonButton btnStatus, GlobalLoadingImageView ivBg, ImageView ivVoice,
      LinearLayout layoutCurrency, LinearLayout llCurrencySpar, LinearLayout llCurrencyToffee,
      LoadingView loadingView, ImageView petView, TextView tvCurrencySparDiscount,
      TextView tvCurrencyToffeeDiscount, TextView tvDesc, TextView tvLevel, TextView tvTitle,
      LinearLayout videoView, MallPreviewViewpager vpAlarmClock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStatus = btnStatus;
    this.ivBg = ivBg;
    this.ivVoice = ivVoice;
    this.layoutCurrency = layoutCurrency;
    this.llCurrencySpar = llCurrencySpar;
    this.llCurrencyToffee = llCurrencyToffee;
    this.loadingView = loadingView;
    this.petView = petView;
    this.tvCurrencySparDiscount = tvCurrencySparDiscount;
    this.tvCurrencyToffeeDiscount = tvCurrencyToffeeDiscount;
    this.tvDesc = tvDesc;
    this.tvLevel = tvLevel;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
    this.vpAlarmClock = vpAlarmClock;
  }

  /**
   * Declared here so callers can set the value through this type; the implementation lives in a
   * subclass.
   */
  public abstract void setAlarmClockVo(@Nullable MallPetVo alarmClockVo);

  @Nullable
  public MallPetVo getAlarmClockVo() {
    return mAlarmClockVo;
  }

  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent registered with DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the root gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentPetBinding>inflateInternal(inflater, R.layout.fragment_pet, null, false, component);
  }

  @NonNull
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form but with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params, and when attachToRoot is true the inflated view is also added
    // to it.
    return ViewDataBinding.<FragmentPetBinding>inflateInternal(inflater, R.layout.fragment_pet, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPetBinding bind(@NonNull View view) {
    // Binds to a view already inflated from fragment_pet, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_pet, whose binding type is
    // this one.
    return (FragmentPetBinding)bind(component, view, R.layout.fragment_pet);
  }
}
