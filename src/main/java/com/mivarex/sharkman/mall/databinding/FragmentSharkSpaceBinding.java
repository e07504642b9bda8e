/*
 * Declares the view references, one bindable item field and the static entry points that inflate
 * R.layout.fragment_shark_space or bind an already inflated view. Each entry point returns an
 * instance of a concrete subclass, which supplies setMallSpaceVo.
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
import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo;
import com.mivarex.sharkman.mall.widget.previewviewpager.SpacePreviewViewpager;

public abstract class FragmentSharkSpaceBinding extends ViewDataBinding {
  @NonNull
  public final GlobalCommonButton btnStatus;

  @NonNull
  public final ImageView ivViewFullscreen;

  @NonNull
  public final LinearLayout layoutCurrency;

  @NonNull
  public final LinearLayout llCurrencySpar;

  @NonNull
  public final LinearLayout llCurrencyToffee;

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
  public final SpacePreviewViewpager vpSpace;

  /**
   * Returned by getMallSpaceVo, and null until a subclass assigns it.
   */
  @Bindable
  protected MallClockReChargeVo mMallSpaceVo;

  /**
   * Takes every view already resolved by the caller, with _localFieldCount telling the base class
   * how many observed objects to track. The fields are final, so a binding keeps the same views
   * for its whole life.
   */
  protected FragmentSharkSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlobalCommonButton btnStatus, ImageView ivViewFullscreen, LinearLayout layoutCurrency,
      LinearLayout llCurrencySpar, LinearLayout llCurrencyToffee, TextView tvCurrencySparDiscount,
      TextView tvCurrencyToffeeDiscount, TextView tvDesc, TextView tvLevel, TextView tvTitle,
      SpacePreviewViewpager vpSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStatus = btnStatus;
    this.ivViewFullscreen = ivViewFullscreen;
    this.layoutCurrency = layoutCurrency;
    this.llCurrencySpar = llCurrencySpar;
    this.llCurrencyToffee = llCurrencyToffee;
    this.tvCurrencySparDiscount = tvCurrencySparDiscount;
    this.tvCurrencyToffeeDiscount = tvCurrencyToffeeDiscount;
    this.tvDesc = tvDesc;
    this.tvLevel = tvLevel;
    this.tvTitle = tvTitle;
    this.vpSpace = vpSpace;
  }

  /**
   * Each concrete binding decides how setting the item updates the views.
   */
  public abstract void setMallSpaceVo(@Nullable MallClockReChargeVo mallSpaceVo);

  @Nullable
  public MallClockReChargeVo getMallSpaceVo() {
    return mMallSpaceVo;
  }

  /**
   * Uses the default binding component and no parent, so the returned root is not attached to
   * anything.
   */
  @NonNull
  public static FragmentSharkSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToParent false, so the caller must add the root to a
   * view hierarchy itself.
   */
  @NonNull
  @Deprecated
  public static FragmentSharkSpaceBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentSharkSpaceBinding>inflateInternal(inflater, R.layout.fragment_shark_space, null, false, component);
  }

  /**
   * Delegates to the four-argument form with the default binding component; when given, parent
   * also supplies the layout params for the root.
   */
  @NonNull
  public static FragmentSharkSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSharkSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<FragmentSharkSpaceBinding>inflateInternal(inflater, R.layout.fragment_shark_space, parent, attachToParent, component);
  }

  /**
   * Binds a view that is already inflated from R.layout.fragment_shark_space, using the default
   * component.
   */
  public static FragmentSharkSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSharkSpaceBinding bind(@NonNull View view, Object component) {
    return (FragmentSharkSpaceBinding)bind(component, view, R.layout.fragment_shark_space);
  }
}
