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
 * Binding for dialog_rank_rule: title, rule text and the close and got-it buttons.
 */
public abstract class DialogRankRuleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView btnKnow;

  protected DialogRankRuleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose, TextView tvTitle, TextView tvRule, TextView btnKnow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.tvRule = tvRule;
    this.btnKnow = btnKnow;
  }

  @NonNull
  public static DialogRankRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRankRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRankRuleBinding>inflateInternal(inflater, R.layout.dialog_rank_rule, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRankRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRankRuleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogRankRuleBinding>inflateInternal(inflater, R.layout.dialog_rank_rule, null, false, component);
  }

  public static DialogRankRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRankRuleBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogRankRuleBinding)bind(component, view, R.layout.dialog_rank_rule);
  }
}
