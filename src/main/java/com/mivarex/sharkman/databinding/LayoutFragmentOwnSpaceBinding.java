/*
 * Declares the data-binding holder for the own-space layout: eight final view fields, set once by
 * the protected constructor that a concrete subclass calls. The static inflate and bind methods
 * are the entry points. They hand the layout resource id to ViewDataBinding's inflateInternal or
 * bind, which builds the concrete binding object that is then cast to this type. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() and otherwise behave
 * like the deprecated overloads they delegate to.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.sharkman.R;

public abstract class LayoutFragmentOwnSpaceBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btnMoreSpace;

  @NonNull
  public final AppCompatButton btnSaveSpace;

  @NonNull
  public final Guideline glSeparate;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTempBg;

  @NonNull
  public final FrameLayout layoutModel;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Subclasses pass in views already found in the inflated tree. _bindingComponent, _root and
   * _localFieldCount go unchanged to ViewDataBinding; the Impl subclass passes 0 for the count.
   */
  protected LayoutFragmentOwnSpaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btnMoreSpace, AppCompatButton btnSaveSpace, Guideline glSeparate,
      ImageView ivClose, ImageView ivTempBg, FrameLayout layoutModel, RecyclerView recyclerList,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMoreSpace = btnMoreSpace;
    this.btnSaveSpace = btnSaveSpace;
    this.glSeparate = glSeparate;
    this.ivClose = ivClose;
    this.ivTempBg = ivTempBg;
    this.layoutModel = layoutModel;
    this.recyclerList = recyclerList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutFragmentOwnSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFragmentOwnSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through to the inflation, so the parent supplies layout
    // params and, when attachToRoot is true, receives the new view. The cast expects the object
    // built for layout_fragment_own_space to extend this class.
    return (LayoutFragmentOwnSpaceBinding)inflateInternal(inflater, R.layout.layout_fragment_own_space, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutFragmentOwnSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFragmentOwnSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, no container supplies layout params and nothing
    // is attached.
    return (LayoutFragmentOwnSpaceBinding)inflateInternal(inflater, R.layout.layout_fragment_own_space, null, false, component);
  }

  @NonNull
  public static LayoutFragmentOwnSpaceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFragmentOwnSpaceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for a view that has already
    // been inflated; the result is cast to this type.
    return (LayoutFragmentOwnSpaceBinding)bind(component, view, R.layout.layout_fragment_own_space);
  }
}
