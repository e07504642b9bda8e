/*
 * Holds the three views of activity_setting as final fields and offers the static ways to get one.
 * inflate creates the layout and its binding together, while bind attaches to a view that is
 * already inflated. The overloads without a component pass DataBindingUtil.getDefaultComponent()
 * on to the deprecated ones taking Object, and those do the work with R.layout.activity_setting.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

import gxd.widget.Switch;
import gxd.widget.Toolbar;

/**
 * Binding for the activity_setting layout: the toolbar, the auto-upgrade switch and the
 * check-version row. It has no bindable variable.
 */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCheckVersion;

  @NonNull
  public final Switch switchAutoUpdate;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called by the concrete binding with the views it found; _localFieldCount is how many
   * observable fields that binding watches.
   */
  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutCheckVersion, Switch switchAutoUpdate, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCheckVersion = layoutCheckVersion;
    this.switchAutoUpdate = switchAutoUpdate;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the new view is added to root; root is still used for layout
    // parameters when false.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the view detached, with no layout parameters taken from a
    // parent.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_setting layout, or the cast can fail.
   */
  public static ActivitySettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding registered for R.layout.activity_setting; the cast narrows the
    // ViewDataBinding that comes back.
    return (ActivitySettingBinding)bind(component, view, R.layout.activity_setting);
  }
}
