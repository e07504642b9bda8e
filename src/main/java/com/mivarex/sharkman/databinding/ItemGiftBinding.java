/*
 * Declares the data-binding contract for an item_gift view. It exposes five views: cover and
 * selection images and count, name and point texts. It declares no bindable variables, so callers
 * set the views directly through these fields. Every inflate and bind overload ends in
 * ViewDataBinding with layout item_gift, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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

import gxd.widget.TextView;

public abstract class ItemGiftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivSelected;

  /**
   * These text fields use the TextView type imported from gxd.widget, so the matching views in
   * item_gift must be of that class.
   */
  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGiftName;

  @NonNull
  public final TextView tvPoint;

  protected ItemGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ImageView ivSelected, TextView tvCount, TextView tvGiftName,
      TextView tvPoint) {
    // The local field count is the number of observable fields the binding tracks; the
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivSelected = ivSelected;
    this.tvCount = tvCount;
    this.tvGiftName = tvGiftName;
    this.tvPoint = tvPoint;
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or root only lends its
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ItemGiftBinding)ViewDataBinding.<ItemGiftBinding>inflateInternal(inflater, R.layout.item_gift, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, using the given component.
    return (ItemGiftBinding)ViewDataBinding.<ItemGiftBinding>inflateInternal(inflater, R.layout.item_gift, null, false, component);
  }

  public static ItemGiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing item_gift view instead of inflating a new one.
    return (ItemGiftBinding)bind(component, view, R.layout.item_gift);
  }
}
