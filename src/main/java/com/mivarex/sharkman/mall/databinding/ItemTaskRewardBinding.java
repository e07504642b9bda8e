/*
 * Binds one reward entry of the item_task_reward layout to a RewardsVo. Unlike the other item
 * bindings, it exposes no view fields, only the reward itself and the root that ViewDataBinding
 * provides. The inflate methods create views from that layout and bind them, and bind attaches to
 * a view already inflated from it; overloads without a component use DataBindingUtil's default
 * component. The reward is set through the abstract setReward.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.pojo.RewardsVo;

public abstract class ItemTaskRewardBinding extends ViewDataBinding {
  /**
   * Current reward, returned by getReward; it is null until a reward is set.
   */
  @Bindable
  protected RewardsVo mReward;

  /**
   * Takes no views, only the component, root and local field count, which it passes on to
   * ViewDataBinding.
   */
  protected ItemTaskRewardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setReward(@Nullable RewardsVo reward);

  @Nullable
  public RewardsVo getReward() {
    return mReward;
  }

  @NonNull
  public static ItemTaskRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTaskRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemTaskRewardBinding>inflateInternal(inflater, R.layout.item_task_reward, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and without attaching, so the caller must add the returned root to a
   * container.
   */
  @NonNull
  public static ItemTaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTaskRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemTaskRewardBinding>inflateInternal(inflater, R.layout.item_task_reward, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_task_reward layout, because the result is cast
   * to this binding type.
   */
  public static ItemTaskRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskRewardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTaskRewardBinding)bind(component, view, R.layout.item_task_reward);
  }
}
