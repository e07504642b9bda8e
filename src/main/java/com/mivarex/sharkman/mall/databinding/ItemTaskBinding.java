/*
 * Binds one task row of the item_task layout to a TaskVo. It exposes the row's button, progress
 * circle, background image, reward list, divider and three text views. The inflate methods create
 * views from that layout and bind them, and bind attaches to a view already inflated from it;
 * overloads without a component use DataBindingUtil's default component. The task is set through
 * the abstract setTaskVo, and the texts, images and visibilities come from that task each time the
 * binding executes.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.sharkman.common.widget.CircleTaskProgress;
import com.mivarex.sharkman.common.widget.GlobalCommonButton;
import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.pojo.TaskVo;

public abstract class ItemTaskBinding extends ViewDataBinding {
  @NonNull
  public final GlobalCommonButton btnTask;

  @NonNull
  public final CircleTaskProgress circleTask;

  @NonNull
  public final ImageView ivTaskListBg;

  /**
   * executeBindings never touches this list, the button, the progress circle, the background or
   * the divider, so only the caller can set them, through these fields.
   */
  @NonNull
  public final RecyclerView recyclerTaskReward;

  @NonNull
  public final TextView tvCdk;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Current task, written by setTaskVo and read by getTaskVo and executeBindings; it is null until
   * a task is set.
   */
  @Bindable
  protected TaskVo mTaskVo;

  protected ItemTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlobalCommonButton btnTask, CircleTaskProgress circleTask, ImageView ivTaskListBg,
      RecyclerView recyclerTaskReward, TextView tvCdk, TextView tvDesc, TextView tvTitle,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTask = btnTask;
    this.circleTask = circleTask;
    this.ivTaskListBg = ivTaskListBg;
    this.recyclerTaskReward = recyclerTaskReward;
    this.tvCdk = tvCdk;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  public abstract void setTaskVo(@Nullable TaskVo taskVo);

  @Nullable
  public TaskVo getTaskVo() {
    return mTaskVo;
  }

  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTaskBinding>inflateInternal(inflater, R.layout.item_task, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so no parent layout params are applied and
   * the caller must add the returned root itself.
   */
  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTaskBinding>inflateInternal(inflater, R.layout.item_task, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_task layout, because the result is cast to this
   * binding type.
   */
  public static ItemTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTaskBinding)bind(component, view, R.layout.item_task);
  }
}
