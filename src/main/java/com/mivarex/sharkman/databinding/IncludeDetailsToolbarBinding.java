/*
 * Holds the views of the include_details_toolbar layout: two ImageViews and the ConstraintLayout
 * that contains them. The static inflate and bind methods pass the layout id to the data binding
 * library, which creates the concrete subclass and fills the fields through the protected
 * constructor. When the layout is included by the video screen, the parent binding creates this
 * binding and exposes it as its toolbar field.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

public abstract class IncludeDetailsToolbarBinding extends ViewDataBinding {
  /**
   * The ImageView fields are found by id, and toolbarLayout is the root view in slot 0 of the
   * mapped array.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  /**
   * The parameters must stay in this order because the subclass passes them positionally, with a
   * local field count of 0.
   */
  protected IncludeDetailsToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivMore, ConstraintLayout toolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public static IncludeDetailsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeDetailsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component is forwarded to inflateInternal, which inflates
    // R.layout.include_details_toolbar and returns the matching binding.
    return ViewDataBinding.<IncludeDetailsToolbarBinding>inflateInternal(inflater, R.layout.include_details_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeDetailsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeDetailsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IncludeDetailsToolbarBinding>inflateInternal(inflater, R.layout.include_details_toolbar, null, false, component);
  }

  @NonNull
  public static IncludeDetailsToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static IncludeDetailsToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from include_details_toolbar.
    return (IncludeDetailsToolbarBinding)bind(component, view, R.layout.include_details_toolbar);
  }
}
