/*
 * Wraps an inflated item_function_skin_list view, whose root is a ConstraintLayout. It holds
 * references to the preview image, the preview background, the selection icon, a status MainButton
 * and a title TextView. inflate inflates without attaching and adds the root to the parent only
 * when attachToParent is true, then calls bind. bind looks up the five children by id in order and
 * throws a NullPointerException naming the first one it cannot find, so a binding exists only when
 * every view is present.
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
import com.mivarex.sharkman.common.widget.MainButton;

public final class ItemFunctionSkinListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivPreviewBg;

  @NonNull
  public final ImageView ivSkinSelect;

  /**
   * Typed as MainButton, so the view with id tv_status must be that class, or the typed lookup in
   * bind fails with a ClassCastException.
   */
  @NonNull
  public final MainButton tvStatus;

  @NonNull
  public final TextView tvTitle;

  private ItemFunctionSkinListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPreview, @NonNull ImageView ivPreviewBg, @NonNull ImageView ivSkinSelect,
      @NonNull MainButton tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPreview = ivPreview;
    this.ivPreviewBg = ivPreviewBg;
    this.ivSkinSelect = ivSkinSelect;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFunctionSkinListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFunctionSkinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.item_function_skin_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFunctionSkinListBinding bind(@NonNull View rootView) {
    // Breaking out of the block reports the id of the first missing view.
    int id;
    missingId: {
      // The id is updated before each lookup so that a break names the view that failed.
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_preview_bg;
      ImageView ivPreviewBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewBg == null) {
        break missingId;
      }

      id = R.id.iv_skin_select;
      ImageView ivSkinSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinSelect == null) {
        break missingId;
      }

      id = R.id.tv_status;
      MainButton tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Cast to ConstraintLayout because the layout's root is one; binding a view with another
      // root type fails here.
      return new ItemFunctionSkinListBinding((ConstraintLayout) rootView, ivPreview, ivPreviewBg,
          ivSkinSelect, tvStatus, tvTitle);
    }
    // Reached only through a break, so id holds the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
