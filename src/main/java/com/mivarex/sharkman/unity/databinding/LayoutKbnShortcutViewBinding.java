/*
 * Declares the data-binding contract for the shortcut layout: final fields for its status and
 * headset sections, the four CustomShortcutView choices and their texts, and two bindable
 * variables (a shortcut object and a click listener). The setters are left to subclasses. The
 * inflate and bind statics go through ViewDataBinding, which creates the concrete binding
 * registered for the layout id. Callers set the variables, and the concrete binding applies them
 * to the views on its next rebind.
 */
package com.mivarex.sharkman.unity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.service.wallpaper.shortcut.CustomShortcutView;
import com.mivarex.sharkman.service.wallpaper.shortcut.LayoutKbnShortcutViewVo;
import com.mivarex.sharkman.unity.R;

import gxd.widget.Switch;

public abstract class LayoutKbnShortcutViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout headsetContent;

  @NonNull
  public final Switch headsetSwitch;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final CustomShortcutView liBusy;

  @NonNull
  public final CustomShortcutView liOnline;

  @NonNull
  public final CustomShortcutView liPleaseInterrupt;

  @NonNull
  public final CustomShortcutView liStealth;

  @NonNull
  public final ConstraintLayout statusContent;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvStatusMessage;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Read back by getOnShortcutClick. The subclass setter stores the value and schedules a rebind,
   * so assigning the field directly updates no view.
   */
  @Bindable
  protected View.OnClickListener mOnShortcutClick;

  /**
   * Holds the shortcut object that supplies the four selection states; it may be null.
   */
  @Bindable
  protected LayoutKbnShortcutViewVo mShortcutVo;

  protected LayoutKbnShortcutViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout content, Guideline guideline, ConstraintLayout headsetContent,
      Switch headsetSwitch, ImageView ivStatus, CustomShortcutView liBusy,
      CustomShortcutView liOnline, CustomShortcutView liPleaseInterrupt,
      CustomShortcutView liStealth, ConstraintLayout statusContent, TextView tvMessage,
      TextView tvStatusMessage, TextView tvStatusTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.guideline = guideline;
    this.headsetContent = headsetContent;
    this.headsetSwitch = headsetSwitch;
    this.ivStatus = ivStatus;
    this.liBusy = liBusy;
    this.liOnline = liOnline;
    this.liPleaseInterrupt = liPleaseInterrupt;
    this.liStealth = liStealth;
    this.statusContent = statusContent;
    this.tvMessage = tvMessage;
    this.tvStatusMessage = tvStatusMessage;
    this.tvStatusTitle = tvStatusTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Abstract so the concrete binding can start observing the object and mark it dirty in the same
   * step.
   */
  public abstract void setShortcutVo(@Nullable LayoutKbnShortcutViewVo shortcutVo);

  @Nullable
  public LayoutKbnShortcutViewVo getShortcutVo() {
    return mShortcutVo;
  }

  public abstract void setOnShortcutClick(@Nullable View.OnClickListener onShortcutClick);

  @Nullable
  public View.OnClickListener getOnShortcutClick() {
    return mOnShortcutClick;
  }

  @NonNull
  public static LayoutKbnShortcutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKbnShortcutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for its root, cast to this type.
    return ViewDataBinding.<LayoutKbnShortcutViewBinding>inflateInternal(inflater, R.layout.layout_kbn_shortcut_view, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutKbnShortcutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKbnShortcutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutKbnShortcutViewBinding>inflateInternal(inflater, R.layout.layout_kbn_shortcut_view, null, false, component);
  }

  @NonNull
  public static LayoutKbnShortcutViewBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the view must come from layout_kbn_shortcut_view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutKbnShortcutViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because bind builds the binding registered for this layout id.
    return (LayoutKbnShortcutViewBinding)bind(component, view, R.layout.layout_kbn_shortcut_view);
  }
}
