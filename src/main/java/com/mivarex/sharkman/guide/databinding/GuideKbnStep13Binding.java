/*
 * Binds the guide_kbn_step1_3 layout, whose GuideStepContainer root holds a KBNGuideGesturesView,
 * an ImageView and two TextViews. inflate produces the tree and passes it to bind, which finds
 * each child by id in declaration order. bind either builds the binding or throws naming the first
 * absent view. guideContainer and the private rootView returned by getRoot both point at the same
 * root view.
 */
package com.mivarex.sharkman.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.guide.R;
import com.mivarex.sharkman.guide.base.GuideStepContainer;
import com.mivarex.sharkman.guide.kbn.KBNGuideGesturesView;

public final class GuideKbnStep13Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final KBNGuideGesturesView gesturesView;

  @NonNull
  public final ImageView guideAnim;

  /**
   * The root itself, cast to GuideStepContainer, rather than a separate child view.
   */
  @NonNull
  public final GuideStepContainer guideContainer;

  @NonNull
  public final TextView guideKbnTopTip;

  @NonNull
  public final TextView tvStep;

  private GuideKbnStep13Binding(@NonNull GuideStepContainer rootView,
      @NonNull KBNGuideGesturesView gesturesView, @NonNull ImageView guideAnim,
      @NonNull GuideStepContainer guideContainer, @NonNull TextView guideKbnTopTip,
      @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.gesturesView = gesturesView;
    this.guideAnim = guideAnim;
    this.guideContainer = guideContainer;
    this.guideKbnTopTip = guideKbnTopTip;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideKbnStep13Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideKbnStep13Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, with parent used only for layout params. Attaching is done
    // by hand, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.guide_kbn_step1_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideKbnStep13Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup, so when a child is missing the labeled block is left with id
      // naming it. For example, a missing guide_kbn_top_tip leaves id at that value and the
      // message names it.
      id = R.id.gestures_view;
      KBNGuideGesturesView gesturesView = ViewBindings.findChildViewById(rootView, id);
      if (gesturesView == null) {
        break missingId;
      }

      id = R.id.guide_anim;
      ImageView guideAnim = ViewBindings.findChildViewById(rootView, id);
      if (guideAnim == null) {
        break missingId;
      }

      // A cast of the root, not a search, so there is nothing to null-check. A root of another
      // type throws ClassCastException.
      GuideStepContainer guideContainer = (GuideStepContainer) rootView;

      id = R.id.guide_kbn_top_tip;
      TextView guideKbnTopTip = ViewBindings.findChildViewById(rootView, id);
      if (guideKbnTopTip == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      return new GuideKbnStep13Binding((GuideStepContainer) rootView, gesturesView, guideAnim,
          guideContainer, guideKbnTopTip, tvStep);
    }
    // Reached only through a break, so id is always the id of the view that failed the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
