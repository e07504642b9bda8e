/*
 * Wraps view_wish_box_currency_detail with four typed views: an ImageView and a count TextView
 * each for the wish piece and the wish key. The binding is created either by inflating that layout
 * or by binding an existing root. Overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those hand
 * R.layout.view_wish_box_currency_detail to ViewDataBinding, so the layout id appears only there.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivarex.sharkman.mall.R;

/**
 * Binding for view_wish_box_currency_detail: wish piece and wish key balances.
 */
public abstract class ViewWishBoxCurrencyDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCurrencyWishPiece;

  @NonNull
  public final TextView tvCurrencyWishPieceCount;

  @NonNull
  public final ImageView ivCurrencyWishKey;

  @NonNull
  public final TextView tvCurrencyWishKeyCount;

  /**
   * Views arrive in the order piece icon, piece count, key icon, key count. A subclass must cast
   * its binding slots into this same order.
   */
  protected ViewWishBoxCurrencyDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCurrencyWishPiece, TextView tvCurrencyWishPieceCount, ImageView ivCurrencyWishKey, TextView tvCurrencyWishKeyCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCurrencyWishPiece = ivCurrencyWishPiece;
    this.tvCurrencyWishPieceCount = tvCurrencyWishPieceCount;
    this.ivCurrencyWishKey = ivCurrencyWishKey;
    this.tvCurrencyWishKeyCount = tvCurrencyWishKeyCount;
  }

  @NonNull
  public static ViewWishBoxCurrencyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWishBoxCurrencyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil and casts the result to this type. With
    // attachToRoot true, the new tree is also added to root.
    return ViewDataBinding.<ViewWishBoxCurrencyDetailBinding>inflateInternal(inflater, R.layout.view_wish_box_currency_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ViewWishBoxCurrencyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewWishBoxCurrencyDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view whose root layout_ attributes
    // yield no LayoutParams.
    return ViewDataBinding.<ViewWishBoxCurrencyDetailBinding>inflateInternal(inflater, R.layout.view_wish_box_currency_detail, null, false, component);
  }

  public static ViewWishBoxCurrencyDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewWishBoxCurrencyDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a root of this layout that is already inflated. The cast assumes the binding found for
    // that view is of this type.
    return (ViewWishBoxCurrencyDetailBinding)bind(component, view, R.layout.view_wish_box_currency_detail);
  }
}
