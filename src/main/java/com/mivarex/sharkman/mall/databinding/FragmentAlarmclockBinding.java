/*
 * Holds typed references to the views of the fragment_alarmclock layout plus one bindable
 * MallClockReChargeVo, and offers static factories that either inflate that layout or wrap a view
 * already inflated from it. This abstract type only stores the views handed to its constructor and
 * returns the current variable from getAlarmClockVo. Storing the variable and updating the views
 * is left to the subclass through setAlarmClockVo. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.fragment_alarmclock, using
 * DataBindingUtil's default component when the caller gives none.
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
import com.mivarex.sharkman.common.widget.videoview.CommonVideoView;
import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo;
import com.mivarex.sharkman.mall.widget.previewviewpager.MallPreviewViewpager;

public abstract class FragmentAlarmclockBinding extends ViewDataBinding {
  @NonNull
  public final GlobalCommonButton btnStatus;

  @NonNull
  public final GlobalLoadingImageView ivBg;

  @NonNull
  public final ImageView ivVoice;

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
  public final MallPreviewViewpager vpAlarmClock;

  @Bindable
  protected MallClockReChargeVo mAlarmClockVo;

  /**
   * _localFieldCount tells ViewDataBinding how many observable objects the binding tracks. The
   * views are stored exactly as passed, so the subclass must supply them in this parameter order.
   */
  protected FragmentAlarmclockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlobalCommonButton btnStatus, GlobalLoadingImageView ivBg, ImageView ivVoice,
      LinearLayout layoutCurrency, LinearLayout llCurrencySpar, LinearLayout llCurrencyToffee,
      LoadingView loadingView, TextView tvCurrencySparDiscount, TextView tvCurrencyToffeeDiscount,
      TextView tvDesc, TextView tvLevel, TextView tvTitle, CommonVideoView videoView,
      MallPreviewViewpager vpAlarmClock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStatus = btnStatus;
    this.ivBg = ivBg;
    this.ivVoice = ivVoice;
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
    this.vpAlarmClock = vpAlarmClock;
  }

  /**
   * The implementation stores the value in mAlarmClockVo, registers it for change tracking and
   * schedules a rebind; null is accepted and leaves the views at their empty defaults.
   */
  public abstract void setAlarmClockVo(@Nullable MallClockReChargeVo alarmClockVo);

  @Nullable
  public MallClockReChargeVo getAlarmClockVo() {
    return mAlarmClockVo;
  }

  @NonNull
  public static FragmentAlarmclockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only matters together with attachToRoot; with false it serves LayoutInflater for layout
    // params and the view is not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmclockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAlarmclockBinding>inflateInternal(inflater, R.layout.fragment_alarmclock, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlarmclockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmclockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root is detached, so the caller must add getRoot() to a
    // hierarchy itself.
    return ViewDataBinding.<FragmentAlarmclockBinding>inflateInternal(inflater, R.layout.fragment_alarmclock, null, false, component);
  }

  @NonNull
  public static FragmentAlarmclockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmclockBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_alarmclock, so the binding
    // found or created for it is of this type.
    return (FragmentAlarmclockBinding)bind(component, view, R.layout.fragment_alarmclock);
  }
}
