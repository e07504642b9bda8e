/*
 * Holds direct references to the views of the fragment_alarms layout, plus two bindable values: a
 * click listener and an AlarmsVM. Every inflate and bind method passes R.layout.fragment_alarms to
 * ViewDataBinding, and the result is cast to this type. The constructor fills the final view
 * fields once from arguments supplied by a subclass. The setters are abstract and left to that
 * subclass. The getters only return the stored fields, so they give null until the matching setter
 * has run.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.alarm.AlarmsVM;

public abstract class FragmentAlarmsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView alarmListBg;

  @NonNull
  public final ImageView alarmLogoState;

  @NonNull
  public final RecyclerView alarmsList;

  @NonNull
  public final ImageView createAlarm;

  @NonNull
  public final ImageView deleteAlarms;

  @NonNull
  public final ImageView editCancel;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClockGuide;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final ImageView selectAll;

  @NonNull
  public final ConstraintLayout selectToolbar;

  @NonNull
  public final TextView tvNoAlarm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTipMask;

  @NonNull
  public final TextView viewTipsPop;

  /**
   * Written only through the subclass's setClickListener, which decides which views receive it.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Read back by getAlarmsVM. How the layout uses it depends on the subclass's setAlarmsVM.
   */
  @Bindable
  protected AlarmsVM mAlarmsVM;

  /**
   * Each view argument goes straight into the final field of the same name. A subclass must pass
   * the views in this parameter order.
   */
  protected FragmentAlarmsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView alarmListBg, ImageView alarmLogoState, RecyclerView alarmsList,
      ImageView createAlarm, ImageView deleteAlarms, ImageView editCancel, TextView editTitle,
      ImageView ivBack, ImageView ivClockGuide, ImageView ivTip, ImageView selectAll,
      ConstraintLayout selectToolbar, TextView tvNoAlarm, TextView tvTitle, View viewTipMask,
      TextView viewTipsPop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmListBg = alarmListBg;
    this.alarmLogoState = alarmLogoState;
    this.alarmsList = alarmsList;
    this.createAlarm = createAlarm;
    this.deleteAlarms = deleteAlarms;
    this.editCancel = editCancel;
    this.editTitle = editTitle;
    this.ivBack = ivBack;
    this.ivClockGuide = ivClockGuide;
    this.ivTip = ivTip;
    this.selectAll = selectAll;
    this.selectToolbar = selectToolbar;
    this.tvNoAlarm = tvNoAlarm;
    this.tvTitle = tvTitle;
    this.viewTipMask = viewTipMask;
    this.viewTipsPop = viewTipsPop;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  public abstract void setAlarmsVM(@Nullable AlarmsVM alarmsVM);

  @Nullable
  public AlarmsVM getAlarmsVM() {
    return mAlarmsVM;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless the app registered one.
   */
  @NonNull
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads hand the same layout id to inflateInternal, so every
    // inflate path creates a binding for fragment_alarms.
    return ViewDataBinding.<FragmentAlarmsBinding>inflateInternal(inflater, R.layout.fragment_alarms, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAlarmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAlarmsBinding>inflateInternal(inflater, R.layout.fragment_alarms, null, false, component);
  }

  /**
   * Attaches to an already inflated fragment_alarms tree. A view from another layout will not give
   * back this binding type.
   */
  public static FragmentAlarmsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlarmsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentAlarmsBinding)bind(component, view, R.layout.fragment_alarms);
  }
}
