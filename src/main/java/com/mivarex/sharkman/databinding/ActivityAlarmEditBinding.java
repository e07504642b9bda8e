/*
 * Binds the alarm edit layout, whose only exposed view is a FragmentContainerView, and holds an
 * AlarmInstance as its one bindable variable. setAlarm is left abstract for the concrete binding,
 * and getAlarm returns whatever was last stored. The inflate and bind overloads all resolve to
 * activity_alarm_edit. Those without a component argument pass DataBindingUtil's default component
 * to the overload that takes one.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.alarm.AlarmInstance;

public abstract class ActivityAlarmEditBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Set this through setAlarm, so that callers going through setVariable reach the same field.
   */
  @Bindable
  protected AlarmInstance mAlarm;

  protected ActivityAlarmEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
  }

  /**
   * The concrete binding only stores the value. It sets no dirty bit, sends no notification and
   * schedules no rebind.
   */
  public abstract void setAlarm(@Nullable AlarmInstance alarm);

  @Nullable
  public AlarmInstance getAlarm() {
    return mAlarm;
  }

  @NonNull
  public static ActivityAlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or only takes layout parameters
    // from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAlarmEditBinding>inflateInternal(inflater, R.layout.activity_alarm_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlarmEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false return a detached tree for the caller to add.
    return ViewDataBinding.<ActivityAlarmEditBinding>inflateInternal(inflater, R.layout.activity_alarm_edit, null, false, component);
  }

  public static ActivityAlarmEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_alarm_edit tree, because the layout id selects
    // which binding the library builds.
    return (ActivityAlarmEditBinding)bind(component, view, R.layout.activity_alarm_edit);
  }
}
