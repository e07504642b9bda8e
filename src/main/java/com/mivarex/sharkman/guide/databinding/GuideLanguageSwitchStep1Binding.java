/*
 * Binds the guide_language_switch_step1 layout, exposing its GuideStepContainer root through
 * getRoot and as guideLanguageSwitchParent, along with the iv_guide_language_switch image. inflate
 * builds the tree and calls bind. bind casts the root, looks up the one required image, and throws
 * NullPointerException naming that id if it is absent.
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

public final class GuideLanguageSwitchStep1Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final GuideStepContainer guideLanguageSwitchParent;

  @NonNull
  public final ImageView ivGuideLanguageSwitch;

  private GuideLanguageSwitchStep1Binding(@NonNull GuideStepContainer rootView,
      @NonNull GuideStepContainer guideLanguageSwitchParent,
      @NonNull ImageView ivGuideLanguageSwitch) {
    this.rootView = rootView;
    this.guideLanguageSwitchParent = guideLanguageSwitchParent;
    this.ivGuideLanguageSwitch = ivGuideLanguageSwitch;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLanguageSwitchStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLanguageSwitchStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent for layout params but not attached; the flag below attaches it and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.guide_language_switch_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLanguageSwitchStep1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Cast before the lookup, so a root of another type throws ClassCastException first.
      GuideStepContainer guideLanguageSwitchParent = (GuideStepContainer) rootView;

      id = R.id.iv_guide_language_switch;
      ImageView ivGuideLanguageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideLanguageSwitch == null) {
        break missingId;
      }

      return new GuideLanguageSwitchStep1Binding((GuideStepContainer) rootView,
          guideLanguageSwitchParent, ivGuideLanguageSwitch);
    }
    // Reached only when the image lookup returned null, which leaves id at
    // iv_guide_language_switch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
