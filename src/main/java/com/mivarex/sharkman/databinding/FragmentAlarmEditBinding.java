/*
 * Holds direct references to the views of the fragment_alarm_edit layout, plus two bindable
 * values: a click listener and an AlarmEditVM. Every static inflate and bind method ends in a
 * ViewDataBinding call with the same layout resource, and its result is cast to this type, so
 * callers always work with a subclass. That subclass's constructor fills each final view field
 * once. The setters are abstract, and the subclass stores the value and schedules a rebind. The
 * getters here only read the stored field, so they return null until the matching setter has run.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.alarm.AlarmAnimationPickerMask;
import com.mivarex.sharkman.alarm.AlarmEditVM;
import com.mivarex.sharkman.alarm.AlarmNumberPicker;
import com.mivarex.sharkman.alarm.AlarmPickerRecyclerView;
import com.mivarex.sharkman.alarm.DigitalClock;
import com.mivarex.sharkman.common.widget.CommonItemView;

import gxd.widget.ItemView;

/**
 * The views are public and final, so code holding the binding can reach any of them directly
 * without findViewById. The layout-driven values are kept in the two protected fields below.
 */
public abstract class FragmentAlarmEditBinding extends ViewDataBinding {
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
  public final AlarmNumberPicker amPmPicker;

  @NonNull
  public final VideoView animationPreview;

  @NonNull
  public final AlarmPickerRecyclerView animationSelector;

  @NonNull
  public final AlarmPickerRecyclerView audioSelector;

  @NonNull
  public final LinearLayout cycleMsgContainer;

  @NonNull
  public final TextView dateDisplay;

  @NonNull
  public final ImageView editCancel;

  @NonNull
  public final ImageView editConfirm;

  @NonNull
  public final TextView editSubtitle;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final AlarmNumberPicker hourPicker;

  @NonNull
  public final AlarmAnimationPickerMask mask;

  @NonNull
  public final CommonItemView message;

  @NonNull
  public final AlarmNumberPicker minutesPicker;

  @NonNull
  public final CommonItemView repeats;

  @NonNull
  public final ConstraintLayout ringEffectContainer;

  @NonNull
  public final ConstraintLayout selectToolbar;

  @NonNull
  public final View selectorBg;

  @NonNull
  public final FrameLayout snoozeViewGroup;

  @NonNull
  public final TextView timeDisplay;

  @NonNull
  public final ConstraintLayout timePickContainer;

  @NonNull
  public final AlarmPickerRecyclerView typeSelector;

  @NonNull
  public final ItemView vibrate;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final TextView weekDisplay;

  /**
   * Set only through setClickListener in the subclass, which also marks it dirty. The same
   * listener is attached to every clickable view the layout binds, so one handler must tell the
   * views apart by the clicked view.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Source of the light or dark background flag. When it is null, the bound colours and drawables
   * fall back to the same branch as a false flag.
   */
  @Bindable
  protected AlarmEditVM mAlarmEditVM;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks, and each
   * later argument is stored as-is into the matching final field. Argument order must stay in step
   * with the subclass, which passes views by position from its mapped array.
   */
  protected FragmentAlarmEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DigitalClock alertClock, RelativeLayout alertContent, TextView alertLabel,
      TextView alertSliderHint, ImageView alertSliderIcon, ImageView alertSnooze,
      TextView alertSnoozeHint, ImageView alertSnoozeRipple1, ImageView alertSnoozeRipple2,
      TextView amPm, AlarmNumberPicker amPmPicker, VideoView animationPreview,
      AlarmPickerRecyclerView animationSelector, AlarmPickerRecyclerView audioSelector,
      LinearLayout cycleMsgContainer, TextView dateDisplay, ImageView editCancel,
      ImageView editConfirm, TextView editSubtitle, TextView editTitle, AlarmNumberPicker hourPicker,
      AlarmAnimationPickerMask mask, CommonItemView message, AlarmNumberPicker minutesPicker,
      CommonItemView repeats, ConstraintLayout ringEffectContainer,
      ConstraintLayout selectToolbar, View selectorBg, FrameLayout snoozeViewGroup,
      TextView timeDisplay, ConstraintLayout timePickContainer, AlarmPickerRecyclerView typeSelector,
      ItemView vibrate, ImageView videoCover, TextView weekDisplay) {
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
    this.amPmPicker = amPmPicker;
    this.animationPreview = animationPreview;
    this.animationSelector = animationSelector;
    this.audioSelector = audioSelector;
    this.cycleMsgContainer = cycleMsgContainer;
    this.dateDisplay = dateDisplay;
    this.editCancel = editCancel;
    this.editConfirm = editConfirm;
    this.editSubtitle = editSubtitle;
    this.editTitle = editTitle;
    this.hourPicker = hourPicker;
    this.mask = mask;
    this.message = message;
    this.minutesPicker = minutesPicker;
    this.repeats = repeats;
    this.ringEffectContainer = ringEffectContainer;
    this.selectToolbar = selectToolbar;
    this.selectorBg = selectorBg;
    this.snoozeViewGroup = snoozeViewGroup;
    this.timeDisplay = timeDisplay;
    this.timePickContainer = timePickContainer;
    this.typeSelector = typeSelector;
    this.vibrate = vibrate;
    this.videoCover = videoCover;
    this.weekDisplay = weekDisplay;
  }

  /**
   * The implementation stores the listener, flags it dirty and requests a rebind. Views only
   * receive it on the next binding pass, not during this call.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Like setClickListener, this takes effect at the next binding pass, when the view model's
   * background flag is read again.
   */
  public abstract void setAlarmEditVM(@Nullable AlarmEditVM alarmEditVM);

  @Nullable
  public AlarmEditVM getAlarmEditVM() {
    return mAlarmEditVM;
  }

  /**
   * Uses DataBindingUtil's default component, which is null unless the app registered one.
   */
  @NonNull
  public static FragmentAlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload ends here or in the no-root variant below. Both hand
   * R.layout.fragment_alarm_edit to inflateInternal, which builds and returns the binding.
   */
  @NonNull
  @Deprecated
  public static FragmentAlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAlarmEditBinding>inflateInternal(inflater, R.layout.fragment_alarm_edit, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlarmEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the layout is inflated detached, matching a null root and attachToRoot
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAlarmEditBinding>inflateInternal(inflater, R.layout.fragment_alarm_edit, null, false, component);
  }

  /**
   * Binds to an already inflated view tree instead of inflating a new one. The view must come from
   * fragment_alarm_edit, because the layout id passed below selects the binding class.
   */
  public static FragmentAlarmEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlarmEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The unchecked cast depends on the base bind returning the binding registered for
    // fragment_alarm_edit.
    return (FragmentAlarmEditBinding)bind(component, view, R.layout.fragment_alarm_edit);
  }
}
