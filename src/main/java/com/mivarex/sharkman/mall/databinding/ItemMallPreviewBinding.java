/*
 * Declares the binding for the mall preview item layout. It holds the cover image, lock icon and
 * root container views plus the bound preview item, and offers static factories that either
 * inflate the layout or attach to an existing view. Every factory passes
 * R.layout.item_mall_preview to the data binding library, and the concrete subclass that the
 * library builds decides how the item's values reach the views. Callers supply the item through
 * setItemVo, which subclasses implement to schedule a rebind.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.common.widget.GlobalLoadingImageView;
import com.mivarex.sharkman.mall.R;
import com.mivarex.sharkman.mall.pojo.MallPreviewItemVo;

public abstract class ItemMallPreviewBinding extends ViewDataBinding {
  @NonNull
  public final GlobalLoadingImageView ivCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the item last passed to setItemVo. It stays null until one is set, and getItemVo returns
   * this same reference.
   */
  @Bindable
  protected MallPreviewItemVo mItemVo;

  protected ItemMallPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlobalLoadingImageView ivCover, ImageView ivLock, ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivLock = ivLock;
    this.rootView = rootView;
  }

  /**
   * In the implementation shown, passing null is allowed: the next binding pass feeds null text, a
   * null URL and a zero icon to the views.
   */
  public abstract void setItemVo(@Nullable MallPreviewItemVo itemVo);

  @Nullable
  public MallPreviewItemVo getItemVo() {
    return mItemVo;
  }

  @NonNull
  public static ItemMallPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // These overloads resolve the default binding component here, so adapters registered as the
    // default apply without the caller passing one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMallPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemMallPreviewBinding>inflateInternal(inflater, R.layout.item_mall_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ItemMallPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMallPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no parent layout params and is not attached, so the caller
    // must add it to a hierarchy.
    return ViewDataBinding.<ItemMallPreviewBinding>inflateInternal(inflater, R.layout.item_mall_preview, null, false, component);
  }

  public static ItemMallPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMallPreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // Reuses a view already inflated from item_mall_preview. The cast assumes the view came from
    // that layout.
    return (ItemMallPreviewBinding)bind(component, view, R.layout.item_mall_preview);
  }
}
