/*
 * Typed access to the activity_alarms layout, which has one bound view, the fragment container,
 * and no variables. The static inflate and bind methods defer to ViewDataBinding with the
 * activity_alarms layout id. The overloads without a component pass DataBindingUtil's default one.
 * The binding returned for this layout is cast to this type.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.mivarex.sharkman.R;

/**
 * Binding for activity_alarms, which holds the container for the alarm list fragment.
 */
public abstract class ActivityAlarmsBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * _localFieldCount counts observable fields, and the fragment container comes from the
   * subclass's slot array.
   */
  protected ActivityAlarmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ActivityAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. Pass attachToRoot true only with a non-null root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_alarms, attaching it to root when attachToRoot is true, and returns the
    // binding created for its root view.
    return ViewDataBinding.<ActivityAlarmsBinding>inflateInternal(inflater, R.layout.activity_alarms, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the root view itself.
    return ViewDataBinding.<ActivityAlarmsBinding>inflateInternal(inflater, R.layout.activity_alarms, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_alarms layout, or the cast can fail.
   */
  public static ActivityAlarmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmsBinding bind(@NonNull View view, @Nullable Object component) {
    // bind(View) above states the rule that keeps this cast valid.
    return (ActivityAlarmsBinding)bind(component, view, R.layout.activity_alarms);
  }
}
