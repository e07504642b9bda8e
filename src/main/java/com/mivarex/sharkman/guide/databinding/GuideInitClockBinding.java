/*
 * Holds typed references into the guide_init_clock layout: a ConstraintLayout root with two
 * required ImageViews, guide_anim and iv_guide_in. inflate builds the tree from the layout
 * resource and passes it to bind. bind looks up each child in a fixed order and constructs the
 * binding only when both are present.
 */
package com.mivarex.sharkman.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.guide.R;

public final class GuideInitClockBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView guideAnim;

  @NonNull
  public final ImageView ivGuideIn;

  private GuideInitClockBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView guideAnim,
      @NonNull ImageView ivGuideIn) {
    this.rootView = rootView;
    this.guideAnim = guideAnim;
    this.ivGuideIn = ivGuideIn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideInitClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideInitClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so it still gets layout params derived from parent.
    // A true attachToParent then needs a non-null parent, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.guide_init_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideInitClockBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before every lookup so that, on a miss, it names the view that failed.
      // For example, with guide_anim present but iv_guide_in absent, the thrown message ends with
      // the resource name of iv_guide_in, in the form package:id/iv_guide_in.
      id = R.id.guide_anim;
      ImageView guideAnim = ViewBindings.findChildViewById(rootView, id);
      if (guideAnim == null) {
        break missingId;
      }

      id = R.id.iv_guide_in;
      ImageView ivGuideIn = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideIn == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, or the cast throws.
      return new GuideInitClockBinding((ConstraintLayout) rootView, guideAnim, ivGuideIn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
