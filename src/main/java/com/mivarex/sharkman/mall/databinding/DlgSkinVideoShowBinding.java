/*
 * Holds typed references to the views of the dlg_skin_video_show layout: a ConstraintLayout root,
 * a close ImageView and a CustomPlayerView. The inflate overloads inflate without attaching,
 * optionally add the root to the parent, and then call bind. bind finds both children by id and
 * throws naming the first one missing.
 */
package com.mivarex.sharkman.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.common.widget.customview.CustomPlayerView;
import com.mivarex.sharkman.mall.R;

public final class DlgSkinVideoShowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final CustomPlayerView videoView;

  private DlgSkinVideoShowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull CustomPlayerView videoView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DlgSkinVideoShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DlgSkinVideoShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView, as the view
    // is added by hand.
    View root = inflater.inflate(R.layout.dlg_skin_video_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DlgSkinVideoShowBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      // Lookups run in order, so when both views are missing only iv_close is reported.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.video_view;
      CustomPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new DlgSkinVideoShowBinding((ConstraintLayout) rootView, ivClose, videoView);
    }
    // id holds whichever lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
