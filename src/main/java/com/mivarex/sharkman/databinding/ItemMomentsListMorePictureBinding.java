/*
 * Holds the views of item_moments_list_more_picture inside a ConstraintLayout root. These are a
 * MultiGraphView for the top pictures, like indicators as both a still image and a Lottie
 * animation, and text views for content, day, picture total and update time. The inflate overloads
 * create the layout detached, optionally add it to the parent and pass it to bind. bind looks up
 * nine child ids in a fixed order, and the first one not found ends the search with a
 * NullPointerException carrying its resource name.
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

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.sharkman.R;
import com.mivarex.sharkman.moments.view.MultiGraphView;

public final class ItemMomentsListMorePictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consTime;

  /**
   * ItemMomentsListPictureBinding types the same id as an ImageView. Here the view under
   * fy_top_picture must be a MultiGraphView, or the assignment in bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final MultiGraphView fyTopPicture;

  @NonNull
  public final ImageView ivIsLike;

  @NonNull
  public final LottieAnimationView lottieIsLike;

  /**
   * Unlike in the load-view binding, this is a descendant found by id, not the root.
   */
  @NonNull
  public final ConstraintLayout rvOneContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvPicTotal;

  @NonNull
  public final TextView tvUpdateTime;

  private ItemMomentsListMorePictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consTime, @NonNull MultiGraphView fyTopPicture,
      @NonNull ImageView ivIsLike, @NonNull LottieAnimationView lottieIsLike,
      @NonNull ConstraintLayout rvOneContainer, @NonNull TextView tvContent,
      @NonNull TextView tvDay, @NonNull TextView tvPicTotal, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.consTime = consTime;
    this.fyTopPicture = fyTopPicture;
    this.ivIsLike = ivIsLike;
    this.lottieIsLike = lottieIsLike;
    this.rvOneContainer = rvOneContainer;
    this.tvContent = tvContent;
    this.tvDay = tvDay;
    this.tvPicTotal = tvPicTotal;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentsListMorePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentsListMorePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent the root gets no parent layout params. attachToParent true then requires
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_moments_list_more_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentsListMorePictureBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one
    int id;
    // The nine lookups follow alphabetical id order, and id is reassigned before each one. For
    // example, a missing tv_day leaves id equal to R.id.tv_day, and tv_pic_total and
    // tv_update_time go unchecked.
    missingId: {
      id = R.id.cons_time;
      ConstraintLayout consTime = ViewBindings.findChildViewById(rootView, id);
      if (consTime == null) {
        break missingId;
      }

      id = R.id.fy_top_picture;
      MultiGraphView fyTopPicture = ViewBindings.findChildViewById(rootView, id);
      if (fyTopPicture == null) {
        break missingId;
      }

      id = R.id.iv_is_like;
      ImageView ivIsLike = ViewBindings.findChildViewById(rootView, id);
      if (ivIsLike == null) {
        break missingId;
      }

      id = R.id.lottie_is_like;
      LottieAnimationView lottieIsLike = ViewBindings.findChildViewById(rootView, id);
      if (lottieIsLike == null) {
        break missingId;
      }

      id = R.id.rv_one_container;
      ConstraintLayout rvOneContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvOneContainer == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_pic_total;
      TextView tvPicTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPicTotal == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // All nine children have been found by this point, so only the cast of the root to
      // ConstraintLayout can still fail.
      return new ItemMomentsListMorePictureBinding((ConstraintLayout) rootView, consTime,
          fyTopPicture, ivIsLike, lottieIsLike, rvOneContainer, tvContent, tvDay, tvPicTotal,
          tvUpdateTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
