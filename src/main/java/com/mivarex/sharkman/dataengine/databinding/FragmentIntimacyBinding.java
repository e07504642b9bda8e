/*
 * Declares typed fields for six views of the fragment_intimacy layout on top of ViewDataBinding,
 * which keeps the binding's state. The static inflate and bind methods never construct this
 * abstract class themselves. They hand the layout ID, parent and binding component to
 * ViewDataBinding helpers, which return the concrete binding for that layout. The overloads
 * without a component use DataBindingUtil's default component, and the overloads that take one are
 * marked deprecated.
 */
package com.mivarex.sharkman.dataengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.common.widget.GlobalToolBar;
import com.mivarex.sharkman.dataengine.R;

import gxd.widget.TextView;

public abstract class FragmentIntimacyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutModel;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llInstruction;

  @NonNull
  public final HorizontalScrollView svContent;

  @NonNull
  public final GlobalToolBar toolbar;

  /**
   * This is gxd.widget.TextView from the import, not android.widget.TextView.
   */
  @NonNull
  public final TextView tvHint;

  /**
   * Subclasses pass in views already found in the layout; _bindingComponent, _root and
   * _localFieldCount go straight to ViewDataBinding.
   */
  protected FragmentIntimacyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout layoutModel, LinearLayout llContent, LinearLayout llInstruction,
      HorizontalScrollView svContent, GlobalToolBar toolbar, TextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutModel = layoutModel;
    this.llContent = llContent;
    this.llInstruction = llInstruction;
    this.svContent = svContent;
    this.toolbar = toolbar;
    this.tvHint = tvHint;
  }

  @NonNull
  public static FragmentIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the view-binding classes in this package, attachToRoot is passed through, so the
    // library inflates and attaches in one step.
    return ViewDataBinding.<FragmentIntimacyBinding>inflateInternal(inflater, R.layout.fragment_intimacy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root is inflated without parent layout params and is
    // left unattached.
    return ViewDataBinding.<FragmentIntimacyBinding>inflateInternal(inflater, R.layout.fragment_intimacy, null, false, component);
  }

  public static FragmentIntimacyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentIntimacyBinding bind(@NonNull View view, @Nullable Object component) {
    // The three-argument bind returns a ViewDataBinding, so it is cast to this type; view is
    // expected to come from fragment_intimacy.
    return (FragmentIntimacyBinding)bind(component, view, R.layout.fragment_intimacy);
  }
}
