/*
 * Wraps the guide_kbn_step3_3 layout, whose only bound view is its GuideStepContainer root; no
 * children are looked up.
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

public final class GuideKbnStep33Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  private GuideKbnStep33Binding(@NonNull GuideStepContainer rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideKbnStep33Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideKbnStep33Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params; attachment happens explicitly below and requires parent when
    // the flag is true.
    View root = inflater.inflate(R.layout.guide_kbn_step3_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideKbnStep33Binding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only failure checked here; the cast below still
    // throws ClassCastException for a root of another type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GuideKbnStep33Binding((GuideStepContainer) rootView);
  }
}
