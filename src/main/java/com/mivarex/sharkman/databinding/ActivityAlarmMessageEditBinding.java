/*
 * Gives typed access to the alarm message edit layout: the two image buttons, the text field and
 * the clickListener variable. The static inflate and bind methods go through ViewDataBinding with
 * the activity_alarm_message_edit layout id. The overloads without a component pass
 * DataBindingUtil's default component. A subclass implements setClickListener to store the
 * listener and schedule a rebind.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

/**
 * Binding for activity_alarm_message_edit: the label input with cancel and confirm buttons, which call
 * the click listener.
 */
public abstract class ActivityAlarmMessageEditBinding extends ViewDataBinding {
  @NonNull
  public final ImageView editCancel;

  @NonNull
  public final ImageView editConfirm;

  @NonNull
  public final EditText messageInput;

  /**
   * Held here so getClickListener can return it. It is set only through the subclass's
   * setClickListener.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The views come in from
   * the subclass's slot array.
   */
  protected ActivityAlarmMessageEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView editCancel,
      ImageView editConfirm,
      EditText messageInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editCancel = editCancel;
    this.editConfirm = editConfirm;
    this.messageInput = messageInput;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ActivityAlarmMessageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true needs a non-null root to attach the inflated layout to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmMessageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout id and returns the binding created for its root view.
    return ViewDataBinding.<ActivityAlarmMessageEditBinding>inflateInternal(inflater, R.layout.activity_alarm_message_edit, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlarmMessageEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAlarmMessageEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller places the root view itself.
    return ViewDataBinding.<ActivityAlarmMessageEditBinding>inflateInternal(inflater, R.layout.activity_alarm_message_edit, null, false, component);
  }

  /**
   * The view must be the root of an inflated activity_alarm_message_edit layout.
   */
  public static ActivityAlarmMessageEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmMessageEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, which holds only for a view of this layout.
    return (ActivityAlarmMessageEditBinding)bind(component, view, R.layout.activity_alarm_message_edit);
  }
}
