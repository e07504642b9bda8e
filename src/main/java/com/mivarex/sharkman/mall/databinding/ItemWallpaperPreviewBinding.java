/*
 * Declares the data-binding base type for the wallpaper preview item layout, which holds one
 * bindable WallpaperListPreviewVo. The static inflate and bind methods all end in
 * ViewDataBinding.inflateInternal or bind with R.layout.item_wallpaper_preview, so the framework
 * builds the concrete subclass. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.mall.pojo.WallpaperListPreviewVo;

public abstract class ItemWallpaperPreviewBinding extends ViewDataBinding {
  /**
   * Holds the bound value; only the subclass setter writes it, and the getter returns it as
   * stored.
   */
  @Bindable
  protected WallpaperListPreviewVo mWallpaperVo;

  protected ItemWallpaperPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The implementing class also registers the object for change callbacks and schedules a rebind.
   */
  public abstract void setWallpaperVo(WallpaperListPreviewVo wallpaperVo);

  public WallpaperListPreviewVo getWallpaperVo() {
    return mWallpaperVo;
  }

  @NonNull
  public static ItemWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @NonNull
  @Deprecated
  public static ItemWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns the binding; attachToRoot decides whether
    // the new view is added to root.
    return ViewDataBinding.<ItemWallpaperPreviewBinding>inflateInternal(inflater, R.layout.item_wallpaper_preview, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)}.
   */
  @NonNull
  @Deprecated
  public static ItemWallpaperPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing a null parent and false inflates the view detached, so layout params from a parent
    // are not applied.
    return ViewDataBinding.<ItemWallpaperPreviewBinding>inflateInternal(inflater, R.layout.item_wallpaper_preview, null, false, bindingComponent);
  }

  @NonNull
  public static ItemWallpaperPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)}.
   */
  @Deprecated
  public static ItemWallpaperPreviewBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast relies on the view having been inflated from item_wallpaper_preview; bind resolves
    // the binding class from that layout ID.
    return (ItemWallpaperPreviewBinding)bind(bindingComponent, view, R.layout.item_wallpaper_preview);
  }
}
