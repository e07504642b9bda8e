/*
 * Binds the video detail layout by inflating it and finding the cover image, play image and player
 * view by id, then returning them as final fields on one object. The two inflate overloads both
 * end in bind, and a caller that already has the view tree can call bind directly. bind throws a
 * NullPointerException that names the first id it cannot find.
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

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.widget.customview.CustomPlayerView;

public final class LayoutGameBroadcastDetailVideoviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final CustomPlayerView videoView;

  private LayoutGameBroadcastDetailVideoviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCover, @NonNull ImageView ivPlay, @NonNull CustomPlayerView videoView) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGameBroadcastDetailVideoviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload passes a null parent and false, which is the only safe pair here, because a
    // true flag would call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGameBroadcastDetailVideoviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and parent is passed only so the inflater can
    // build layout params for the root. Attaching is done by hand below so that bind still gets
    // the layout's own root view.
    View root = inflater.inflate(R.layout.layout_game_broadcast_detail_videoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGameBroadcastDetailVideoviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so after a break, id holds the lookup that
    // failed. For example, if iv_cover and iv_play resolve but video_view does not, the exception
    // names video_view.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.video_view;
      CustomPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout, or a ClassCastException is
      // thrown here.
      return new LayoutGameBroadcastDetailVideoviewBinding((ConstraintLayout) rootView, ivCover,
          ivPlay, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
