/*
 * Binds the moment layout: a FrameLayout root with the same cover, audio, like, date and title
 * views as the single item layout, plus one more text view with the id next. inflate builds the
 * layout and hands its top view to bind. bind resolves every child by id, in declaration order,
 * and returns a binding only when all eleven are present; otherwise it throws, naming the first id
 * it could not find. The public final fields expose the views directly, and getRoot returns the
 * FrameLayout they all live under.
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

public final class WidgetMomentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAudioPause;

  @NonNull
  public final ImageView ivAudioPlay;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLiked;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvPicTotal;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private WidgetMomentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivAudioPause, @NonNull ImageView ivAudioPlay, @NonNull ImageView ivCover,
      @NonNull ImageView ivLike, @NonNull ImageView ivLiked, @NonNull TextView next,
      @NonNull TextView tvDay, @NonNull TextView tvMonth, @NonNull TextView tvPicTotal,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.ivAudioPause = ivAudioPause;
    this.ivAudioPlay = ivAudioPlay;
    this.ivCover = ivCover;
    this.ivLike = ivLike;
    this.ivLiked = ivLiked;
    this.next = next;
    this.tvDay = tvDay;
    this.tvMonth = tvMonth;
    this.tvPicTotal = tvPicTotal;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMomentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps no container layout params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMomentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that inflate returns the layout's own root rather than parent;
    // bind depends on receiving that root. When parent is non-null, it still lends its layout
    // params.
    View root = inflater.inflate(R.layout.widget_moment_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMomentLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_audio_pause;
      ImageView ivAudioPause = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPause == null) {
        break missingId;
      }

      id = R.id.iv_audio_play;
      ImageView ivAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlay == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_liked;
      ImageView ivLiked = ViewBindings.findChildViewById(rootView, id);
      if (ivLiked == null) {
        break missingId;
      }

      // The lookups run in field order, so a layout lacking both next and tv_title2 reports next,
      // because the search stops at the first miss.
      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_pic_total;
      TextView tvPicTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPicTotal == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // rootView must be a FrameLayout at runtime; a different root class throws
      // ClassCastException here.
      return new WidgetMomentLayoutBinding((FrameLayout) rootView, ivAudioPause, ivAudioPlay,
          ivCover, ivLike, ivLiked, next, tvDay, tvMonth, tvPicTotal, tvTitle1, tvTitle2);
    }
    // Runs only after a break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
