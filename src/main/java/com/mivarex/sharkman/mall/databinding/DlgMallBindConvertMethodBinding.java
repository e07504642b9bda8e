/*
 * Provides typed references to the six child views of dlg_mall_bind_convert_method: a close icon,
 * a currency LinearLayout, a resource image and name, and two text views. inflate builds the tree
 * unattached, adds it to the parent only when asked, and hands it to bind. bind checks every
 * required view in a fixed order and throws a NullPointerException carrying the resource name of
 * the first view it cannot find. The root must be a LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.mall.R;

public final class DlgMallBindConvertMethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llCurrency;

  @NonNull
  public final ImageView resImg;

  @NonNull
  public final TextView resName;

  @NonNull
  public final TextView toGet;

  @NonNull
  public final TextView tvDesc;

  private DlgMallBindConvertMethodBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llCurrency, @NonNull ImageView resImg,
      @NonNull TextView resName, @NonNull TextView toGet, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llCurrency = llCurrency;
    this.resImg = resImg;
    this.resName = resName;
    this.toGet = toGet;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgMallBindConvertMethodBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgMallBindConvertMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from that parent without
    // attaching. The add below happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.dlg_mall_bind_convert_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgMallBindConvertMethodBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The order of the lookups matters only for the error. If both iv_close and tv_desc are
      // absent, the message names iv_close, because the first failed lookup exits the block.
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

      id = R.id.res_img;
      ImageView resImg = ViewBindings.findChildViewById(rootView, id);
      if (resImg == null) {
        break missingId;
      }

      id = R.id.res_name;
      TextView resName = ViewBindings.findChildViewById(rootView, id);
      if (resName == null) {
        break missingId;
      }

      id = R.id.to_get;
      TextView toGet = ViewBindings.findChildViewById(rootView, id);
      if (toGet == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even if all six
      // children were found.
      return new DlgMallBindConvertMethodBinding((LinearLayout) rootView, ivClose, llCurrency,
          resImg, resName, toGet, tvDesc);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
