/*
 * Declares the data-binding base type for the layout_frg_mall_shark screen and exposes six views
 * as public final fields: currency detail view, fragment container, root ConstraintLayout, tab
 * selector, toolbar and video view. The layout declares no bindable variables, so the binding is
 * only a typed view holder. The static inflate and bind methods all go through
 * ViewDataBinding.inflateInternal or bind with this layout ID, using the default component when
 * none is passed, and the framework builds the concrete subclass.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.common.widget.CommonTabSelectView;
import com.mivarex.sharkman.common.widget.GlobalToolBar;
import com.mivarex.sharkman.common.widget.videoview.CommonVideoView;
import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.weight.CurrencyDetailView;

public abstract class LayoutFrgMallSharkBinding extends ViewDataBinding {
  /**
   * The fields are assigned once in the constructor from the array mapBindings builds in the
   * subclass.
   */
  public final CurrencyDetailView currencyDetailView;

  public final FrameLayout layoutFragment;

  /**
   * This is the layout root, which the subclass takes from slot 0.
   */
  public final ConstraintLayout rootView;

  public final CommonTabSelectView tabView;

  public final GlobalToolBar toolbar;

  public final CommonVideoView vvAnimation;

  protected LayoutFrgMallSharkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CurrencyDetailView currencyDetailView, FrameLayout layoutFragment,
      ConstraintLayout rootView, CommonTabSelectView tabView, GlobalToolBar toolbar,
      CommonVideoView vvAnimation) {
    // The subclass passes 0 here, because the layout has no observable variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.currencyDetailView = currencyDetailView;
    this.layoutFragment = layoutFragment;
    this.rootView = rootView;
    this.tabView = tabView;
    this.toolbar = toolbar;
    this.vvAnimation = vvAnimation;
  }

  @NonNull
  public static LayoutFrgMallSharkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless one has been
    // installed.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static LayoutFrgMallSharkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root; either way the returned
    // binding wraps the layout's root.
    return ViewDataBinding.<LayoutFrgMallSharkBinding>inflateInternal(inflater, R.layout.layout_frg_mall_shark, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static LayoutFrgMallSharkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static LayoutFrgMallSharkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent the view is inflated detached, without parent-supplied layout params.
    return ViewDataBinding.<LayoutFrgMallSharkBinding>inflateInternal(inflater, R.layout.layout_frg_mall_shark, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutFrgMallSharkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static LayoutFrgMallSharkBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only if the view was inflated from layout_frg_mall_shark, since bind picks
    // the binding class from that layout ID.
    return (LayoutFrgMallSharkBinding)bind(bindingComponent, view, R.layout.layout_frg_mall_shark);
  }
}
