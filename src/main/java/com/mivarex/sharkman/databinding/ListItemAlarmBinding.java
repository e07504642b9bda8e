/*
 * Declares the data-binding contract for an alarm list row. It holds six child views as final
 * fields and three bindable inputs: a click listener, an edit-mode flag and an alarm item. Each
 * input's setter is abstract so the concrete binding can mark that input dirty and schedule a
 * rebind. The getters only return the stored field. The inflate and bind overloads all go through
 * ViewDataBinding with the list_item_alarm layout; the shorter overloads supply DataBindingUtil's
 * default component.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.alarm.AlarmItemVo;

import gxd.widget.Switch;

public abstract class ListItemAlarmBinding extends ViewDataBinding {
  @NonNull
  public final Switch enableState;

  @NonNull
  public final TextView message;

  @NonNull
  public final CheckBox radio;

  @NonNull
  public final TextView repeats;

  @NonNull
  public final View switchClick;

  @NonNull
  public final TextView time;

  /**
   * Bindable inputs are written only through the subclass setters and read back by the getters
   * below; they start null.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  @Bindable
  protected ObservableBoolean mIsEditMode;

  @Bindable
  protected AlarmItemVo mAlarm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable inputs the subclass registers for
   * change callbacks; the concrete class passes 1.
   */
  protected ListItemAlarmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Switch enableState, TextView message, CheckBox radio, TextView repeats, View switchClick,
      TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.enableState = enableState;
    this.message = message;
    this.radio = radio;
    this.repeats = repeats;
    this.switchClick = switchClick;
    this.time = time;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setIsEditMode(@Nullable ObservableBoolean isEditMode);

  @Nullable
  public ObservableBoolean getIsEditMode() {
    return mIsEditMode;
  }

  public abstract void setAlarm(@Nullable AlarmItemVo alarm);

  @Nullable
  public AlarmItemVo getAlarm() {
    return mAlarm;
  }

  @NonNull
  public static ListItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so only the deprecated overload accepts a custom one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates list_item_alarm and returns the binding object created for it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<ListItemAlarmBinding>inflateInternal(inflater, R.layout.list_item_alarm, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the row root gets no layout params from a
    // parent.
    return ViewDataBinding.<ListItemAlarmBinding>inflateInternal(inflater, R.layout.list_item_alarm, null, false, component);
  }

  public static ListItemAlarmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemAlarmBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding picks the binding for the given layout ID; the cast relies on that binding
    // being a ListItemAlarmBinding.
    return (ListItemAlarmBinding)bind(component, view, R.layout.list_item_alarm);
  }
}
