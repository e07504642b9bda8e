/*
 * Declares the binding for the item_animation_type layout, with a background ImageView and a title
 * TextView, along with its static factories. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal or bind with R.layout.item_animation_type.
 * ItemAnimationTypeBindingImpl supplies the concrete constructor and rebind logic.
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

public abstract class ItemAnimationTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView animationTypeBg;

  @NonNull
  public final TextView animationTypeTitle;

  /**
   * Both views are stored as given; _localFieldCount goes straight to ViewDataBinding, and the
   * Impl subclass passes 0.
   */
  protected ItemAnimationTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView animationTypeBg, TextView animationTypeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationTypeBg = animationTypeBg;
    this.animationTypeTitle = animationTypeTitle;
  }

  @NonNull
  public static ItemAnimationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAnimationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot set to true needs a non-null root to attach to, as with LayoutInflater.
    return ViewDataBinding.<ItemAnimationTypeBinding>inflateInternal(inflater, R.layout.item_animation_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAnimationTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAnimationTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the inflated item is neither given layout params from a parent nor
    // attached to one.
    return ViewDataBinding.<ItemAnimationTypeBinding>inflateInternal(inflater, R.layout.item_animation_type, null, false, component);
  }

  public static ItemAnimationTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAnimationTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from R.layout.item_animation_type, the id passed
    // here.
    return (ItemAnimationTypeBinding)bind(component, view, R.layout.item_animation_type);
  }
}
