/*
 * Gives typed access to the splash layout's small animation image, custom progress bar and
 * progress text. The inflate overloads inflate the layout and pass the root to bind, which finds
 * each child by ID in order. The binding is built only when all three are present. The first
 * missing ID is reported by its resource name in a NullPointerException.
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

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.weight.SplashProgressBar;

public final class LayoutSplashViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnimSmall;

  @NonNull
  public final SplashProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  private LayoutSplashViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnimSmall, @NonNull SplashProgressBar progressBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivAnimSmall = ivAnimSmall;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSplashViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSplashViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_splash_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSplashViewBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the exception path with id still naming the view that was not
    // found.
    missingId: {
      id = R.id.iv_anim_small;
      ImageView ivAnimSmall = ViewBindings.findChildViewById(rootView, id);
      if (ivAnimSmall == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      SplashProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException after all children were found.
      return new LayoutSplashViewBinding((ConstraintLayout) rootView, ivAnimSmall, progressBar,
          tvProgress);
    }
    // Builds the message from the resource name of the missing ID rather than its raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
