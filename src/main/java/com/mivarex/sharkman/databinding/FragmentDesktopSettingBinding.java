/*
 * Base type for the desktop setting screen binding. It holds twelve views as final fields set once
 * in the constructor: containers, guide and tip images, tip text, a ConstraintLayout Group, a
 * PetView and a set-wallpaper text view. All static inflate and bind methods resolve to the
 * fragment_desktop_setting layout. The forms without a component argument supply DataBindingUtil's
 * default one and delegate to the forms that take it explicitly.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.weather.PetView;

public abstract class FragmentDesktopSettingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameParent;

  @NonNull
  public final ImageView guideAnim;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHandleGuide;

  @NonNull
  public final ImageView ivKbnGuide;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final TextView ivTipContent;

  /**
   * A ConstraintLayout Group toggles visibility of the views it references rather than holding
   * them as children.
   */
  @NonNull
  public final Group layoutTip;

  @NonNull
  public final PetView petView;

  @NonNull
  public final AppCompatTextView setWallpaper;

  @NonNull
  public final FrameLayout settingUnityContainer;

  @NonNull
  public final LinearLayout viewTip;

  /**
   * Parameters follow alphabetical field order, not layout order, and the subclass must pass each
   * slot in that same order.
   */
  protected FragmentDesktopSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameParent, ImageView guideAnim, ImageView ivBack,
      ImageView ivHandleGuide, ImageView ivKbnGuide, ImageView ivTip, TextView ivTipContent,
      Group layoutTip, PetView petView, AppCompatTextView setWallpaper,
      FrameLayout settingUnityContainer, LinearLayout viewTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameParent = frameParent;
    this.guideAnim = guideAnim;
    this.ivBack = ivBack;
    this.ivHandleGuide = ivHandleGuide;
    this.ivKbnGuide = ivKbnGuide;
    this.ivTip = ivTip;
    this.ivTipContent = ivTipContent;
    this.layoutTip = layoutTip;
    this.petView = petView;
    this.setWallpaper = setWallpaper;
    this.settingUnityContainer = settingUnityContainer;
    this.viewTip = viewTip;
  }

  @NonNull
  public static FragmentDesktopSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // With attachToParent false, the container lends its layout params without the view being
    // added to it.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDesktopSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    return (FragmentDesktopSettingBinding)ViewDataBinding.<FragmentDesktopSettingBinding>inflateInternal(inflater, R.layout.fragment_desktop_setting, container, attachToParent, component);
  }

  @NonNull
  public static FragmentDesktopSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDesktopSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is inflated unattached and its layout params are not
    // resolved against any container.
    return (FragmentDesktopSettingBinding)ViewDataBinding.<FragmentDesktopSettingBinding>inflateInternal(inflater, R.layout.fragment_desktop_setting, null, false, component);
  }

  public static FragmentDesktopSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDesktopSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast to this type, so the view must come from
    // fragment_desktop_setting.
    return (FragmentDesktopSettingBinding)bind(component, view, R.layout.fragment_desktop_setting);
  }
}
