/*
 * Holds the toolbar and content frame of activity_sub_settings as final fields. It builds an
 * instance either by inflating that layout or by binding to a view already inflated from it. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent() to the deprecated ones
 * taking Object, which call inflateInternal or bind with R.layout.activity_sub_settings.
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

import gxd.widget.Toolbar;

/**
 * Binding for the activity_sub_settings layout: the toolbar and the frame that hosts the settings
 * fragment. It has no bindable variable.
 */
public abstract class ActivitySubSettingsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The concrete binding passes the views it found; _localFieldCount counts the observable fields
   * it watches.
   */
  protected ActivitySubSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySubSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; otherwise root only lends its layout
    // parameters.
    return ViewDataBinding.<ActivitySubSettingsBinding>inflateInternal(inflater, R.layout.activity_sub_settings, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the view itself.
    return ViewDataBinding.<ActivitySubSettingsBinding>inflateInternal(inflater, R.layout.activity_sub_settings, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_sub_settings layout, or the cast can fail.
   */
  public static ActivitySubSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubSettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // The binding is found by the layout id, and the cast narrows the ViewDataBinding returned to
    // this type.
    return (ActivitySubSettingsBinding)bind(component, view, R.layout.activity_sub_settings);
  }
}
