/*
 * Holds the four LoadingImageView children of the item_moments_list_pictures ConstraintLayout,
 * each named by a start or end, top or bottom position. inflate creates the layout without
 * attaching, optionally adds it to the parent and passes it to bind. bind resolves the four ids in
 * the order end-bottom, end-top, start-bottom, start-top. It stops with a NullPointerException
 * naming the first one it does not find.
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
import com.mivarex.sharkman.common.widget.LoadingImageView;

public final class ItemMomentsListPicturesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingImageView ivEndBottom;

  @NonNull
  public final LoadingImageView ivEndTop;

  @NonNull
  public final LoadingImageView ivStartBottom;

  @NonNull
  public final LoadingImageView ivStartTop;

  private ItemMomentsListPicturesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingImageView ivEndBottom, @NonNull LoadingImageView ivEndTop,
      @NonNull LoadingImageView ivStartBottom, @NonNull LoadingImageView ivStartTop) {
    this.rootView = rootView;
    this.ivEndBottom = ivEndBottom;
    this.ivEndTop = ivEndTop;
    this.ivStartBottom = ivStartBottom;
    this.ivStartTop = ivStartTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentsListPicturesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentsListPicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_moments_list_pictures, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentsListPicturesBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one
    int id;
    // Each failed lookup breaks out with id still set, so a missing iv_start_bottom is reported by
    // name and iv_start_top is never searched. A child of another class fails with a
    // ClassCastException at assignment instead.
    missingId: {
      id = R.id.iv_end_bottom;
      LoadingImageView ivEndBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivEndBottom == null) {
        break missingId;
      }

      id = R.id.iv_end_top;
      LoadingImageView ivEndTop = ViewBindings.findChildViewById(rootView, id);
      if (ivEndTop == null) {
        break missingId;
      }

      id = R.id.iv_start_bottom;
      LoadingImageView ivStartBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivStartBottom == null) {
        break missingId;
      }

      id = R.id.iv_start_top;
      LoadingImageView ivStartTop = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTop == null) {
        break missingId;
      }

      // Only reached when all four views exist, and the root must be a ConstraintLayout.
      return new ItemMomentsListPicturesBinding((ConstraintLayout) rootView, ivEndBottom, ivEndTop,
          ivStartBottom, ivStartTop);
    }
    // The message carries the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
