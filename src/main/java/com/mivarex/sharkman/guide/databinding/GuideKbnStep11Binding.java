/*
 * Gives typed access to the guide_kbn_step1_1 layout, rooted at a GuideStepContainer that holds a
 * KBNGuideGesturesView, an ImageView and two TextViews. inflate builds the view tree and passes it
 * to bind, which resolves each child by id in field order. bind constructs the binding only when
 * all four children are found. The root appears both as the private rootView returned by getRoot
 * and as the public guideContainer field, and both refer to the same view.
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

public final class GuideKbnStep11Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final KBNGuideGesturesView gesturesView;

  @NonNull
  public final ImageView guideAnim;

  /**
   * The same object as rootView: the layout root itself, not a child found by id.
   */
  @NonNull
  public final GuideStepContainer guideContainer;

  @NonNull
  public final TextView guideKbnTopTip;

  @NonNull
  public final TextView tvStep;

  private GuideKbnStep11Binding(@NonNull GuideStepContainer rootView,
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
  public static GuideKbnStep11Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideKbnStep11Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so it still receives layout params from parent.
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.guide_kbn_step1_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideKbnStep11Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup first stores its id, so a miss breaks out with id naming the absent view. If
      // gestures_view is present but guide_anim is not, the exception names guide_anim.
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

      // The container is the root cast to its type, so it needs no lookup or null check. The cast
      // throws ClassCastException if the root is any other view type.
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

      return new GuideKbnStep11Binding((GuideStepContainer) rootView, gesturesView, guideAnim,
          guideContainer, guideKbnTopTip, tvStep);
    }
    // This point is reached only through a break, so id holds the id of the view that was just not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
