/*
 * Abstract binding for the illustrated fragment layout. It exposes two text views, the root
 * ConstraintLayout, a nested binding for the included toolbar, and a ViewPager2. Every static
 * inflate or bind factory resolves to R.layout.fragment_illustrated. The overloads without a
 * component argument pass DataBindingUtil's default component. FragmentIllustratedBindingImpl
 * supplies the concrete fields through the protected constructor.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mivarex.sharkman.R;

public abstract class FragmentIllustratedBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final TextView footerNum;

  @NonNull
  public final ConstraintLayout root;

  /**
   * This field is a child binding, not a view; the toolbar's views are reached through it.
   */
  @NonNull
  public final IncludeDetailsToolbarBinding toolbar;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks;
   * FragmentIllustratedBindingImpl passes 1, for the toolbar.
   */
  protected FragmentIllustratedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView description, TextView footerNum, ConstraintLayout root,
      IncludeDetailsToolbarBinding toolbar, ViewPager2 viewpager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.footerNum = footerNum;
    this.root = root;
    this.toolbar = toolbar;
    this.viewpager2 = viewpager2;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; when it is false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static FragmentIllustratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIllustratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentIllustratedBinding>inflateInternal(inflater, R.layout.fragment_illustrated, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentIllustratedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIllustratedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the result is detached and has no
    // parent-derived layout parameters.
    return ViewDataBinding.<FragmentIllustratedBinding>inflateInternal(inflater, R.layout.fragment_illustrated, null, false, component);
  }

  @NonNull
  public static FragmentIllustratedBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; the view must be the root of fragment_illustrated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentIllustratedBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentIllustratedBinding)bind(component, view, R.layout.fragment_illustrated);
  }
}
