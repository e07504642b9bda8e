/*
 * Binds one preview tile of the item_space_preview layout to a MallPreviewItemVo. It holds the
 * cover image, lock icon and root container views together with the current item. The static
 * inflate methods create views from that layout and bind them, while bind attaches to a view that
 * was already inflated from it; the overloads without a component fall back to DataBindingUtil's
 * default component. The item is set through the abstract setItemVo, whose implementation marks
 * the binding dirty so that the views are refreshed on the next rebind.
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

public abstract class ItemSpacePreviewBinding extends ViewDataBinding {
  @NonNull
  public final GlobalLoadingImageView ivCover;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Current item, written by setItemVo and read back by getItemVo and by executeBindings; it is
   * null until an item is set.
   */
  @Bindable
  protected MallPreviewItemVo mItemVo;

  protected ItemSpacePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GlobalLoadingImageView ivCover, ImageView ivLock, ConstraintLayout rootView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivLock = ivLock;
    this.rootView = rootView;
  }

  public abstract void setItemVo(@Nullable MallPreviewItemVo itemVo);

  @Nullable
  public MallPreviewItemVo getItemVo() {
    return mItemVo;
  }

  @NonNull
  public static ItemSpacePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpacePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSpacePreviewBinding>inflateInternal(inflater, R.layout.item_space_preview, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static ItemSpacePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSpacePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSpacePreviewBinding>inflateInternal(inflater, R.layout.item_space_preview, null, false, component);
  }

  /**
   * The view must be the root of an inflated item_space_preview layout, because the result is cast
   * to this binding type.
   */
  public static ItemSpacePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSpacePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSpacePreviewBinding)bind(component, view, R.layout.item_space_preview);
  }
}
