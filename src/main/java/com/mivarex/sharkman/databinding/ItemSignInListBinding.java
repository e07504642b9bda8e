/*
 * Declares typed fields for one calendar cell: three ImageViews and four TextViews. It also offers
 * the static inflate and bind entry points for R.layout.item_sign_in_list. Inflation goes through
 * ViewDataBinding.inflateInternal, and bind attaches to a view already built from the layout. The
 * overloads without a component supply DataBindingUtil.getDefaultComponent(), so every call ends
 * in a component-taking version. The subclass passes the found views into the protected
 * constructor, which stores each once.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.mivarex.sharkman.R;

/**
 * Binding for R.layout.item_sign_in_list: one day of the sign-in calendar.
 */
public abstract class ItemSignInListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSignInReward;

  @NonNull
  public final ImageView ivSundayBg;

  @NonNull
  public final ImageView ivTodaySelect;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvRewardCount;

  @NonNull
  public final TextView tvRewardGet;

  @NonNull
  public final TextView unsignInContent;

  /**
   * The seven views arrive in alphabetical order of their field names: the ImageViews come first,
   * then the TextViews ending with unsignInContent.
   */
  protected ItemSignInListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSignInReward, ImageView ivSundayBg, ImageView ivTodaySelect, TextView tvDay, TextView tvRewardCount, TextView tvRewardGet, TextView unsignInContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSignInReward = ivSignInReward;
    this.ivSundayBg = ivSundayBg;
    this.ivTodaySelect = ivTodaySelect;
    this.tvDay = tvDay;
    this.tvRewardCount = tvRewardCount;
    this.tvRewardGet = tvRewardGet;
    this.unsignInContent = unsignInContent;
  }

  @NonNull
  public static ItemSignInListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSignInListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // A null root is accepted; the cell is then inflated without parent layout params.
    return ViewDataBinding.<ItemSignInListBinding>inflateInternal(inflater, R.layout.item_sign_in_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSignInListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSignInListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached: no parent and no attachment.
    return ViewDataBinding.<ItemSignInListBinding>inflateInternal(inflater, R.layout.item_sign_in_list, null, false, component);
  }

  public static ItemSignInListBinding bind(@NonNull View view) {
    // Binds an existing view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSignInListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_sign_in_list.
    return (ItemSignInListBinding)bind(component, view, R.layout.item_sign_in_list);
  }
}
