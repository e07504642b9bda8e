/*
 * Declares the abstract data-binding holder for the item_moments_base layout, with thirteen view
 * fields filled once by the protected constructor. The static inflate and bind overloads all hand
 * R.layout.item_moments_base to ViewDataBinding. The plain forms use the default component from
 * DataBindingUtil, and the deprecated forms take an explicit one. Instances therefore come from
 * ViewDataBinding's inflate and bind paths, never from a constructor call here, since the class is
 * abstract.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.sharkman.R;

public abstract class ItemMomentsBaseBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout bottomContainer;

  @NonNull
  public final Group browserGroup;

  @NonNull
  public final View itemBackground;

  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final ImageView ivFeed;

  @NonNull
  public final LottieAnimationView lottieIsLike;

  @NonNull
  public final ConstraintLayout rvContainer;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvPicTotal;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalHeart;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * _localFieldCount is forwarded to ViewDataBinding as the number of observable fields this
   * binding tracks. The view arguments arrive in the same alphabetical order as the fields they
   * fill.
   */
  protected ItemMomentsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bottomContainer, Group browserGroup, View itemBackground,
      FrameLayout itemContainer, ImageView ivFeed, LottieAnimationView lottieIsLike,
      ConstraintLayout rvContainer, TextView tvDay, TextView tvMonth, TextView tvPicTotal,
      TextView tvTitle, TextView tvTotalHeart, TextView tvUpdateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomContainer = bottomContainer;
    this.browserGroup = browserGroup;
    this.itemBackground = itemBackground;
    this.itemContainer = itemContainer;
    this.ivFeed = ivFeed;
    this.lottieIsLike = lottieIsLike;
    this.rvContainer = rvContainer;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvPicTotal = tvPicTotal;
    this.tvTitle = tvTitle;
    this.tvTotalHeart = tvTotalHeart;
    this.tvUpdateTime = tvUpdateTime;
  }

  @NonNull
  public static ItemMomentsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, which is null when none has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the layout id, parent and attach flag to inflateInternal, which inflates the layout
    // and returns the binding for the new root.
    return ViewDataBinding.<ItemMomentsBaseBinding>inflateInternal(inflater, R.layout.item_moments_base, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMomentsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMomentsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with a false attach flag creates the root detached and without parent layout
    // params.
    return ViewDataBinding.<ItemMomentsBaseBinding>inflateInternal(inflater, R.layout.item_moments_base, null, false, component);
  }

  public static ItemMomentsBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMomentsBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind looks up the binding for this layout id on the given view. The cast
    // assumes that lookup yields an ItemMomentsBaseBinding.
    return (ItemMomentsBaseBinding)bind(component, view, R.layout.item_moments_base);
  }
}
