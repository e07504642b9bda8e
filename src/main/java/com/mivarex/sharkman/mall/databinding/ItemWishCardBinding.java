/*
 * Gives typed access to the views of the item_wish_card layout through view binding, with no data
 * variables. inflate always inflates without attaching, then adds the root to the parent itself,
 * so bind always receives the layout's own root. bind looks up each required child by ID in a
 * fixed order, and the first one missing makes it throw a NullPointerException that names that
 * ID's resource. The root LinearLayout serves both as getRoot and as itemCard.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.mall.R;

import gxd.widget.TextView;

public final class ItemWishCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemCard;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCurrencyIcon;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvName;

  /**
   * This field uses the platform TextView, while the other text fields use the imported TextView
   * type; findChildViewById's result is cast to the field type, so a view of another class throws
   * ClassCastException.
   */
  @NonNull
  public final android.widget.TextView tvOriginPrice;

  @NonNull
  public final TextView tvSeeDetail;

  @NonNull
  public final TextView tvStock;

  private ItemWishCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemCard,
      @NonNull ImageView ivCover, @NonNull ImageView ivCurrencyIcon, @NonNull ImageView ivSelected,
      @NonNull TextView tvCost, @NonNull TextView tvName,
      @NonNull android.widget.TextView tvOriginPrice, @NonNull TextView tvSeeDetail,
      @NonNull TextView tvStock) {
    this.rootView = rootView;
    this.itemCard = itemCard;
    this.ivCover = ivCover;
    this.ivCurrencyIcon = ivCurrencyIcon;
    this.ivSelected = ivSelected;
    this.tvCost = tvCost;
    this.tvName = tvName;
    this.tvOriginPrice = tvOriginPrice;
    this.tvSeeDetail = tvSeeDetail;
    this.tvStock = tvStock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWishCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWishCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps inflate returning the layout root, which bind needs; the parent is
    // still used for layout params.
    View root = inflater.inflate(R.layout.item_wish_card, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWishCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in `id`.
    int id;
    missingId: {
      // The card is the root itself, so it needs no lookup and can never be the missing view.
      LinearLayout itemCard = (LinearLayout) rootView;

      // Lookups run in the order shown, so when several views are missing, only the first one is
      // named.
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_currency_icon;
      ImageView ivCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCurrencyIcon == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      android.widget.TextView tvOriginPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_see_detail;
      TextView tvSeeDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeDetail == null) {
        break missingId;
      }

      id = R.id.tv_stock;
      TextView tvStock = ViewBindings.findChildViewById(rootView, id);
      if (tvStock == null) {
        break missingId;
      }

      return new ItemWishCardBinding((LinearLayout) rootView, itemCard, ivCover, ivCurrencyIcon,
          ivSelected, tvCost, tvName, tvOriginPrice, tvSeeDetail, tvStock);
    }
    // getResourceName turns the saved int ID into its full resource name for the message; an ID
    // the resources do not know would itself throw.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
