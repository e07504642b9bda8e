/*
 * Base type for the browser screen binding, exposing a WebView and a GlobalLoadingImageView as
 * final fields. Its static factories all end in inflateInternal or bind with the fragment_browser
 * layout. The three-argument inflate uses the caller's container and attach flag. The one-argument
 * form inflates with no parent and never attaches.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.widget.GlobalLoadingImageView;

public abstract class FragmentBrowserBinding extends ViewDataBinding {
  @NonNull
  public final GlobalLoadingImageView ivLoading;

  @NonNull
  public final WebView webview;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The two views arrive
   * already located by the subclass and are stored as given.
   */
  protected FragmentBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlobalLoadingImageView ivLoading, WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.webview = webview;
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // DataBindingUtil's default component is filled in so callers need not pass one.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    return (FragmentBrowserBinding)ViewDataBinding.<FragmentBrowserBinding>inflateInternal(inflater, R.layout.fragment_browser, container, attachToParent, component);
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentBrowserBinding)ViewDataBinding.<FragmentBrowserBinding>inflateInternal(inflater, R.layout.fragment_browser, null, false, component);
  }

  /**
   * The result is cast to this type, so the view is expected to come from fragment_browser.
   */
  public static FragmentBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentBrowserBinding)bind(component, view, R.layout.fragment_browser);
  }
}
