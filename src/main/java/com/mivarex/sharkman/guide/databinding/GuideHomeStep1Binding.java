/*
 * Wraps the guide_home_step1 layout, whose root must be a GuideStepContainer and which exposes no
 * child views. The one-argument inflate calls the three-argument form, which inflates the layout,
 * optionally attaches it, then hands the view to bind for the null check and cast.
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

public final class GuideHomeStep1Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  private GuideHomeStep1Binding(@NonNull GuideStepContainer rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHomeStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHomeStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take its layout params from parent
    // while the add stays explicit below, so attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_home_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHomeStep1Binding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at runtime, and casting null would succeed, so
    // without this check a binding with a null root could be built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GuideHomeStep1Binding((GuideStepContainer) rootView);
  }
}
