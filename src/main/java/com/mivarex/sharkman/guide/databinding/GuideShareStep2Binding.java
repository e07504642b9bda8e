/*
 * View binding for guide_share_step2 that exposes two ImageViews, guide_toggle_voice and
 * iv_border, under a GuideStepContainer root. inflate creates the layout and passes it to bind,
 * which resolves the two images in that order or throws NullPointerException naming the first one
 * missing.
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

public final class GuideShareStep2Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final ImageView guideToggleVoice;

  @NonNull
  public final ImageView ivBorder;

  private GuideShareStep2Binding(@NonNull GuideStepContainer rootView,
      @NonNull ImageView guideToggleVoice, @NonNull ImageView ivBorder) {
    this.rootView = rootView;
    this.guideToggleVoice = guideToggleVoice;
    this.ivBorder = ivBorder;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideShareStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideShareStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added to parent if asked, so bind gets the
    // layout's own root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_share_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideShareStep2Binding bind(@NonNull View rootView) {
    int id;
    // If guide_toggle_voice is absent, the block breaks with id set to it and iv_border is not
    // searched.
    missingId: {
      // The same id appears in guide_voice_skip_menu, but this lookup only searches below
      // rootView.
      id = R.id.guide_toggle_voice;
      ImageView guideToggleVoice = ViewBindings.findChildViewById(rootView, id);
      if (guideToggleVoice == null) {
        break missingId;
      }

      id = R.id.iv_border;
      ImageView ivBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivBorder == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a GuideStepContainer.
      return new GuideShareStep2Binding((GuideStepContainer) rootView, guideToggleVoice, ivBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
