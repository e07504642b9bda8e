/*
 * Binds the single image layout, whose FrameLayout root holds a picture container plus eye and
 * heart icons with their count labels. Callers inflate it, optionally under a parent, or bind an
 * existing view. Either way, bind finds the five children in a fixed order and returns them as
 * final fields, or throws naming the first id it cannot find.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class LayoutOneImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This field is typed as a FrameLayout, not an ImageView, so ImageView methods such as
   * setImageDrawable are not available on it.
   */
  @NonNull
  public final FrameLayout ivTopPicture;

  @NonNull
  public final ImageView ivTotalEye;

  @NonNull
  public final ImageView ivTotalHeart;

  @NonNull
  public final TextView tvTotalEye;

  @NonNull
  public final TextView tvTotalHeart;

  private LayoutOneImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout ivTopPicture,
      @NonNull ImageView ivTotalEye, @NonNull ImageView ivTotalHeart,
      @NonNull TextView tvTotalEye, @NonNull TextView tvTotalHeart) {
    this.rootView = rootView;
    this.ivTopPicture = ivTopPicture;
    this.ivTotalEye = ivTotalEye;
    this.ivTotalHeart = ivTotalHeart;
    this.tvTotalEye = tvTotalEye;
    this.tvTotalHeart = tvTotalHeart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOneImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the returned view equal to the layout root that bind casts.
    // Attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_one_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOneImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each failed check breaks with id still holding the view just searched. For example, a tree
    // missing only tv_total_heart passes four lookups and then reports tv_total_heart.
    missingId: {
      id = R.id.iv_top_picture;
      FrameLayout ivTopPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivTopPicture == null) {
        break missingId;
      }

      id = R.id.iv_total_eye;
      ImageView ivTotalEye = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalEye == null) {
        break missingId;
      }

      id = R.id.iv_total_heart;
      ImageView ivTotalHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivTotalHeart == null) {
        break missingId;
      }

      id = R.id.tv_total_eye;
      TextView tvTotalEye = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalEye == null) {
        break missingId;
      }

      id = R.id.tv_total_heart;
      TextView tvTotalHeart = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalHeart == null) {
        break missingId;
      }

      // The cast requires the root itself to be a FrameLayout, and any other root type throws a
      // ClassCastException here.
      return new LayoutOneImageBinding((FrameLayout) rootView, ivTopPicture, ivTotalEye,
          ivTotalHeart, tvTotalEye, tvTotalHeart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
