/*
 * Wraps the dialog_intimacy_instruction layout, giving direct access to its close icon and text
 * view through final fields. It also offers static factories that create the binding. The
 * overloads without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * overloads that call ViewDataBinding.inflateInternal or bind with this layout id. Both fields are
 * set once, in the constructor.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

import gxd.widget.TextView;

/**
 * Data binding for the intimacy item instruction dialog: close icon and text.
 */
public abstract class DialogIntimacyInstructionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  /**
   * ivClose comes before tvContent, and a subclass must pass them in that order.
   */
  protected DialogIntimacyInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvContent = tvContent;
  }

  @NonNull
  public static DialogIntimacyInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true, the inflated tree is added to root before this
    // returns.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIntimacyInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogIntimacyInstructionBinding>inflateInternal(inflater, R.layout.dialog_intimacy_instruction, root, attachToRoot, component);
  }

  @NonNull
  public static DialogIntimacyInstructionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogIntimacyInstructionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflating with a null root and attachToRoot false.
    return ViewDataBinding.<DialogIntimacyInstructionBinding>inflateInternal(inflater, R.layout.dialog_intimacy_instruction, null, false, component);
  }

  public static DialogIntimacyInstructionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogIntimacyInstructionBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout, or the cast to this binding type fails.
    return (DialogIntimacyInstructionBinding)bind(component, view, R.layout.dialog_intimacy_instruction);
  }
}
