/*
 * Gives access to the four views of the dialog_rank_reward layout and to one bindable
 * RankRewardVo, along with static factories that inflate or bind the layout. A caller gets an
 * instance from a factory and then calls setRankRewardVo. The subclass stores the value in
 * mRankRewardVo and schedules a rebind, and getRankRewardVo reads that stored value back. The
 * factories without a component pass DataBindingUtil.getDefaultComponent() to the ones that take
 * it.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.pojo.RankRewardVo;

import gxd.widget.TextView;

/**
 * Data binding for the rank reward dialog. The bound RankRewardVo supplies the reward icon.
 */
public abstract class DialogRankRewardBinding extends ViewDataBinding {
  @NonNull
  public final Button btnKnow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Stays null until a value is set; null is accepted and leaves the icon URL null at the next
   * rebind.
   */
  @Bindable
  protected RankRewardVo mRankRewardVo;

  protected DialogRankRewardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnKnow, ImageView ivClose, ImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKnow = btnKnow;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  /**
   * An implementation has to store the value and mark the binding dirty so the icon is reloaded on
   * the next rebind.
   */
  public abstract void setRankRewardVo(@Nullable RankRewardVo rankRewardVo);

  @Nullable
  public RankRewardVo getRankRewardVo() {
    // Returns the stored reference, which may be null.
    return mRankRewardVo;
  }

  @NonNull
  public static DialogRankRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot true, the tree is added to root before this returns.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRankRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRankRewardBinding>inflateInternal(inflater, R.layout.dialog_rank_reward, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRankRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRankRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is detached.
    return ViewDataBinding.<DialogRankRewardBinding>inflateInternal(inflater, R.layout.dialog_rank_reward, null, false, component);
  }

  public static DialogRankRewardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRankRewardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an inflated dialog_rank_reward layout.
    return (DialogRankRewardBinding)bind(component, view, R.layout.dialog_rank_reward);
  }
}
