/*
 * Gives typed access to the layout_home_pic_dialog views through view binding: an image view plus
 * two plain views, closeView and jumpView, under a ConstraintLayout root. inflate inflates without
 * attaching and adds the root to the parent only on request, then hands it to bind. bind finds
 * each child by ID and throws a NullPointerException naming the first missing one.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.mall.R;

public final class LayoutHomePicDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These are typed only as View, so any view class in the layout is accepted for them.
   */
  @NonNull
  public final View closeView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final View jumpView;

  private LayoutHomePicDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View closeView,
      @NonNull ImageView ivPic, @NonNull View jumpView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.ivPic = ivPic;
    this.jumpView = jumpView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomePicDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomePicDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view as the layout root that bind expects; the
    // parent only provides layout params.
    View root = inflater.inflate(R.layout.layout_home_pic_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomePicDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its ID left in `id`.
    int id;
    missingId: {
      // The close view is checked first, so if it is missing, its name is the one reported even
      // when the others are missing too.
      id = R.id.close_view;
      View closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.jump_view;
      View jumpView = ViewBindings.findChildViewById(rootView, id);
      if (jumpView == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new LayoutHomePicDialogBinding((ConstraintLayout) rootView, closeView, ivPic, jumpView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
