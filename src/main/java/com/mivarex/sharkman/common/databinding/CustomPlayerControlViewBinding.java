/*
 * Holds typed references to the playback controls of the custom_player_control_view layout:
 * duration and position texts, play and pause images, a CustomTimeBar, and back, volume and
 * loading images, all under a ConstraintLayout root. Callers either inflate the layout through
 * inflate, which then calls bind, or pass an existing view to bind. bind looks up each child by id
 * in a fixed order and builds the instance only when all eight are found; otherwise it throws. The
 * private constructor sets every field once, and each field is final.
 */
package com.mivarex.sharkman.common.databinding;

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

import com.mivarex.sharkman.common.R;
import com.mivarex.sharkman.common.widget.customview.CustomTimeBar;

public final class CustomPlayerControlViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView exoDuration;

  @NonNull
  public final ImageView exoPause;

  @NonNull
  public final ImageView exoPlay;

  @NonNull
  public final TextView exoPosition;

  @NonNull
  public final CustomTimeBar exoProgress;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final ImageView progressLoading;

  private CustomPlayerControlViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView exoDuration, @NonNull ImageView exoPause, @NonNull ImageView exoPlay,
      @NonNull TextView exoPosition, @NonNull CustomTimeBar exoProgress,
      @NonNull ImageView ivBack, @NonNull ImageView ivVolume, @NonNull ImageView progressLoading) {
    this.rootView = rootView;
    this.exoDuration = exoDuration;
    this.exoPause = exoPause;
    this.exoPlay = exoPlay;
    this.exoPosition = exoPosition;
    this.exoProgress = exoProgress;
    this.ivBack = ivBack;
    this.ivVolume = ivVolume;
    this.progressLoading = progressLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML layout attributes of the root are not resolved against
    // any container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomPlayerControlViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build the root's layout params for
    // that parent type without adding the root. The addView below attaches it only when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.custom_player_control_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, but its lookups only search below the root, so attaching does not
    // change which views are found.
    return bind(root);
  }

  @NonNull
  public static CustomPlayerControlViewBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names the first view that was not
    // found.
    int id;
    // Each lookup that returns null breaks out of this block to the throw below; reaching the
    // return means all eight views exist.
    missingId: {
      id = R.id.exo_duration;
      TextView exoDuration = ViewBindings.findChildViewById(rootView, id);
      if (exoDuration == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageView exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_play;
      ImageView exoPlay = ViewBindings.findChildViewById(rootView, id);
      if (exoPlay == null) {
        break missingId;
      }

      id = R.id.exo_position;
      TextView exoPosition = ViewBindings.findChildViewById(rootView, id);
      if (exoPosition == null) {
        break missingId;
      }

      id = R.id.exo_progress;
      CustomTimeBar exoProgress = ViewBindings.findChildViewById(rootView, id);
      if (exoProgress == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_volume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ImageView progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type fails here
      // with ClassCastException, after every child lookup has passed.
      return new CustomPlayerControlViewBinding((ConstraintLayout) rootView, exoDuration, exoPause,
          exoPlay, exoPosition, exoProgress, ivBack, ivVolume, progressLoading);
    }
    // Example: if exo_duration and exo_pause are found but exo_play is not, id is R.id.exo_play,
    // and the message ends with the full resource name in package:id/exo_play form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
