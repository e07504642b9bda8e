/*
 * View binding for guide_share_step1. Its GuideStepContainer root holds a guide_voice_skip_menu
 * under id btn_handle and an ImageView iv_guide_show. bind finds btn_handle as a plain View and
 * passes it to GuideVoiceSkipMenuBinding.bind, so that layout's children are resolved as part of
 * this bind, and then it finds the image.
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

public final class GuideShareStep1Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  /**
   * Nested binding for the voice and skip menu, built from the btn_handle view rather than
   * inflated on its own.
   */
  @NonNull
  public final GuideVoiceSkipMenuBinding btnHandle;

  @NonNull
  public final ImageView ivGuideShow;

  private GuideShareStep1Binding(@NonNull GuideStepContainer rootView,
      @NonNull GuideVoiceSkipMenuBinding btnHandle, @NonNull ImageView ivGuideShow) {
    this.rootView = rootView;
    this.btnHandle = btnHandle;
    this.ivGuideShow = ivGuideShow;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideShareStep1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideShareStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, then added to parent if asked, so bind gets this layout's root.
    View root = inflater.inflate(R.layout.guide_share_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideShareStep1Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_handle;
      // Typed as View because only the nested binding built from it is kept.
      View btnHandle = ViewBindings.findChildViewById(rootView, id);
      if (btnHandle == null) {
        break missingId;
      }
      // This call throws its own NullPointerException if guide_skip or guide_toggle_voice is
      // missing under btn_handle, before iv_guide_show is searched. It also casts btn_handle to
      // LinearLayout.
      GuideVoiceSkipMenuBinding binding_btnHandle = GuideVoiceSkipMenuBinding.bind(btnHandle);

      id = R.id.iv_guide_show;
      ImageView ivGuideShow = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideShow == null) {
        break missingId;
      }

      return new GuideShareStep1Binding((GuideStepContainer) rootView, binding_btnHandle,
          ivGuideShow);
    }
    // id names whichever lookup broke out of the block, btn_handle or iv_guide_show.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
