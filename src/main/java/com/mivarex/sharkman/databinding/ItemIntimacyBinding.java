/*
 * Wraps an inflated item_intimacy view, a ConstraintLayout root holding one tv_intimacy text view
 * of the gxd.widget TextView type. inflate adds the root to the parent only when attachToParent is
 * true and then calls bind, which either builds the binding or throws a NullPointerException
 * naming the missing id.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

import gxd.widget.TextView;

public final class ItemIntimacyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvIntimacy;

  private ItemIntimacyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvIntimacy) {
    this.rootView = rootView;
    this.tvIntimacy = tvIntimacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIntimacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIntimacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so the root is added to the parent here only on
    // request.
    View root = inflater.inflate(R.layout.item_intimacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIntimacyBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the missing view.
    int id;
    missingId: {
      // Stored before the lookup so the exception can name it.
      id = R.id.tv_intimacy;
      TextView tvIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ItemIntimacyBinding((ConstraintLayout) rootView, tvIntimacy);
    }
    // Reached only when tv_intimacy is missing from the root's children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
