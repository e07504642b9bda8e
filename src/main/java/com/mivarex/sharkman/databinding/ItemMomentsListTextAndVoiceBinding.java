/*
 * Holds typed references to fourteen views inside a ConstraintLayout item layout, including
 * ivVoicePlay and a LottieAnimationView. The inflate overloads build the tree from
 * item_moments_list_text_and_voice and pass the root to bind. bind resolves every child by id in a
 * fixed order and throws on the first one it cannot find, so a constructed binding always has all
 * fields set.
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

public final class ItemMomentsListTextAndVoiceBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It is the same view that was handed to bind, not a copy.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout consTime;

  @NonNull
  public final ConstraintLayout fyTopPicture;

  @NonNull
  public final ImageView ivIsLike;

  @NonNull
  public final ImageView ivTopPicture;

  @NonNull
  public final ImageView ivTotalEye;

  @NonNull
  public final ImageView ivTotalHeart;

  /**
   * Looked up between iv_total_heart and lottie_is_like, so it is reported as missing only when
   * those earlier ids were found.
   */
  @NonNull
  public final ImageView ivVoicePlay;

  /**
   * The child with id lottie_is_like has to be a LottieAnimationView, or the lookup throws
   * ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final LottieAnimationView lottieIsLike;

  @NonNull
  public final ConstraintLayout rvOneContainer;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvTotalEye;

  @NonNull
  public final TextView tvTotalHeart;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Reached only from bind, which passes the fourteen views in lookup order. Because many
   * parameters share a type, reordering arguments would compile but mix up the fields.
   */
  private ItemMomentsListTextAndVoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout consTime, @NonNull ConstraintLayout fyTopPicture,
      @NonNull ImageView ivIsLike, @NonNull ImageView ivTopPicture, @NonNull ImageView ivTotalEye,
      @NonNull ImageView ivTotalHeart, @NonNull ImageView ivVoicePlay,
      @NonNull LottieAnimationView lottieIsLike, @NonNull ConstraintLayout rvOneContainer,
      @NonNull TextView tvContent, @NonNull TextView tvDay, @NonNull TextView tvTotalEye,
      @NonNull TextView tvTotalHeart, @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.consTime = consTime;
    this.fyTopPicture = fyTopPicture;
    this.ivIsLike = ivIsLike;
    this.ivTopPicture = ivTopPicture;
    this.ivTotalEye = ivTotalEye;
    this.ivTotalHeart = ivTotalHeart;
    this.ivVoicePlay = ivVoicePlay;
    this.lottieIsLike = lottieIsLike;
    this.rvOneContainer = rvOneContainer;
    this.tvContent = tvContent;
    this.tvDay = tvDay;
    this.tvTotalEye = tvTotalEye;
    this.tvTotalHeart = tvTotalHeart;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout params from the layout file are not resolved against any
   * container, and the view stays detached.
   */
  @NonNull
  public static ItemMomentsListTextAndVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentsListTextAndVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the only attachment is the explicit addView,
    // which runs when attachToParent is true.
    View root = inflater.inflate(R.layout.item_moments_list_text_and_voice, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true ends in NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if iv_voice_play is absent but the six ids before it exist, id equals
   * R.id.iv_voice_play at the break, and the message ends in "id/iv_voice_play". Views after it,
   * such as tv_update_time, are never searched in that case.
   */
  @NonNull
  public static ItemMomentsListTextAndVoiceBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.cons_time;
      ConstraintLayout consTime = ViewBindings.findChildViewById(rootView, id);
      if (consTime == null) {
        break missingId;
      }

      id = R.id.fy_top_picture;
      ConstraintLayout fyTopPicture = ViewBindings.findChildViewById(rootView, id);
      if (fyTopPicture == null) {
        break missingId;
      }

      id = R.id.iv_is_like;
      ImageView ivIsLike = ViewBindings.findChildViewById(rootView, id);
      if (ivIsLike == null) {
        break missingId;
      }

      id = R.id.iv_top_picture;
      ImageView ivTopPicture = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_voice_play;
      ImageView ivVoicePlay = ViewBindings.findChildViewById(rootView, id);
      if (ivVoicePlay == null) {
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

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The cast of rootView comes last, so a root of the wrong class throws ClassCastException
      // only after all children were found.
      return new ItemMomentsListTextAndVoiceBinding((ConstraintLayout) rootView, consTime,
          fyTopPicture, ivIsLike, ivTopPicture, ivTotalEye, ivTotalHeart, ivVoicePlay,
          lottieIsLike, rvOneContainer, tvContent, tvDay, tvTotalEye, tvTotalHeart, tvUpdateTime);
    }
    // id still holds the value that failed, and getResourceName turns it into a readable
    // "package:type/entry" name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
