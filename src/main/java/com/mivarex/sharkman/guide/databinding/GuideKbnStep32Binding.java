/*
 * Binds the guide_kbn_step3_2 layout, exposing its GuideStepContainer root as guideContainer and
 * the tv_step label. bind casts the root, then requires tv_step, throwing NullPointerException
 * with that id's name when it is missing.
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

public final class GuideKbnStep32Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  /**
   * The root itself, so getRoot and this field refer to one object.
   */
  @NonNull
  public final GuideStepContainer guideContainer;

  @NonNull
  public final TextView tvStep;

  private GuideKbnStep32Binding(@NonNull GuideStepContainer rootView,
      @NonNull GuideStepContainer guideContainer, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.guideContainer = guideContainer;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideKbnStep32Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideKbnStep32Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent with attach set to false gives the root parent-based layout params; addView
    // below attaches only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_kbn_step3_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideKbnStep32Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Casting the root first means a root of another type throws ClassCastException even when
      // tv_step is present.
      GuideStepContainer guideContainer = (GuideStepContainer) rootView;

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      return new GuideKbnStep32Binding((GuideStepContainer) rootView, guideContainer, tvStep);
    }
    // Only tv_step can be reported here, because it is the single lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
