/*
 * Base type for the feed screen binding, exposing eight views as final fields set once by the
 * constructor. Among them are a RecyclerView list, an IntimacyView, a StrokeTextView name label
 * and a close image. The static inflate and bind factories all resolve to the fragment_feed layout
 * and cast the result to this type. The forms without a component argument use DataBindingUtil's
 * default one.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.widget.StrokeTextView;
import com.mivarex.sharkman.widget.IntimacyView;

public abstract class FragmentFeedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton btn;

  @NonNull
  public final ImageView dailyFavoriteIcon;

  @NonNull
  public final StrokeTextView dailyFavoriteName;

  @NonNull
  public final IntimacyView intimacy;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout layoutModel;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views arrive in alphabetical field order, and a subclass must pass them already cast to these
   * exact types.
   */
  protected FragmentFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton btn, ImageView dailyFavoriteIcon, StrokeTextView dailyFavoriteName,
      IntimacyView intimacy, ImageView ivClose, FrameLayout layoutModel, RecyclerView recyclerList,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.dailyFavoriteIcon = dailyFavoriteIcon;
    this.dailyFavoriteName = dailyFavoriteName;
    this.intimacy = intimacy;
    this.ivClose = ivClose;
    this.layoutModel = layoutModel;
    this.recyclerList = recyclerList;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent) {
    // With attachToParent false, the container supplies layout params but the inflated view is not
    // added to it.
    return inflate(inflater, container, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean attachToParent, @Nullable Object component) {
    return (FragmentFeedBinding)ViewDataBinding.<FragmentFeedBinding>inflateInternal(inflater, R.layout.fragment_feed, container, attachToParent, component);
  }

  @NonNull
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and no attach leaves the caller to add the root view wherever
    // it is needed.
    return (FragmentFeedBinding)ViewDataBinding.<FragmentFeedBinding>inflateInternal(inflater, R.layout.fragment_feed, null, false, component);
  }

  public static FragmentFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view to have been inflated from fragment_feed.
    return (FragmentFeedBinding)bind(component, view, R.layout.fragment_feed);
  }
}
