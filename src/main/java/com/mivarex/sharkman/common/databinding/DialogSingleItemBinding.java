/*
 * Binds one row of the dialog_single_item layout, an ImageView and an item TextView under a
 * ConstraintLayout root. inflate inflates the row and hands it to bind. bind resolves both
 * children by id and either returns the binding or throws, naming the first missing id.
 */
package com.mivarex.sharkman.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.common.R;

public final class DialogSingleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSingle;

  @NonNull
  public final TextView tvItem;

  private DialogSingleItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSingle,
      @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.ivSingle = ivSingle;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached row; with no parent, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is required when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.dialog_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSingleItemBinding bind(@NonNull View rootView) {
    int id;
    // iv_single is looked up before tv_item, which decides the id reported when both are absent.
    missingId: {
      id = R.id.iv_single;
      ImageView ivSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivSingle == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, after both children
      // were found.
      return new DialogSingleItemBinding((ConstraintLayout) rootView, ivSingle, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
