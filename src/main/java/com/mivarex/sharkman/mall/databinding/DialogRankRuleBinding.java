/*
 * Exposes the four views of the dialog_rank_rule layout as final fields and supplies static
 * factories that inflate that layout or bind to its existing root. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the overloads that call
 * ViewDataBinding.inflateInternal or bind with R.layout.dialog_rank_rule. The fields are set once,
 * by the constructor, from views that a subclass has already located.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

import gxd.widget.TextView;

/**
 * Data binding for the rank rule dialog: title, rule text and the two close controls.
 */
public abstract class DialogRankRuleBinding extends ViewDataBinding {
  @NonNull
  public final Button btnKnow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvTitle;

  /**
   * btnKnow is a plain Button here, while the other dialogs' buttons are AppCompatButton. The two
   * TextView arguments come as tvRule and then tvTitle, and a swap would still compile.
   */
  protected DialogRankRuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnKnow, ImageView ivClose, TextView tvRule, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnKnow = btnKnow;
    this.ivClose = ivClose;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogRankRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot true, the tree is added to root before this returns.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRankRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogRankRuleBinding>inflateInternal(inflater, R.layout.dialog_rank_rule, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRankRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRankRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached.
    return ViewDataBinding.<DialogRankRuleBinding>inflateInternal(inflater, R.layout.dialog_rank_rule, null, false, component);
  }

  public static DialogRankRuleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRankRuleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated dialog_rank_rule layout.
    return (DialogRankRuleBinding)bind(component, view, R.layout.dialog_rank_rule);
  }
}
