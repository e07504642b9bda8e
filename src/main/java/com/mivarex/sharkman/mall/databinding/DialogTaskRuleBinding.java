/*
 * Gives typed access to the four views of the dialog_task_rule layout (a button, two image views
 * and a scroll container) through a data-binding object. The static inflate overloads all end in
 * ViewDataBinding.inflateInternal with R.layout.dialog_task_rule, and the bind overloads wrap a
 * view that already exists. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The concrete DialogTaskRuleBindingImpl finds the views
 * and hands them in through the protected constructor.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

public abstract class DialogTaskRuleBinding extends ViewDataBinding {
  @NonNull
  public final Button btnKnow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final ScrollView layoutTask;

  /**
   * Stores the view references found by the subclass; _localFieldCount tells the base class how
   * many observable objects it will track.
   */
  protected DialogTaskRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnKnow, ImageView ivClose, ImageView ivRule, ScrollView layoutTask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKnow = btnKnow;
    this.ivClose = ivClose;
    this.ivRule = ivRule;
    this.layoutTask = layoutTask;
  }

  @NonNull
  public static DialogTaskRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root is only used as the parent for inflation, and the caller
    // must add the returned root view.
    return ViewDataBinding.<DialogTaskRuleBinding>inflateInternal(inflater, R.layout.dialog_task_rule, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTaskRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the inflated tree is attached nowhere and gets no parent
    // layout parameters.
    return ViewDataBinding.<DialogTaskRuleBinding>inflateInternal(inflater, R.layout.dialog_task_rule, null, false, component);
  }

  public static DialogTaskRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTaskRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_task_rule; a view from another layout
    // would not yield this type.
    return (DialogTaskRuleBinding)bind(component, view, R.layout.dialog_task_rule);
  }
}
