/*
 * Declares the typed binding for activity_ring_picker, with four view fields and one bindable
 * value, the click listener. The listener is kept in mClickListener, which @Bindable exposes as a
 * property. setClickListener is abstract so the subclass can store the value, raise a dirty bit
 * and rebind, while getClickListener just returns the stored value. The static inflate and bind
 * methods all resolve to R.layout.activity_ring_picker.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

import gxd.widget.Toolbar;

/**
 * Binding for activity_ring_picker: a toolbar over the three ringtone sources, which call the click
 * listener.
 */
public abstract class ActivityRingPickerBinding extends ViewDataBinding {
  @NonNull
  public final TextView audioRecord;

  @NonNull
  public final TextView localMusic;

  @NonNull
  public final TextView music;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Protected so the subclass setter can write it. It stays null until setClickListener is called,
   * so the first rebind gives the three source views a null listener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  protected ActivityRingPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView audioRecord,
      TextView localMusic,
      TextView music,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioRecord = audioRecord;
    this.localMusic = localMusic;
    this.music = music;
    this.toolbar = toolbar;
  }

  /**
   * An implementation has to both store the listener and schedule a rebind; storing it alone
   * leaves the views with the old listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityRingPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRingPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRingPickerBinding>inflateInternal(inflater, R.layout.activity_ring_picker, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRingPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRingPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated tree has no parent, and the caller attaches the root itself.
    return ViewDataBinding.<ActivityRingPickerBinding>inflateInternal(inflater, R.layout.activity_ring_picker, null, false, component);
  }

  public static ActivityRingPickerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRingPickerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRingPickerBinding)bind(component, view, R.layout.activity_ring_picker);
  }
}
