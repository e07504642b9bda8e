/*
 * Abstract data-binding base for a volume settings layout. It holds seven views and one bindable
 * VolumnSettingVo variable whose setter a concrete subclass implements. Each static factory fills
 * in the default DataBindingComponent and passes the layout id to ViewDataBinding.inflateInternal
 * or bind, which create the matching concrete binding.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.setting.volumesetting.VolumnSettingVo;

public abstract class ActivityVolumeSettingBinding extends ViewDataBinding {
  @NonNull
  public final gxd.widget.ItemView itemMute;

  @NonNull
  public final ImageView ivMuteStatus;

  @NonNull
  public final RelativeLayout layoutMuteSwitch;

  @NonNull
  public final ConstraintLayout layoutVolumeProgress;

  @NonNull
  public final LinearLayout llSwitchMute;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final gxd.widget.Toolbar toolbar;

  /**
   * Stored only by the subclass setter, which also requests a rebind; assigning this field
   * directly would not refresh the views.
   */
  @Bindable
  protected VolumnSettingVo mVolumnSettingVo;

  protected ActivityVolumeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      gxd.widget.ItemView itemMute, ImageView ivMuteStatus, RelativeLayout layoutMuteSwitch,
      ConstraintLayout layoutVolumeProgress, LinearLayout llSwitchMute, SeekBar seekBar,
      gxd.widget.Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemMute = itemMute;
    this.ivMuteStatus = ivMuteStatus;
    this.layoutMuteSwitch = layoutMuteSwitch;
    this.layoutVolumeProgress = layoutVolumeProgress;
    this.llSwitchMute = llSwitchMute;
    this.seekBar = seekBar;
    this.toolbar = toolbar;
  }

  /**
   * The implementation records the object for change tracking, stores it, and schedules a rebind;
   * null is allowed.
   */
  public abstract void setVolumnSettingVo(@Nullable VolumnSettingVo volumnSettingVo);

  @Nullable
  public VolumnSettingVo getVolumnSettingVo() {
    return mVolumnSettingVo;
  }

  @NonNull
  public static ActivityVolumeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVolumeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the volume settings layout and returns the binding class registered
    // for it, attached to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityVolumeSettingBinding>inflateInternal(inflater, R.layout.activity_volume_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVolumeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload never attaches, because the delegate passes a null root and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVolumeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root has no parent layout params.
    return ViewDataBinding.<ActivityVolumeSettingBinding>inflateInternal(inflater, R.layout.activity_volume_setting, null, false, component);
  }

  @NonNull
  public static ActivityVolumeSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVolumeSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding for a view inflated from this layout id; the cast assumes the view
    // really comes from activity_volume_setting.
    return (ActivityVolumeSettingBinding)bind(component, view, R.layout.activity_volume_setting);
  }
}
