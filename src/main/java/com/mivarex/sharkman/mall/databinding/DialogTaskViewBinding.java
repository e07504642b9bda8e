/*
 * Holds the views of the dialog_task_view layout together with one bindable TaskVo variable. The
 * layout's button, CircleTaskProgress, close icon, ConstraintLayout and two text views are passed
 * in by the subclass through the protected constructor. setTaskVo is abstract, so the
 * implementation decides how the task is registered and when the views refresh. The inflate and
 * bind overloads route to ViewDataBinding with R.layout.dialog_task_view, and they use the default
 * component when none is given.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.common.widget.CircleTaskProgress;
import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.pojo.TaskVo;

public abstract class DialogTaskViewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnTask;

  @NonNull
  public final CircleTaskProgress circleTask;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutTask;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * The current task is written by the subclass's setTaskVo and read both by getTaskVo and during
   * each binding pass. It is null until a task is set.
   */
  @Bindable
  protected TaskVo mTaskVo;

  /**
   * _localFieldCount is passed by the subclass; DialogTaskViewBindingImpl uses 1, one slot for the
   * observed task.
   */
  protected DialogTaskViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnTask, CircleTaskProgress circleTask, ImageView ivClose, ConstraintLayout layoutTask,
      TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTask = btnTask;
    this.circleTask = circleTask;
    this.ivClose = ivClose;
    this.layoutTask = layoutTask;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value in mTaskVo and schedule a rebind, so the view texts change
   * only after the bindings execute and not during this call.
   */
  public abstract void setTaskVo(@Nullable TaskVo taskVo);

  @Nullable
  public TaskVo getTaskVo() {
    // Returns whatever was last set, which is null before the first setTaskVo call.
    return mTaskVo;
  }

  @NonNull
  public static DialogTaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogTaskViewBinding>inflateInternal(inflater, R.layout.dialog_task_view, root, attachToRoot, component);
  }

  @NonNull
  public static DialogTaskViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogTaskViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false, so the returned root is unattached and the caller must add it.
    return ViewDataBinding.<DialogTaskViewBinding>inflateInternal(inflater, R.layout.dialog_task_view, null, false, component);
  }

  public static DialogTaskViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogTaskViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from dialog_task_view.
    return (DialogTaskViewBinding)bind(component, view, R.layout.dialog_task_view);
  }
}
