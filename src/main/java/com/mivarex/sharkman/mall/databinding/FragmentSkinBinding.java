/*
 * Declares the views of the fragment_skin layout as public fields and holds the MallSkinVo bound
 * to them, leaving setMallSkinVo abstract for the concrete binding. The static inflate methods
 * inflate that layout, and the bind methods attach to a view already inflated from it; each
 * returns this type, with the fields filled in by the constructor.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.common.widget.GlobalCommonButton;
import com.mivarex.sharkman.common.widget.LoadingView;
import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.mall.pojo.MallSkinVo;
import com.mivarex.sharkman.mall.widget.previewviewpager.MallPreviewViewpager;

import gxd.widget.SeekBar;

public abstract class FragmentSkinBinding extends ViewDataBinding {
  @NonNull
  public final GlobalCommonButton btnStatus;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ImageView ivSkinImage;

  @NonNull
  public final ImageView ivSkinVideo;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LinearLayout layoutCurrency;

  @NonNull
  public final FrameLayout layoutModel;

  @NonNull
  public final LinearLayout llCurrencySpar;

  @NonNull
  public final LinearLayout llCurrencyToffee;

  @NonNull
  public final ConstraintLayout llSoundScale;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SeekBar seekbarScale;

  @NonNull
  public final AppCompatTextView skinStatus;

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
  public final MallPreviewViewpager vpSkin;

  @Bindable
  protected MallSkinVo mMallSkinVo;

  /**
   * _localFieldCount is passed to the base class as the number of observed-field slots; every view
   * argument is stored unchanged in the public field of the same name.
   */
  protected FragmentSkinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlobalCommonButton btnStatus, ImageView ivScale, ImageView ivSkinImage,
      ImageView ivSkinVideo, ImageView ivSound, LinearLayout layoutCurrency,
      FrameLayout layoutModel, LinearLayout llCurrencySpar, LinearLayout llCurrencyToffee,
      ConstraintLayout llSoundScale, LoadingView loadingView, SeekBar seekbarScale,
      AppCompatTextView skinStatus, TextView tvCurrencySparDiscount,
      TextView tvCurrencyToffeeDiscount, TextView tvDesc, TextView tvLevel, TextView tvTitle,
      MallPreviewViewpager vpSkin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStatus = btnStatus;
    this.ivScale = ivScale;
    this.ivSkinImage = ivSkinImage;
    this.ivSkinVideo = ivSkinVideo;
    this.ivSound = ivSound;
    this.layoutCurrency = layoutCurrency;
    this.layoutModel = layoutModel;
    this.llCurrencySpar = llCurrencySpar;
    this.llCurrencyToffee = llCurrencyToffee;
    this.llSoundScale = llSoundScale;
    this.loadingView = loadingView;
    this.seekbarScale = seekbarScale;
    this.skinStatus = skinStatus;
    this.tvCurrencySparDiscount = tvCurrencySparDiscount;
    this.tvCurrencyToffeeDiscount = tvCurrencyToffeeDiscount;
    this.tvDesc = tvDesc;
    this.tvLevel = tvLevel;
    this.tvTitle = tvTitle;
    this.vpSkin = vpSkin;
  }

  /**
   * Implemented by the subclass, which stores the object and schedules the views to update.
   */
  public abstract void setMallSkinVo(@Nullable MallSkinVo mallSkinVo);

  @Nullable
  public MallSkinVo getMallSkinVo() {
    return mMallSkinVo;
  }

  @NonNull
  public static FragmentSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which may be null when none was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_skin; when attachToRoot is false, root only supplies layout
    // parameters and the view is not added to it.
    return ViewDataBinding.<FragmentSkinBinding>inflateInternal(inflater, R.layout.fragment_skin, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSkinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentSkinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false yields a view with no parent and no container layout
    // parameters, which the caller must add to a parent itself.
    return ViewDataBinding.<FragmentSkinBinding>inflateInternal(inflater, R.layout.fragment_skin, null, false, component);
  }

  @NonNull
  public static FragmentSkinBinding bind(@NonNull View view) {
    // Binds to a view already inflated from fragment_skin instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static FragmentSkinBinding bind(@NonNull View view, @Nullable Object component) {
    // The base method builds the binding for view using the fragment_skin layout id; the cast
    // narrows its general result to this type.
    return (FragmentSkinBinding)bind(component, view, R.layout.fragment_skin);
  }
}
