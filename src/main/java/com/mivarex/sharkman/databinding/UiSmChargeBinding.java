/*
 * Declares the data-binding class for the ui_sm_charge layout. It exposes five views: the charge
 * icon, the charge percent view, the charge text, a back image and a TextureView for video. Every
 * inflate and bind overload ends in a ViewDataBinding helper given R.layout.ui_sm_charge. The
 * overloads without a component argument fill it from DataBindingUtil.getDefaultComponent(). The
 * class is abstract, and the object returned is whatever binding ViewDataBinding produces for that
 * layout, cast to this type.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.charge.view.MiuiChargePercentCountView;

public abstract class UiSmChargeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chargeIcon;

  @NonNull
  public final MiuiChargePercentCountView chargeProgress;

  @NonNull
  public final TextView chargeText;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextureView textureVideo;

  /**
   * _localFieldCount is passed on to ViewDataBinding, which sizes its tracking of observable
   * fields by it. The view arguments are stored as given.
   */
  protected UiSmChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chargeIcon, MiuiChargePercentCountView chargeProgress, TextView chargeText,
      ImageView imgBack, TextureView textureVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeIcon = chargeIcon;
    this.chargeProgress = chargeProgress;
    this.chargeText = chargeText;
    this.imgBack = imgBack;
    this.textureVideo = textureVideo;
  }

  @NonNull
  public static UiSmChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, so both entry points share one inflateInternal call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UiSmChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UiSmChargeBinding>inflateInternal(inflater, R.layout.ui_sm_charge, root, attachToRoot, component);
  }

  @NonNull
  public static UiSmChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UiSmChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UiSmChargeBinding>inflateInternal(inflater, R.layout.ui_sm_charge, null, false, component);
  }

  public static UiSmChargeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UiSmChargeBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout ID on the given view, and the
    // result is cast to this type. A view that was not inflated from ui_sm_charge is not expected
    // here.
    return (UiSmChargeBinding)bind(component, view, R.layout.ui_sm_charge);
  }
}
