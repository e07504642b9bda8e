/*
 * Holds the bindings and views of the fragment_video_screen layout: two nested bindings from
 * included layouts and a CustomPlayerView. The static inflate and bind methods pass the layout id
 * to the data binding library, which creates the concrete subclass and supplies these objects
 * through the protected constructor. The layout declares no variables, so instances only expose
 * the fields.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.widget.customview.CustomPlayerView;

public abstract class FragmentVideoScreenBinding extends ViewDataBinding {
  /**
   * These two fields are binding objects, not views, so the included layouts' views are reached
   * through their own fields, such as toolbar.ivBack.
   */
  @NonNull
  public final IncluedLayoutNoNetworkPromptBinding noNetworkLayout;

  @NonNull
  public final IncludeDetailsToolbarBinding toolbar;

  @NonNull
  public final CustomPlayerView videoView;

  /**
   * The subclass passes 2 as the local field count, one for each nested binding.
   */
  protected FragmentVideoScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncluedLayoutNoNetworkPromptBinding noNetworkLayout, IncludeDetailsToolbarBinding toolbar,
      CustomPlayerView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noNetworkLayout = noNetworkLayout;
    this.toolbar = toolbar;
    this.videoView = videoView;
  }

  @NonNull
  public static FragmentVideoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is forwarded to inflateInternal, which inflates R.layout.fragment_video_screen
   * and returns the matching binding.
   */
  @Deprecated
  @NonNull
  public static FragmentVideoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoScreenBinding>inflateInternal(inflater, R.layout.fragment_video_screen, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideoScreenBinding>inflateInternal(inflater, R.layout.fragment_video_screen, null, false, component);
  }

  @NonNull
  public static FragmentVideoScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from fragment_video_screen.
   */
  @Deprecated
  @NonNull
  public static FragmentVideoScreenBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentVideoScreenBinding)bind(component, view, R.layout.fragment_video_screen);
  }
}
