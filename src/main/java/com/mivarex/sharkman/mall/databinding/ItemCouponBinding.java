/*
 * Holds typed references to the coupon row's views and its current CouponItem. Static factories
 * either inflate the item_coupon layout or attach to an existing view from it. Filling the views
 * from the coupon is left to the subclass through setCouponVo.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.datasource.protocol.CouponDto;
import com.mivarex.sharkman.mall.R;

import gxd.widget.TextView;

/**
 * Data binding for one coupon row. The bound coupon supplies icon, name, count and expiry.
 */
public abstract class ItemCouponBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvExpire;

  @NonNull
  public final TextView tvName;

  /**
   * Written by the subclass's setter; getCouponVo returns it as last set, which may be null.
   */
  @Bindable
  protected CouponDto.CouponItem mCouponVo;

  /**
   * The view arguments arrive in the order the subclass takes them from the mapped view array.
   */
  protected ItemCouponBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, ImageView ivStatus, TextView tvCount, TextView tvExpire, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.ivStatus = ivStatus;
    this.tvCount = tvCount;
    this.tvExpire = tvExpire;
    this.tvName = tvName;
  }

  /**
   * The implementation in this package stores the value and schedules a rebind; a null coupon
   * clears the row's texts and image.
   */
  public abstract void setCouponVo(@Nullable CouponDto.CouponItem couponVo);

  @Nullable
  public CouponDto.CouponItem getCouponVo() {
    return mCouponVo;
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false the root still supplies layout parameters, but the row is not
    // added to it.
    return ViewDataBinding.<ItemCouponBinding>inflateInternal(inflater, R.layout.item_coupon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters apply and nothing is attached.
    return ViewDataBinding.<ItemCouponBinding>inflateInternal(inflater, R.layout.item_coupon, null, false, component);
  }

  public static ItemCouponBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCouponBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from item_coupon; the result is cast to this type.
    return (ItemCouponBinding)bind(component, view, R.layout.item_coupon);
  }
}
