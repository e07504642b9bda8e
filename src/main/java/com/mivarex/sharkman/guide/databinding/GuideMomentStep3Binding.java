/*
 * View binding for guide_moment_step3, which has no children with ids to expose, so it wraps only
 * the GuideStepContainer root. inflate creates the view and hands it to bind, which checks for
 * null and casts.
 */
package com.mivarex.sharkman.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mivarex.sharkman.guide.R;
import com.mivarex.sharkman.guide.base.GuideStepContainer;

public final class GuideMomentStep3Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  private GuideMomentStep3Binding(@NonNull GuideStepContainer rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideMomentStep3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideMomentStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent separately, so root stays the layout's own top view.
    View root = inflater.inflate(R.layout.guide_moment_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideMomentStep3Binding bind(@NonNull View rootView) {
    // There are no child lookups and so no missing-id path; a null root is the only failure
    // reported by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a GuideStepContainer.
    return new GuideMomentStep3Binding((GuideStepContainer) rootView);
  }
}
