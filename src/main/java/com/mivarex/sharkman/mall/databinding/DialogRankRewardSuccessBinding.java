/*
 * Holds the four views of the dialog_rank_reward_success layout as final fields and provides
 * static factories that inflate the layout or bind to an existing root. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the overloads that pass
 * R.layout.dialog_rank_reward_success to ViewDataBinding.inflateInternal or bind. The constructor
 * sets each field once from views a subclass has already found.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

import gxd.widget.TextView;

/**
 * Data binding for the rank reward success dialog: close icon, title, content and confirm button.
 */
public abstract class DialogRankRewardSuccessBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * tvContent comes before tvTitle, and both are the same type, so swapping them would compile
   * while showing the title and content in each other's views.
   */
  protected DialogRankRewardSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnConfirm, ImageView ivClose, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.ivClose = ivClose;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRankRewardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; when it is given and attachToRoot is false, root only supplies layout
    // params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRankRewardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRankRewardSuccessBinding>inflateInternal(inflater, R.layout.dialog_rank_reward_success, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRankRewardSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRankRewardSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent and no attachment.
    return ViewDataBinding.<DialogRankRewardSuccessBinding>inflateInternal(inflater, R.layout.dialog_rank_reward_success, null, false, component);
  }

  public static DialogRankRewardSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRankRewardSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated dialog_rank_reward_success layout for the cast to hold.
    return (DialogRankRewardSuccessBinding)bind(component, view, R.layout.dialog_rank_reward_success);
  }
}
