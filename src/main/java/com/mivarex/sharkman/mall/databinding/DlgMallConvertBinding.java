/*
 * Provides typed references to the eight child views of the dlg_mall_convert layout, whose root is
 * a ConstraintLayout: a close icon, a currency LinearLayout and six text views for the conversion,
 * currency name, description and resource currency, prefix and suffix. inflate builds the tree
 * without attaching it, adds it to the parent only when requested, and then calls bind. bind
 * resolves the children in a fixed order and stops at the first id that returns null, then throws
 * a NullPointerException with that id's resource name. When every view is found, it returns the
 * wrapper.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.mall.R;

public final class DlgMallConvertBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCurrency;

  @NonNull
  public final TextView tvConvert;

  @NonNull
  public final TextView tvCurrencyName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvResourceCurrency;

  @NonNull
  public final TextView tvResourcePrefix;

  @NonNull
  public final TextView tvResourceSuffix;

  private DlgMallConvertBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llCurrency, @NonNull TextView tvConvert,
      @NonNull TextView tvCurrencyName, @NonNull TextView tvDesc,
      @NonNull TextView tvResourceCurrency, @NonNull TextView tvResourcePrefix,
      @NonNull TextView tvResourceSuffix) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llCurrency = llCurrency;
    this.tvConvert = tvConvert;
    this.tvCurrencyName = tvCurrencyName;
    this.tvDesc = tvDesc;
    this.tvResourceCurrency = tvResourceCurrency;
    this.tvResourcePrefix = tvResourcePrefix;
    this.tvResourceSuffix = tvResourceSuffix;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgMallConvertBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgMallConvertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout parameters, and attachToParent decides
    // whether the root is added below. With attachToParent true, parent must be non-null or
    // addView fails.
    View root = inflater.inflate(R.layout.dlg_mall_convert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgMallConvertBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The lookups run in this order. Each failure jumps straight past the constructor, so when
      // several ids are missing, only the first one in this sequence is reported; for example,
      // when ll_currency and tv_resource_suffix are both missing, ll_currency is reported.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_currency;
      LinearLayout llCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llCurrency == null) {
        break missingId;
      }

      id = R.id.tv_convert;
      TextView tvConvert = ViewBindings.findChildViewById(rootView, id);
      if (tvConvert == null) {
        break missingId;
      }

      id = R.id.tv_currency_name;
      TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_resource_currency;
      TextView tvResourceCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceCurrency == null) {
        break missingId;
      }

      id = R.id.tv_resource_prefix;
      TextView tvResourcePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvResourcePrefix == null) {
        break missingId;
      }

      id = R.id.tv_resource_suffix;
      TextView tvResourceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvResourceSuffix == null) {
        break missingId;
      }

      // All eight children are non-null at this point. The cast of rootView still throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      return new DlgMallConvertBinding((ConstraintLayout) rootView, ivClose, llCurrency, tvConvert,
          tvCurrencyName, tvDesc, tvResourceCurrency, tvResourcePrefix, tvResourceSuffix);
    }
    // id keeps the value of the lookup that failed, so the resource name in the message identifies
    // exactly the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
