/*
 * Declares typed fields for one picker row, including a RingtoneProgress view, plus the static
 * ways to obtain the binding. Each inflate overload inflates R.layout.item_ringtone through
 * ViewDataBinding.inflateInternal, and bind wraps a view already inflated from that layout.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent() to the component-taking
 * versions, where the work happens. The subclass constructor hands in the views, which are then
 * fixed.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.alarm.RingtoneProgress;

/**
 * Binding for item_ringtone, one row of the alarm audio picker.
 */
public abstract class ItemRingtoneBinding extends ViewDataBinding {
  @NonNull
  public final TextView audioTitle;

  @NonNull
  public final ImageView audioTypeIcon;

  @NonNull
  public final ImageView bgPlate;

  @NonNull
  public final ImageView ringtoneIcon;

  @NonNull
  public final RingtoneProgress ringtoneProgress;

  /**
   * The parameters follow the alphabetical order of the field names, and the subclass must pass
   * views in this order: bgPlate fills slot 1 of its array but is the third view argument.
   */
  protected ItemRingtoneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioTitle,
      ImageView audioTypeIcon,
      ImageView bgPlate,
      ImageView ringtoneIcon,
      RingtoneProgress ringtoneProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioTitle = audioTitle;
    this.audioTypeIcon = audioTypeIcon;
    this.bgPlate = bgPlate;
    this.ringtoneIcon = ringtoneIcon;
    this.ringtoneProgress = ringtoneProgress;
  }

  @NonNull
  public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout params and the row is not added to it;
    // this is the usual choice for list rows.
    return ViewDataBinding.<ItemRingtoneBinding>inflateInternal(inflater, R.layout.item_ringtone, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRingtoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached row without parent layout params.
    return ViewDataBinding.<ItemRingtoneBinding>inflateInternal(inflater, R.layout.item_ringtone, null, false, component);
  }

  public static ItemRingtoneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRingtoneBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_ringtone.
    return (ItemRingtoneBinding)bind(component, view, R.layout.item_ringtone);
  }
}
