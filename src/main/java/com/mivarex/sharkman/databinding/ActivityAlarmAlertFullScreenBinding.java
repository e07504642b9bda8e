/*
 * Exposes the views of the full-screen alarm alert layout as final fields: the video, clock, time,
 * date and week text, label, slider, and snooze icons and ripples. It also holds an AlarmAlertVM
 * that decides how those views are styled. The model is set through the abstract setAlarmAlertVM,
 * which the concrete subclass implements to mark itself dirty and schedule a rebind.
 * getAlarmAlertVM only returns the last value stored. The inflate and bind overloads all resolve
 * to activity_alarm_alert_full_screen, and those without a component argument use
 * DataBindingUtil's default.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.alarm.AlarmAlertVM;
import com.mivarex.sharkman.alarm.CustomVideoView;
import com.mivarex.sharkman.alarm.DigitalClock;
import com.mivarex.sharkman.alarm.ViewDragHelperLayout;

public abstract class ActivityAlarmAlertFullScreenBinding extends ViewDataBinding {
  @NonNull
  public final CustomVideoView alarmVideo;

  @NonNull
  public final DigitalClock alertClock;

  @NonNull
  public final RelativeLayout alertContent;

  @NonNull
  public final TextView alertLabel;

  @NonNull
  public final TextView alertSliderHint;

  @NonNull
  public final ImageView alertSliderIcon;

  @NonNull
  public final ImageView alertSnooze;

  @NonNull
  public final TextView alertSnoozeHint;

  @NonNull
  public final ImageView alertSnoozeRipple1;

  @NonNull
  public final ImageView alertSnoozeRipple2;

  @NonNull
  public final TextView amPm;

  @NonNull
  public final TextView dateDisplay;

  /**
   * This field is a view of the layout, separate from the _root constructor argument. The subclass
   * fills it from slot 0 of its mapped array, which is the layout root.
   */
  @NonNull
  public final ViewDragHelperLayout root;

  @NonNull
  public final FrameLayout snoozeViewGroup;

  @NonNull
  public final TextView timeDisplay;

  @NonNull
  public final TextView weekDisplay;

  @Bindable
  protected AlarmAlertVM mAlarmAlertVM;

  /**
   * The subclass passes the mapped views in exactly this parameter order. Reordering the
   * parameters here without changing the casts there would assign views to the wrong fields.
   */
  protected ActivityAlarmAlertFullScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomVideoView alarmVideo, DigitalClock alertClock,
      RelativeLayout alertContent, TextView alertLabel, TextView alertSliderHint,
      ImageView alertSliderIcon, ImageView alertSnooze, TextView alertSnoozeHint,
      ImageView alertSnoozeRipple1, ImageView alertSnoozeRipple2, TextView amPm, TextView dateDisplay,
      ViewDragHelperLayout root, FrameLayout snoozeViewGroup, TextView timeDisplay,
      TextView weekDisplay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmVideo = alarmVideo;
    this.alertClock = alertClock;
    this.alertContent = alertContent;
    this.alertLabel = alertLabel;
    this.alertSliderHint = alertSliderHint;
    this.alertSliderIcon = alertSliderIcon;
    this.alertSnooze = alertSnooze;
    this.alertSnoozeHint = alertSnoozeHint;
    this.alertSnoozeRipple1 = alertSnoozeRipple1;
    this.alertSnoozeRipple2 = alertSnoozeRipple2;
    this.amPm = amPm;
    this.dateDisplay = dateDisplay;
    this.root = root;
    this.snoozeViewGroup = snoozeViewGroup;
    this.timeDisplay = timeDisplay;
    this.weekDisplay = weekDisplay;
  }

  /**
   * The concrete binding accepts null. Its isLightBg reading is then false, so the views take the
   * palette for a dark background.
   */
  public abstract void setAlarmAlertVM(@Nullable AlarmAlertVM alarmAlertVM);

  @Nullable
  public AlarmAlertVM getAlarmAlertVM() {
    return mAlarmAlertVM;
  }

  @NonNull
  public static ActivityAlarmAlertFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new tree is added to root or only takes layout parameters
    // from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmAlertFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAlarmAlertFullScreenBinding>inflateInternal(inflater, R.layout.activity_alarm_alert_full_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlarmAlertFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmAlertFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and attachToRoot false return a detached tree for the caller to place.
    return ViewDataBinding.<ActivityAlarmAlertFullScreenBinding>inflateInternal(inflater, R.layout.activity_alarm_alert_full_screen, null, false, component);
  }

  public static ActivityAlarmAlertFullScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmAlertFullScreenBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the binding class the library creates, so the view must be the root of
    // this alert layout.
    return (ActivityAlarmAlertFullScreenBinding)bind(component, view, R.layout.activity_alarm_alert_full_screen);
  }
}
