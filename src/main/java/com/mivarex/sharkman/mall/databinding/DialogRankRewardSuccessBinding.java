package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

/**
 * Binding for dialog_rank_reward_success: close icon, title, message and confirm button.
 */
public abstract class DialogRankRewardSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView btnConfirm;

  protected DialogRankRewardSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvTitle, TextView tvContent, TextView btnConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.btnConfirm = btnConfirm;
  }

  @NonNull
  public static DialogRankRewardSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRankRewardSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRankRewardSuccessBinding>inflateInternal(inflater, R.layout.dialog_rank_reward_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRankRewardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRankRewardSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRankRewardSuccessBinding>inflateInternal(inflater, R.layout.dialog_rank_reward_success, null, false, component);
  }

  public static DialogRankRewardSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRankRewardSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRankRewardSuccessBinding)bind(component, view, R.layout.dialog_rank_reward_success);
  }
}
