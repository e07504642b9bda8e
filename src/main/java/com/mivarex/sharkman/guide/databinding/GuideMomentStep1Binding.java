/*
 * View binding for guide_moment_step1, whose root must be a GuideStepContainer holding an
 * ImageView with id guide_anim. Both inflate overloads end in bind, which looks that child up.
 * bind either returns a binding or throws NullPointerException naming the missing id.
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
import com.mivarex.sharkman.guide.base.GuideStepContainer;

public final class GuideMomentStep1Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final ImageView guideAnim;

  private GuideMomentStep1Binding(@NonNull GuideStepContainer rootView,
      @NonNull ImageView guideAnim) {
    this.rootView = rootView;
    this.guideAnim = guideAnim;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMomentStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMomentStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and added afterwards if asked, so bind gets the
    // layout's own root rather than parent. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.guide_moment_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMomentStep1Binding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break to one error path, with id still holding the
    // view that was not found.
    missingId: {
      id = R.id.guide_anim;
      ImageView guideAnim = ViewBindings.findChildViewById(rootView, id);
      if (guideAnim == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a GuideStepContainer.
      return new GuideMomentStep1Binding((GuideStepContainer) rootView, guideAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
