/*
 * Binds the item_moments_list_picture ConstraintLayout: a time container, the top picture as a
 * plain ImageView, a still like icon with a Lottie like animation, an inner container and the day
 * text. Both inflate overloads end in bind. bind resolves six child ids in a fixed order and
 * either returns the holder or throws a NullPointerException whose message names the first absent
 * id. Compared with the more-picture binding, it has no content, picture-total or update-time
 * views.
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

public final class ItemMomentsListPictureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consTime;

  /**
   * Declared as ImageView, while the more-picture binding types the same id as a MultiGraphView.
   * The class of the view actually inflated under fy_top_picture decides whether the assignment in
   * bind succeeds.
   */
  @NonNull
  public final ImageView fyTopPicture;

  @NonNull
  public final ImageView ivIsLike;

  @NonNull
  public final LottieAnimationView lottieIsLike;

  @NonNull
  public final ConstraintLayout rvOneContainer;

  @NonNull
  public final TextView tvDay;

  private ItemMomentsListPictureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consTime, @NonNull ImageView fyTopPicture,
      @NonNull ImageView ivIsLike, @NonNull LottieAnimationView lottieIsLike,
      @NonNull ConstraintLayout rvOneContainer, @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.consTime = consTime;
    this.fyTopPicture = fyTopPicture;
    this.ivIsLike = ivIsLike;
    this.lottieIsLike = lottieIsLike;
    this.rvOneContainer = rvOneContainer;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentsListPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentsListPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. attachToParent true requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.item_moments_list_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentsListPictureBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one
    int id;
    // Checks cons_time, fy_top_picture, iv_is_like, lottie_is_like, rv_one_container, then tv_day.
    // If lottie_is_like is absent, the block exits with id set to R.id.lottie_is_like and the last
    // two ids are skipped.
    missingId: {
      id = R.id.cons_time;
      ConstraintLayout consTime = ViewBindings.findChildViewById(rootView, id);
      if (consTime == null) {
        break missingId;
      }

      id = R.id.fy_top_picture;
      ImageView fyTopPicture = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast. rvOneContainer is a separate child
      // here, not the root.
      return new ItemMomentsListPictureBinding((ConstraintLayout) rootView, consTime, fyTopPicture,
          ivIsLike, lottieIsLike, rvOneContainer, tvDay);
    }
    // The numeric id is turned into its resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
