/*
 * Declares the view fields of the wish box fragment layout and the static factories for it.
 * inflate builds a tree from R.layout.fragment_wish_box, and bind wraps an existing one. The
 * generated subclass hands the views it finds to the protected constructor. The overloads without
 * a component forward DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

/**
 * Binding for fragment_wish_box: the H5 page with a mask and loading image over it until it has loaded.
 */
public abstract class FragmentWishBoxBinding extends ViewDataBinding {
  @NonNull
  public final WebView webview;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final ImageView ivLoading;

  /**
   * Views are passed as webview, ivMask, ivLoading, which is not alphabetical, so a subclass must
   * keep this exact order.
   */
  protected FragmentWishBoxBinding(Object _bindingComponent, View _root, int _localFieldCount, WebView webview, ImageView ivMask, ImageView ivLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webview = webview;
    this.ivMask = ivMask;
    this.ivLoading = ivLoading;
  }

  @NonNull
  public static FragmentWishBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWishBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout params.
    return ViewDataBinding.<FragmentWishBoxBinding>inflateInternal(inflater, R.layout.fragment_wish_box, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWishBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWishBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the tree stays detached.
    return ViewDataBinding.<FragmentWishBoxBinding>inflateInternal(inflater, R.layout.fragment_wish_box, null, false, component);
  }

  public static FragmentWishBoxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWishBoxBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root of a fragment_wish_box tree.
    return (FragmentWishBoxBinding)bind(component, view, R.layout.fragment_wish_box);
  }
}
