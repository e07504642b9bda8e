/*
 * Declares the data binding type for the refresh header layout, exposing its arrow image,
 * description text and progress bar as final fields set through the constructor. Every static
 * entry point goes to ViewDataBinding's inflateInternal or bind with the layout_refresh_header id.
 * The forms without a component argument pass in DataBindingUtil's default component. The class is
 * abstract, so the object returned is a concrete subclass such as LayoutRefreshHeaderBindingImpl.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;

public abstract class LayoutRefreshHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Subclasses pass in the views already found in the layout, and this constructor only stores
   * them after the base setup.
   */
  protected LayoutRefreshHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, TextView desc, ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arrow = arrow;
    this.desc = desc;
    this.progressBar = progressBar;
  }

  @NonNull
  public static LayoutRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view binding classes, attachToRoot is passed straight through here, so the data
    // binding framework performs the attach itself.
    return ViewDataBinding.<LayoutRefreshHeaderBinding>inflateInternal(inflater, R.layout.layout_refresh_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is always null and attach is always false, so the caller must add the returned
    // root to a container.
    return ViewDataBinding.<LayoutRefreshHeaderBinding>inflateInternal(inflater, R.layout.layout_refresh_header, null, false, component);
  }

  @NonNull
  public static LayoutRefreshHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutRefreshHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from layout_refresh_header, since bind is given that
    // layout id to pick the binding type.
    return (LayoutRefreshHeaderBinding)bind(component, view, R.layout.layout_refresh_header);
  }
}
