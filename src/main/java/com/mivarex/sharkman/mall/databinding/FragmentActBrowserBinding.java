/*
 * Declares the view reference of the fragment_act_browser layout for data binding, whose only
 * bound child is a WebView. The layout has no variables, so the class adds only a field and the
 * inflate and bind factories. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * the fragment_act_browser layout id, and the shorter ones pass DataBindingUtil's default
 * component; FragmentActBrowserBindingImpl supplies the concrete binding.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

public abstract class FragmentActBrowserBinding extends ViewDataBinding {
  @NonNull
  public final WebView webview;

  protected FragmentActBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webview) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once from the subclass's slot array; it is the view registered under the webview id.
    this.webview = webview;
  }

  @NonNull
  public static FragmentActBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which applies any custom binding adapters
    // set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true; otherwise root only supplies layout params.
    return ViewDataBinding.<FragmentActBrowserBinding>inflateInternal(inflater, R.layout.fragment_act_browser, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentActBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentActBrowserBinding>inflateInternal(inflater, R.layout.fragment_act_browser, null, false, component);
  }

  public static FragmentActBrowserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentActBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the view and layout id to ViewDataBinding's bind and casts the result to this type.
    return (FragmentActBrowserBinding)bind(component, view, R.layout.fragment_act_browser);
  }
}
