/*
 * Gives typed access to the views of the dialog_common_list layout under a LinearLayout root: a
 * title, a RecyclerView of items, and a row holding positive and negative texts. inflate builds
 * the view tree, optionally attaches it to a parent, and passes it to bind. bind resolves the five
 * children by id and either returns a binding or throws, naming the first missing id.
 */
package com.mivarex.sharkman.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.common.R;

public final class DialogCommonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final RecyclerView recycleItems;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  private DialogCommonListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutButton, @NonNull RecyclerView recycleItems,
      @NonNull TextView tvNegative, @NonNull TextView tvPositive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutButton = layoutButton;
    this.recycleItems = recycleItems;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens explicitly below, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order layout_button, recycle_items, tv_negative, tv_positive, tv_title.
    // The first null leaves the block with id still set to that view's id.
    missingId: {
      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.recycle_items;
      RecyclerView recycleItems = ViewBindings.findChildViewById(rootView, id);
      if (recycleItems == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails on this cast, even though every child was found.
      return new DialogCommonListBinding((LinearLayout) rootView, layoutButton, recycleItems,
          tvNegative, tvPositive, tvTitle);
    }
    // getResourceName turns the numeric id into its package:id/name form. For example, when
    // tv_positive is the first view missing, the message ends with package:id/tv_positive.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
