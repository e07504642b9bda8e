/*
 * Binds the two views of one row in the dialog_multiple_item layout, a CheckBox and its TextView,
 * under a ConstraintLayout root. Instances come only from the static methods: inflate creates the
 * row and hands it to bind, and bind resolves both children by id or throws.
 */
package com.mivarex.sharkman.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.common.R;

public final class DialogMultipleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbMultiple;

  @NonNull
  public final TextView tvItem;

  private DialogMultipleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox cbMultiple, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.cbMultiple = cbMultiple;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMultipleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and never attached; the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMultipleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dialog_multiple_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMultipleItemBinding bind(@NonNull View rootView) {
    int id;
    // cb_multiple is checked before tv_item, so if both are missing the exception names
    // cb_multiple.
    missingId: {
      id = R.id.cb_multiple;
      CheckBox cbMultiple = ViewBindings.findChildViewById(rootView, id);
      if (cbMultiple == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      return new DialogMultipleItemBinding((ConstraintLayout) rootView, cbMultiple, tvItem);
    }
    // Reached only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
