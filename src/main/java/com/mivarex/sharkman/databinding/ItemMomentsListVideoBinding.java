/*
 * Binds a ConstraintLayout item layout to two children: a LoadingImageView and an ImageView.
 * Either inflate overload builds the tree and passes the root to bind, which fails on the first
 * child it cannot find.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.widget.LoadingImageView;

public final class ItemMomentsListVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LoadingImageView, so the view with id iv_cover must be that class or the lookup
   * throws ClassCastException.
   */
  @NonNull
  public final LoadingImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  private ItemMomentsListVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingImageView ivCover, @NonNull ImageView ivPlay) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentsListVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false, and attaching is done only by addView when attachToParent is
   * true. That call throws NullPointerException if parent is null.
   */
  @NonNull
  public static ItemMomentsListVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_moments_list_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: when iv_cover exists but iv_play does not, id holds R.id.iv_play at the break, and
   * the exception message ends in "id/iv_play".
   */
  @NonNull
  public static ItemMomentsListVideoBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_cover;
      LoadingImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      // Only reached when both children were found. A root that is not a ConstraintLayout still
      // throws ClassCastException here.
      return new ItemMomentsListVideoBinding((ConstraintLayout) rootView, ivCover, ivPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
