/*
 * View binding for guide_moment_step2. Its root is a GuideStepContainer, and bind resolves three
 * children: guide_anim, guide_parent (a GuideParentLayout) and iv_moment_step2. inflate always
 * goes through bind, so a binding is returned only when all three children are found.
 */
package com.mivarex.sharkman.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.guide.R;
import com.mivarex.sharkman.guide.base.GuideParentLayout;
import com.mivarex.sharkman.guide.base.GuideStepContainer;

public final class GuideMomentStep2Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final ImageView guideAnim;

  @NonNull
  public final GuideParentLayout guideParent;

  @NonNull
  public final ImageView ivMomentStep2;

  private GuideMomentStep2Binding(@NonNull GuideStepContainer rootView,
      @NonNull ImageView guideAnim, @NonNull GuideParentLayout guideParent,
      @NonNull ImageView ivMomentStep2) {
    this.rootView = rootView;
    this.guideAnim = guideAnim;
    this.guideParent = guideParent;
    this.ivMomentStep2 = ivMomentStep2;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMomentStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMomentStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps root pointing at the layout's own
    // top view.
    View root = inflater.inflate(R.layout.guide_moment_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMomentStep2Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing view stops the rest. For example, if
    // guide_anim is found but guide_parent is not, id holds R.id.guide_parent and iv_moment_step2
    // is never searched.
    missingId: {
      id = R.id.guide_anim;
      ImageView guideAnim = ViewBindings.findChildViewById(rootView, id);
      if (guideAnim == null) {
        break missingId;
      }

      id = R.id.guide_parent;
      // findChildViewById searches below rootView, so guide_parent need not be a direct child of
      // the root.
      GuideParentLayout guideParent = ViewBindings.findChildViewById(rootView, id);
      if (guideParent == null) {
        break missingId;
      }

      id = R.id.iv_moment_step2;
      ImageView ivMomentStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMomentStep2 == null) {
        break missingId;
      }

      return new GuideMomentStep2Binding((GuideStepContainer) rootView, guideAnim, guideParent,
          ivMomentStep2);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
