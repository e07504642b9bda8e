/*
 * Binds the viewpager_item_layout layout: a ConstraintLayout root holding a details image and a
 * loading section made of a LinearLayout and an image. inflate creates the view tree unattached,
 * adds it to the parent only on request, and hands it to bind. bind looks up the three children by
 * ID in field order. It returns a binding only if all are found, and otherwise throws a
 * NullPointerException naming the first absent ID.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class ViewpagerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView detailsImg;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Reached only from bind, after every lookup has succeeded, so all three fields are non-null.
   */
  private ViewpagerItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView detailsImg, @NonNull ImageView ivLoading,
      @NonNull LinearLayout loadingLayout) {
    this.rootView = rootView;
    this.detailsImg = detailsImg;
    this.ivLoading = ivLoading;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens in the addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.viewpager_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so a break leaves it naming the missing view. For example,
    // with details_img present but iv_loading absent, the message names iv_loading and
    // loading_layout is never searched.
    missingId: {
      id = R.id.details_img;
      ImageView detailsImg = ViewBindings.findChildViewById(rootView, id);
      if (detailsImg == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout without a check, so any other root type throws here.
      return new ViewpagerItemLayoutBinding((ConstraintLayout) rootView, detailsImg, ivLoading,
          loadingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
