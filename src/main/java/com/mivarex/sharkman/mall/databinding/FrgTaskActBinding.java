/*
 * Declares the view fields of the task activity layout, a bindable ActVo property and the static
 * factories for it. inflate builds a tree from R.layout.frg_task_act, and bind wraps an existing
 * one. The generated subclass passes the views into the protected constructor and implements
 * setActVo. The overloads without a component forward DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, which do the work.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.pojo.ActVo;
import com.mivarex.sharkman.weight.TaskActButton;

/**
 * Data binding for one task activity page. The bound ActVo supplies the background, title image and rule icon visibility.
 */
public abstract class FrgTaskActBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActBg;

  @NonNull
  public final ImageView ivActTitle;

  @NonNull
  public final ImageView ivRule;

  @NonNull
  public final RecyclerView recyclerTaskList;

  @NonNull
  public final TaskActButton taskbtn;

  @Bindable
  protected ActVo mActVo;

  /**
   * Views are in alphabetical field order, so a subclass must pass them in this order.
   */
  protected FrgTaskActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActBg, ImageView ivActTitle, ImageView ivRule, RecyclerView recyclerTaskList, TaskActButton taskbtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActBg = ivActBg;
    this.ivActTitle = ivActTitle;
    this.ivRule = ivRule;
    this.recyclerTaskList = recyclerTaskList;
    this.taskbtn = taskbtn;
  }

  public abstract void setActVo(@Nullable ActVo actVo);

  /**
   * Returns null until a value is set, since mActVo starts as null.
   */
  @Nullable
  public ActVo getActVo() {
    return mActVo;
  }

  @NonNull
  public static FrgTaskActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgTaskActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout params.
    return ViewDataBinding.<FrgTaskActBinding>inflateInternal(inflater, R.layout.frg_task_act, root, attachToRoot, component);
  }

  @NonNull
  public static FrgTaskActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FrgTaskActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the returned tree is detached.
    return ViewDataBinding.<FrgTaskActBinding>inflateInternal(inflater, R.layout.frg_task_act, null, false, component);
  }

  public static FrgTaskActBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrgTaskActBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root of a frg_task_act tree.
    return (FrgTaskActBinding)bind(component, view, R.layout.frg_task_act);
  }
}
