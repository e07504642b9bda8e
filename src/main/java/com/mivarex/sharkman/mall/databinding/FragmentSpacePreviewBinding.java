/*
 * Declares the view handles and the bound MallClockReChargeVo for the space preview layout, and
 * offers static factories that either inflate that layout or attach to an already inflated view. A
 * subclass receives the resolved views through the constructor and implements setMallSpaceVo,
 * which stores the object and watches it. This class only holds the object and returns it.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.common.widget.GlobalCommonButton;
import com.mivarex.sharkman.common.widget.GlobalToolBar;
import com.mivarex.sharkman.common.widget.LoadingView;
import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.mall.pojo.MallClockReChargeVo;

import gxd.widget.SeekBar;

public abstract class FragmentSpacePreviewBinding extends ViewDataBinding {
  @NonNull
  public final GlobalCommonButton btnStatus;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final ImageView ivViewFullscreen;

  @NonNull
  public final FrameLayout layoutModel;

  @NonNull
  public final ConstraintLayout llSoundScale;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final SeekBar seekbarScale;

  @NonNull
  public final GlobalToolBar toolbar;

  /**
   * Written by the subclass in setMallSpaceVo and returned by getMallSpaceVo; null until a value
   * is set.
   */
  @Bindable
  protected MallClockReChargeVo mMallSpaceVo;

  /**
   * The local field count tells the base class how many observables may be registered. The views
   * arrive already resolved from the layout and are stored as given.
   */
  protected FragmentSpacePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlobalCommonButton btnStatus, ImageView ivScale, ImageView ivSound,
      ImageView ivViewFullscreen, FrameLayout layoutModel, ConstraintLayout llSoundScale,
      LoadingView loadingView, SeekBar seekbarScale, GlobalToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStatus = btnStatus;
    this.ivScale = ivScale;
    this.ivSound = ivSound;
    this.ivViewFullscreen = ivViewFullscreen;
    this.layoutModel = layoutModel;
    this.llSoundScale = llSoundScale;
    this.loadingView = loadingView;
    this.seekbarScale = seekbarScale;
    this.toolbar = toolbar;
  }

  /**
   * The implementation also registers the object for change notices and schedules a rebind;
   * storing the field alone would not refresh the views.
   */
  public abstract void setMallSpaceVo(@Nullable MallClockReChargeVo mallSpaceVo);

  @Nullable
  public MallClockReChargeVo getMallSpaceVo() {
    return mMallSpaceVo;
  }

  @NonNull
  public static FragmentSpacePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component; the four-argument form takes an explicit
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpacePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_space_preview into root, optionally attaching it, and returns the binding
    // built for that layout.
    return ViewDataBinding.<FragmentSpacePreviewBinding>inflateInternal(inflater, R.layout.fragment_space_preview, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSpacePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpacePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentSpacePreviewBinding>inflateInternal(inflater, R.layout.fragment_space_preview, null, false, component);
  }

  @NonNull
  public static FragmentSpacePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSpacePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the cast assumes the view came from
    // fragment_space_preview.
    return (FragmentSpacePreviewBinding)bind(component, view, R.layout.fragment_space_preview);
  }
}
