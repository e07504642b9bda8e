/*
 * Holds typed references to the views of the popup_frame_rate_lock layout, which has a 30 entry
 * and a 60 entry, each made of an image, a text and its own ConstraintLayout. Both inflate
 * overloads end in bind. bind looks up all six child views by ID and passes them, with the root
 * cast to ConstraintLayout, to the private constructor, so every field refers to a view inside the
 * root that getRoot returns.
 */
package com.mivarex.sharkman.databinding;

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

import com.mivarex.sharkman.R;

public final class PopupFrameRateLockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivRate30;

  @NonNull
  public final ImageView ivRate60;

  @NonNull
  public final ConstraintLayout layoutRate30;

  @NonNull
  public final ConstraintLayout layoutRate60;

  @NonNull
  public final TextView tvRate30;

  @NonNull
  public final TextView tvRate60;

  /**
   * Only bind calls this, after each lookup has succeeded, so none of the fields can be null.
   */
  private PopupFrameRateLockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivRate30,
      @NonNull ImageView ivRate60, @NonNull ConstraintLayout layoutRate30,
      @NonNull ConstraintLayout layoutRate60, @NonNull TextView tvRate30,
      @NonNull TextView tvRate60) {
    this.rootView = rootView;
    this.ivRate30 = ivRate30;
    this.ivRate60 = ivRate60;
    this.layoutRate30 = layoutRate30;
    this.layoutRate60 = layoutRate60;
    this.tvRate30 = tvRate30;
    this.tvRate60 = tvRate60;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupFrameRateLockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup from which to build layout params, so the root
    // element's layout attributes are not turned into params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupFrameRateLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so that it can build the root's layout params, but attach is always
    // false here. Attaching is done by the addView below, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.popup_frame_rate_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupFrameRateLockBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. A break therefore leaves id naming the view
    // that was absent. For example, if iv_rate_60 is missing, id holds R.id.iv_rate_60 and the
    // message names that entry. Lookups follow field order, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.iv_rate_30;
      ImageView ivRate30 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate30 == null) {
        break missingId;
      }

      id = R.id.iv_rate_60;
      ImageView ivRate60 = ViewBindings.findChildViewById(rootView, id);
      if (ivRate60 == null) {
        break missingId;
      }

      id = R.id.layout_rate_30;
      ConstraintLayout layoutRate30 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate30 == null) {
        break missingId;
      }

      id = R.id.layout_rate_60;
      ConstraintLayout layoutRate60 = ViewBindings.findChildViewById(rootView, id);
      if (layoutRate60 == null) {
        break missingId;
      }

      id = R.id.tv_rate_30;
      TextView tvRate30 = ViewBindings.findChildViewById(rootView, id);
      if (tvRate30 == null) {
        break missingId;
      }

      id = R.id.tv_rate_60;
      TextView tvRate60 = ViewBindings.findChildViewById(rootView, id);
      if (tvRate60 == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException.
      return new PopupFrameRateLockBinding((ConstraintLayout) rootView, ivRate30, ivRate60,
          layoutRate30, layoutRate60, tvRate30, tvRate60);
    }
    // Reached only through a break; getResourceName turns the stored int ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
