/*
 * Binds the message bubble layout, whose RelativeLayout root holds an audio bubble with status
 * images, a duration text, and two BubbleTextView bubbles. inflate creates the layout detached
 * from any parent, optionally adds it to one, then passes the root to bind. bind looks up eight
 * children by id in a fixed order and builds the binding only if all are found; the first missing
 * one ends the search with an exception naming it. After that, the views are reachable through the
 * public final fields for as long as the binding is held.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.widget.bubble.BubbleTextView;

public final class WidgetMsgBubbleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView audioPlayAnimation;

  @NonNull
  public final ImageView audioStatusLoadFailed;

  @NonNull
  public final ImageView audioStatusLoading;

  @NonNull
  public final ImageView audioStatusNotLoaded;

  @NonNull
  public final LinearLayout bvAudio;

  @NonNull
  public final BubbleTextView bvOk;

  @NonNull
  public final BubbleTextView bvText;

  @NonNull
  public final TextView tvAudioDuration;

  /**
   * Only bind calls this, after each argument has been found non-null.
   */
  private WidgetMsgBubbleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView audioPlayAnimation, @NonNull ImageView audioStatusLoadFailed,
      @NonNull ImageView audioStatusLoading, @NonNull ImageView audioStatusNotLoaded,
      @NonNull LinearLayout bvAudio, @NonNull BubbleTextView bvOk, @NonNull BubbleTextView bvText,
      @NonNull TextView tvAudioDuration) {
    this.rootView = rootView;
    this.audioPlayAnimation = audioPlayAnimation;
    this.audioStatusLoadFailed = audioStatusLoadFailed;
    this.audioStatusLoading = audioStatusLoading;
    this.audioStatusNotLoaded = audioStatusNotLoaded;
    this.bvAudio = bvAudio;
    this.bvOk = bvOk;
    this.bvText = bvText;
    this.tvAudioDuration = tvAudioDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetMsgBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetMsgBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's own root; with true, inflate would hand back
    // parent. Attaching is instead done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_msg_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetMsgBubbleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is written before its lookup so that a break leaves the absent view's id for the
      // message below.
      id = R.id.audio_play_animation;
      ImageView audioPlayAnimation = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayAnimation == null) {
        break missingId;
      }

      id = R.id.audio_status_load_failed;
      ImageView audioStatusLoadFailed = ViewBindings.findChildViewById(rootView, id);
      if (audioStatusLoadFailed == null) {
        break missingId;
      }

      id = R.id.audio_status_loading;
      ImageView audioStatusLoading = ViewBindings.findChildViewById(rootView, id);
      if (audioStatusLoading == null) {
        break missingId;
      }

      id = R.id.audio_status_not_loaded;
      ImageView audioStatusNotLoaded = ViewBindings.findChildViewById(rootView, id);
      if (audioStatusNotLoaded == null) {
        break missingId;
      }

      id = R.id.bv_audio;
      LinearLayout bvAudio = ViewBindings.findChildViewById(rootView, id);
      if (bvAudio == null) {
        break missingId;
      }

      id = R.id.bv_ok;
      // The lookup result is typed by the assignment, so a view with this id that is not a
      // BubbleTextView fails with a ClassCastException, not the missing-view error.
      BubbleTextView bvOk = ViewBindings.findChildViewById(rootView, id);
      if (bvOk == null) {
        break missingId;
      }

      id = R.id.bv_text;
      BubbleTextView bvText = ViewBindings.findChildViewById(rootView, id);
      if (bvText == null) {
        break missingId;
      }

      id = R.id.tv_audio_duration;
      TextView tvAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAudioDuration == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a RelativeLayout.
      return new WidgetMsgBubbleBinding((RelativeLayout) rootView, audioPlayAnimation,
          audioStatusLoadFailed, audioStatusLoading, audioStatusNotLoaded, bvAudio, bvOk, bvText,
          tvAudioDuration);
    }
    // For example, if only bv_text is missing, the first six lookups succeed and id is
    // R.id.bv_text here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
