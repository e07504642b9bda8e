/*
 * Gives typed access to the sign-in success animation layout: its four images, Lottie animation
 * view, reward count text and the root itself. Either inflate overload inflates the layout and
 * passes the root to bind. bind looks up each required child by ID in a fixed order and builds the
 * binding only when every lookup succeeds. The first absent ID ends the lookup and is reported by
 * resource name in a NullPointerException, so the layout and this class must keep the same set of
 * IDs.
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

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.widget.StrokeTextView;

public final class LayoutSignInSuccessAnimBinding implements ViewBinding {
  /**
   * Root returned by getRoot; holds the same object as the public rootView field.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ImageView ivCircle;

  @NonNull
  public final ImageView ivHalo;

  @NonNull
  public final ImageView ivRewardImage;

  @NonNull
  public final ImageView ivRing;

  @NonNull
  public final LottieAnimationView lottieAnim;

  /**
   * The layout root again, exposed under its layout name; bind passes the same ConstraintLayout
   * for both root fields.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StrokeTextView tvRewardCount;

  private LayoutSignInSuccessAnimBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ImageView ivCircle, @NonNull ImageView ivHalo, @NonNull ImageView ivRewardImage,
      @NonNull ImageView ivRing, @NonNull LottieAnimationView lottieAnim,
      @NonNull ConstraintLayout rootView, @NonNull StrokeTextView tvRewardCount) {
    this.rootView_ = rootView_;
    this.ivCircle = ivCircle;
    this.ivHalo = ivHalo;
    this.ivRewardImage = ivRewardImage;
    this.ivRing = ivRing;
    this.lottieAnim = lottieAnim;
    this.rootView = rootView;
    this.tvRewardCount = tvRewardCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutSignInSuccessAnimBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and is never added to any view group
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSignInSuccessAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when a parent is given, so the parent only supplies
    // layout params and the explicit addView does the attaching; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.layout_sign_in_success_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSignInSuccessAnimBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so after a break it names the first missing view.
    int id;
    // Any failed lookup breaks out to the error path below the block; only reaching the return
    // skips it.
    missingId: {
      id = R.id.iv_circle;
      ImageView ivCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivCircle == null) {
        break missingId;
      }

      id = R.id.iv_halo;
      ImageView ivHalo = ViewBindings.findChildViewById(rootView, id);
      if (ivHalo == null) {
        break missingId;
      }

      id = R.id.iv_reward_image;
      ImageView ivRewardImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRewardImage == null) {
        break missingId;
      }

      id = R.id.iv_ring;
      ImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.lottie_anim;
      LottieAnimationView lottieAnim = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnim == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, otherwise this cast throws ClassCastException
      // before the remaining lookup.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tv_reward_count;
      StrokeTextView tvRewardCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardCount == null) {
        break missingId;
      }

      return new LayoutSignInSuccessAnimBinding((ConstraintLayout) rootView, ivCircle, ivHalo,
          ivRewardImage, ivRing, lottieAnim, rootView2, tvRewardCount);
    }
    // Converts the numeric ID into its full resource name, such as
    // com.mivarex.sharkman:id/iv_ring, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
