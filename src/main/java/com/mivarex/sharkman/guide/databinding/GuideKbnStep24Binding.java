/*
 * Binds the guide_kbn_step2_4 layout, whose root is a GuideStepContainer exposed as
 * guideContainer, plus a nested container and a step label. bind casts the root, then finds
 * layout_guide_handle and tv_step in that order, throwing with the name of the first missing id.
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

public final class GuideKbnStep24Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final GuideStepContainer guideContainer;

  /**
   * A second GuideStepContainer, found below the root by id, and not the root container itself.
   */
  @NonNull
  public final GuideStepContainer layoutGuideHandle;

  @NonNull
  public final TextView tvStep;

  private GuideKbnStep24Binding(@NonNull GuideStepContainer rootView,
      @NonNull GuideStepContainer guideContainer, @NonNull GuideStepContainer layoutGuideHandle,
      @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.guideContainer = guideContainer;
    this.layoutGuideHandle = layoutGuideHandle;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideKbnStep24Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideKbnStep24Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps parent-derived layout params; the flag
    // below controls attachment.
    View root = inflater.inflate(R.layout.guide_kbn_step2_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideKbnStep24Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // even when both children exist.
      GuideStepContainer guideContainer = (GuideStepContainer) rootView;

      id = R.id.layout_guide_handle;
      // The generic lookup casts its result to GuideStepContainer, so a view of another type under
      // this id throws ClassCastException rather than yielding null.
      GuideStepContainer layoutGuideHandle = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideHandle == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      return new GuideKbnStep24Binding((GuideStepContainer) rootView, guideContainer,
          layoutGuideHandle, tvStep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
