/*
 * Holds typed references to the views of the dlg_mall_convert_method layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, and a caller can also pass an already inflated
 * root to bind directly. bind looks up the eight children by id in a fixed order and stops at the
 * first absent one, throwing with that id's resource name. An instance therefore exists only when
 * every child was found, and its final fields just expose those views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.mall.R;

public final class DlgMallConvertMethodBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot; bind casts it to LinearLayout, so any other root
   * type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llConvertViaSpar;

  @NonNull
  public final LinearLayout llConvertViaToffee;

  @NonNull
  public final LinearLayout llCurrency;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView tvConvertViaSpar;

  @NonNull
  public final TextView tvConvertViaToffee;

  @NonNull
  public final TextView tvDesc;

  private DlgMallConvertMethodBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llConvertViaSpar, @NonNull LinearLayout llConvertViaToffee,
      @NonNull LinearLayout llCurrency, @NonNull RecyclerView recycler,
      @NonNull TextView tvConvertViaSpar, @NonNull TextView tvConvertViaToffee,
      @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llConvertViaSpar = llConvertViaSpar;
    this.llConvertViaToffee = llConvertViaToffee;
    this.llCurrency = llCurrency;
    this.recycler = recycler;
    this.tvConvertViaSpar = tvConvertViaSpar;
    this.tvConvertViaToffee = tvConvertViaToffee;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgMallConvertMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a parent and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgMallConvertMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, even when attachToParent is true, so parent only supplies layout
    // params; the view is added by hand below. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dlg_mall_convert_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgMallConvertMethodBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block to the throw after it, with id still
    // holding the id that failed; falling through to the return means all lookups succeeded.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_convert_via_spar;
      LinearLayout llConvertViaSpar = ViewBindings.findChildViewById(rootView, id);
      if (llConvertViaSpar == null) {
        break missingId;
      }

      id = R.id.ll_convert_via_toffee;
      LinearLayout llConvertViaToffee = ViewBindings.findChildViewById(rootView, id);
      if (llConvertViaToffee == null) {
        break missingId;
      }

      id = R.id.ll_currency;
      LinearLayout llCurrency = ViewBindings.findChildViewById(rootView, id);
      if (llCurrency == null) {
        break missingId;
      }

      id = R.id.recycler;
      // findChildViewById returns its result cast to the assigned type, so a view with this id
      // that is not a RecyclerView throws ClassCastException rather than breaking out.
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_convert_via_spar;
      TextView tvConvertViaSpar = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertViaSpar == null) {
        break missingId;
      }

      id = R.id.tv_convert_via_toffee;
      TextView tvConvertViaToffee = ViewBindings.findChildViewById(rootView, id);
      if (tvConvertViaToffee == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The root cast runs only after all children were found, so a non-LinearLayout root throws
      // ClassCastException here instead of the missing-view error.
      return new DlgMallConvertMethodBinding((LinearLayout) rootView, ivClose, llConvertViaSpar,
          llConvertViaToffee, llCurrency, recycler, tvConvertViaSpar, tvConvertViaToffee, tvDesc);
    }
    // getResourceName gives the package:type/entry form, so a missing tv_desc is reported with a
    // name ending in id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
