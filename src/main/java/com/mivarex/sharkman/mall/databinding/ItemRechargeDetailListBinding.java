/*
 * Declares the binding for the recharge detail list item layout. It exposes a common button, a
 * cover image and the root container, and declares no bindable variable, so it only locates views.
 * The static inflate overloads pass R.layout.item_recharge_detail_list to the data binding
 * library, and bind attaches to a view already inflated from that layout. Callers then set content
 * on the public fields themselves.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.common.widget.GlobalCommonButton;
import com.mivarex.sharkman.common.widget.GlobalLoadingImageView;
import com.mivarex.sharkman.mall.R;

public abstract class ItemRechargeDetailListBinding extends ViewDataBinding {
  @NonNull
  public final GlobalCommonButton globalButton;

  @NonNull
  public final GlobalLoadingImageView ivCover;

  @NonNull
  public final ConstraintLayout layoutRoot;

  /**
   * Receives views already found by the concrete subclass. The local field count passed there is 0
   * because nothing is observed.
   */
  protected ItemRechargeDetailListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GlobalCommonButton globalButton, GlobalLoadingImageView ivCover,
      ConstraintLayout layoutRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.globalButton = globalButton;
    this.ivCover = ivCover;
    this.layoutRoot = layoutRoot;
  }

  @NonNull
  public static ItemRechargeDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default binding component, so adapters registered as the default apply without
    // the caller passing one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params even when attachToRoot is false; the view is added to it only
    // when attachToRoot is true.
    return ViewDataBinding.<ItemRechargeDetailListBinding>inflateInternal(inflater, R.layout.item_recharge_detail_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRechargeDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRechargeDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the item root gets no parent layout params and must be added to a container
    // by the caller.
    return ViewDataBinding.<ItemRechargeDetailListBinding>inflateInternal(inflater, R.layout.item_recharge_detail_list, null, false, component);
  }

  public static ItemRechargeDetailListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRechargeDetailListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from item_recharge_detail_list.
    return (ItemRechargeDetailListBinding)bind(component, view, R.layout.item_recharge_detail_list);
  }
}
