/*
 * Declares the typed view handles for one data-binding layout and the static entry points that
 * create them. The inflate overloads load the layout resource through
 * ViewDataBinding.inflateInternal, and the bind overloads attach to a view that already holds that
 * layout. In both cases the framework builds the concrete subclass, which looks up the nine views
 * and hands them to the protected constructor. Overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the deprecated variants that take one.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

public abstract class IncludeHomePageBtnJumpBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconMallNotification;

  @NonNull
  public final ImageView ivActivity;

  @NonNull
  public final ImageView ivMall;

  @NonNull
  public final ImageView ivMoments;

  @NonNull
  public final ConstraintLayout layoutActivity;

  @NonNull
  public final ConstraintLayout layoutMall;

  @NonNull
  public final ConstraintLayout layoutMoments;

  /**
   * The generated subclass passes the layout's root view for this handle, not a child of it.
   */
  @NonNull
  public final ConstraintLayout llMore;

  @NonNull
  public final TextView tvMomentsBadge;

  protected IncludeHomePageBtnJumpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconMallNotification, ImageView ivActivity, ImageView ivMall, ImageView ivMoments,
      ConstraintLayout layoutActivity, ConstraintLayout layoutMall, ConstraintLayout layoutMoments,
      ConstraintLayout llMore, TextView tvMomentsBadge) {
    // The local field count goes to ViewDataBinding to size its observer slots; the generated
    // subclass passes zero.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconMallNotification = iconMallNotification;
    this.ivActivity = ivActivity;
    this.ivMall = ivMall;
    this.ivMoments = ivMoments;
    this.layoutActivity = layoutActivity;
    this.layoutMall = layoutMall;
    this.layoutMoments = layoutMoments;
    this.llMore = llMore;
    this.tvMomentsBadge = tvMomentsBadge;
  }

  @NonNull
  public static IncludeHomePageBtnJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeHomePageBtnJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so the caller chooses whether the inflated root is added to
    // root straight away.
    return ViewDataBinding.<IncludeHomePageBtnJumpBinding>inflateInternal(inflater, R.layout.include_home_page_btn_jump, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeHomePageBtnJumpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeHomePageBtnJumpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag mean the root's layout params are not resolved against
    // any parent.
    return ViewDataBinding.<IncludeHomePageBtnJumpBinding>inflateInternal(inflater, R.layout.include_home_page_btn_jump, null, false, component);
  }

  public static IncludeHomePageBtnJumpBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeHomePageBtnJumpBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if the view was inflated from this layout, since the layout id selects
    // the binding class.
    return (IncludeHomePageBtnJumpBinding)bind(component, view, R.layout.include_home_page_btn_jump);
  }
}
