package com.mivarex.sharkman.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.guide.R;

/**
 * Data binding for guide_act_clock, the empty screen the clock guide draws over.
 */
public abstract class GuideActClockBinding extends ViewDataBinding {
  protected GuideActClockBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static GuideActClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so a component registered through DataBindingUtil applies to
    // this path too.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static GuideActClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GuideActClockBinding>inflateInternal(inflater, R.layout.guide_act_clock, root, attachToRoot, component);
  }

  @NonNull
  public static GuideActClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static GuideActClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches: parent is null and attachToRoot is false, so the caller must add getRoot()
    // to a hierarchy itself.
    return ViewDataBinding.<GuideActClockBinding>inflateInternal(inflater, R.layout.guide_act_clock, null, false, component);
  }

  public static GuideActClockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static GuideActClockBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a guide_act_clock inflation, since the lookup is keyed
    // by that layout id.
    return (GuideActClockBinding)bind(component, view, R.layout.guide_act_clock);
  }
}
