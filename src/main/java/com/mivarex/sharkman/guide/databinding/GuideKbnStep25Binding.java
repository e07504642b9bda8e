/*
 * Binds the guide_kbn_step2_5 layout: the GuideStepContainer root, exposed both through getRoot
 * and as guideContainer, and the guide_toggle_voice image. bind requires that one child and throws
 * NullPointerException with its resource name when it is absent.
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

public final class GuideKbnStep25Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  /**
   * The same object as rootView, because the root is cast rather than looked up.
   */
  @NonNull
  public final GuideStepContainer guideContainer;

  @NonNull
  public final ImageView guideToggleVoice;

  private GuideKbnStep25Binding(@NonNull GuideStepContainer rootView,
      @NonNull GuideStepContainer guideContainer, @NonNull ImageView guideToggleVoice) {
    this.rootView = rootView;
    this.guideContainer = guideContainer;
    this.guideToggleVoice = guideToggleVoice;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideKbnStep25Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideKbnStep25Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent throws at addView; otherwise parent only shapes the
    // root's layout params here.
    View root = inflater.inflate(R.layout.guide_kbn_step2_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideKbnStep25Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The cast happens first, so a root that is not a GuideStepContainer fails with
      // ClassCastException before the child lookup.
      GuideStepContainer guideContainer = (GuideStepContainer) rootView;

      id = R.id.guide_toggle_voice;
      ImageView guideToggleVoice = ViewBindings.findChildViewById(rootView, id);
      // guide_toggle_voice is the only required child; when it is absent, id is left pointing at
      // it for the message below.
      if (guideToggleVoice == null) {
        break missingId;
      }

      return new GuideKbnStep25Binding((GuideStepContainer) rootView, guideContainer,
          guideToggleVoice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
