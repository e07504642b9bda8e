/*
 * Binds the GuideStepContainer root of the guide_kbn_step3_4 layout and its tv_step label. bind
 * looks up tv_step beneath the root and builds the binding, or throws NullPointerException naming
 * tv_step when it is absent.
 */
package com.mivarex.sharkman.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.guide.R;
import com.mivarex.sharkman.guide.base.GuideStepContainer;

public final class GuideKbnStep34Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final TextView tvStep;

  private GuideKbnStep34Binding(@NonNull GuideStepContainer rootView, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideKbnStep34Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideKbnStep34Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for layout params but attached only if attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_kbn_step3_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideKbnStep34Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.tv_step;
      // Returns null when no view below rootView has the tv_step id, which sends control to the
      // throw.
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // No guideContainer field is kept, so the root is reachable only through getRoot, and a root
      // that is not a GuideStepContainer throws ClassCastException here.
      return new GuideKbnStep34Binding((GuideStepContainer) rootView, tvStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
