/*
 * Declares the binding for the item_animation layout, which exposes a single ImageView named
 * videoCover, along with its static factories. Each overload without a component adds
 * DataBindingUtil.getDefaultComponent() and delegates to the deprecated overload. That overload
 * calls ViewDataBinding.inflateInternal or bind with R.layout.item_animation.
 * ItemAnimationBindingImpl provides the concrete constructor and rebind logic.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

public abstract class ItemAnimationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView videoCover;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; ItemAnimationBindingImpl passes 0.
   */
  protected ItemAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView videoCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoCover = videoCover;
  }

  @NonNull
  public static ItemAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot set to true requires a non-null root, following LayoutInflater's rules.
    return ViewDataBinding.<ItemAnimationBinding>inflateInternal(inflater, R.layout.item_animation, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must add the root to a
    // hierarchy.
    return ViewDataBinding.<ItemAnimationBinding>inflateInternal(inflater, R.layout.item_animation, null, false, component);
  }

  public static ItemAnimationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAnimationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from R.layout.item_animation.
    return (ItemAnimationBinding)bind(component, view, R.layout.item_animation);
  }
}
