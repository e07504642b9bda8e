/*
 * Exposes the views of the fragment_system_alarm_edit layout as final fields. It also carries two
 * bindable variables, a click listener and a SystemAlarmEditVM, whose setters a concrete subclass
 * must implement. Callers get an instance from the static inflate overloads, which inflate the
 * layout and build the binding through ViewDataBinding.inflateInternal. They can also use bind,
 * which attaches to a view already inflated from that layout. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(), so every path ends in the matching overload that
 * takes a component.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.alarm.AlarmAnimationPickerMask;
import com.mivarex.sharkman.alarm.AlarmPickerRecyclerView;
import com.mivarex.sharkman.alarm.DigitalClock;
import com.mivarex.sharkman.alarm.SystemAlarmEditVM;

import gxd.widget.Switch;

public abstract class FragmentSystemAlarmEditBinding extends ViewDataBinding {
  /**
   * Every view field is assigned once in the constructor and never reassigned. Views that no
   * binding expression touches, such as this clock, are still kept here so callers can reach them
   * without looking them up by id.
   */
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
  public final AlarmPickerRecyclerView animationSelector;

  @NonNull
  public final AlarmPickerRecyclerView audioSelector;

  @NonNull
  public final TextView dateDisplay;

  @NonNull
  public final ImageView editCancel;

  @NonNull
  public final ImageView editConfirm;

  @NonNull
  public final Guideline guideline;

  /**
   * The checked state is pushed from alarmEditVM.animationSwitch when bindings execute, so a value
   * set directly is replaced the next time that flag is re-read.
   */
  @NonNull
  public final Switch gxdCompoundButton;

  @NonNull
  public final FrameLayout layoutModel;

  @NonNull
  public final AlarmAnimationPickerMask mask;

  @NonNull
  public final ConstraintLayout ringEffectContainer;

  @NonNull
  public final ConstraintLayout selectToolbar;

  @NonNull
  public final View selectorBg;

  @NonNull
  public final FrameLayout snoozeViewGroup;

  @NonNull
  public final ConstraintLayout switchContainer;

  @NonNull
  public final TextView timeDisplay;

  /**
   * The text colour follows alarmEditVM.animationSwitch, the same value that drives
   * gxdCompoundButton.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView weekDisplay;

  /**
   * Holds the last listener passed to setClickListener, or null before the first call; only the
   * subclass setter writes it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Holds the view model last passed to setAlarmEditVM. While it is null, bindings take the false
   * branch of every colour and drawable choice.
   */
  @Bindable
  protected SystemAlarmEditVM mAlarmEditVM;

  /**
   * Receives the views in the same order as the fields. _localFieldCount tells the base class how
   * many observable fields this binding may register listeners on.
   */
  protected FragmentSystemAlarmEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DigitalClock alertClock, RelativeLayout alertContent, TextView alertLabel,
      TextView alertSliderHint, ImageView alertSliderIcon, ImageView alertSnooze,
      TextView alertSnoozeHint, ImageView alertSnoozeRipple1, ImageView alertSnoozeRipple2,
      TextView amPm, AlarmPickerRecyclerView animationSelector,
      AlarmPickerRecyclerView audioSelector, TextView dateDisplay, ImageView editCancel,
      ImageView editConfirm, Guideline guideline, Switch gxdCompoundButton,
      FrameLayout layoutModel, AlarmAnimationPickerMask mask, ConstraintLayout ringEffectContainer,
      ConstraintLayout selectToolbar, View selectorBg, FrameLayout snoozeViewGroup,
      ConstraintLayout switchContainer, TextView timeDisplay, TextView tvTitle,
      TextView weekDisplay) {
    super(_bindingComponent, _root, _localFieldCount);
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
    this.animationSelector = animationSelector;
    this.audioSelector = audioSelector;
    this.dateDisplay = dateDisplay;
    this.editCancel = editCancel;
    this.editConfirm = editConfirm;
    this.guideline = guideline;
    this.gxdCompoundButton = gxdCompoundButton;
    this.layoutModel = layoutModel;
    this.mask = mask;
    this.ringEffectContainer = ringEffectContainer;
    this.selectToolbar = selectToolbar;
    this.selectorBg = selectorBg;
    this.snoozeViewGroup = snoozeViewGroup;
    this.switchContainer = switchContainer;
    this.timeDisplay = timeDisplay;
    this.tvTitle = tvTitle;
    this.weekDisplay = weekDisplay;
  }

  /**
   * The subclass stores the listener and schedules a rebind, so the clickable views receive it
   * only when bindings next execute.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setAlarmEditVM(@Nullable SystemAlarmEditVM alarmEditVM);

  @Nullable
  public SystemAlarmEditVM getAlarmEditVM() {
    return mAlarmEditVM;
  }

  /**
   * Inflates a detached tree with no parent and the default component.
   */
  @NonNull
  public static FragmentSystemAlarmEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSystemAlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSystemAlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSystemAlarmEditBinding>inflateInternal(inflater, R.layout.fragment_system_alarm_edit, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSystemAlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSystemAlarmEditBinding>inflateInternal(inflater, R.layout.fragment_system_alarm_edit, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from fragment_system_alarm_edit, because the
   * overload that takes a component casts the result for that layout.
   */
  public static FragmentSystemAlarmEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSystemAlarmEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSystemAlarmEditBinding)bind(component, view, R.layout.fragment_system_alarm_edit);
  }
}
