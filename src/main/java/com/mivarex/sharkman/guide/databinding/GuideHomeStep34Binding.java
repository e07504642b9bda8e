/*
 * Binds the guide_home_step3_4 layout: a GuideStepContainer root with three ImageViews and an
 * included talk view wrapped in a GuideLayoutTalkViewBinding. Both inflate overloads end in bind,
 * which resolves the four children in a fixed order. A binding is returned only when all four
 * resolve, and otherwise the first missing one is named in a NullPointerException.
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

public final class GuideHomeStep34Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final ImageView guideAnim;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGuideBack;

  /**
   * Holds the nested binding for talk_view, so callers reach its children through this object.
   */
  @NonNull
  public final GuideLayoutTalkViewBinding talkView;

  private GuideHomeStep34Binding(@NonNull GuideStepContainer rootView,
      @NonNull ImageView guideAnim, @NonNull ImageView ivBack, @NonNull ImageView ivGuideBack,
      @NonNull GuideLayoutTalkViewBinding talkView) {
    this.rootView = rootView;
    this.guideAnim = guideAnim;
    this.ivBack = ivBack;
    this.ivGuideBack = ivGuideBack;
    this.talkView = talkView;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHomeStep34Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHomeStep34Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so parent supplies the root's layout params; the
    // add below requires parent to be non-null.
    View root = inflater.inflate(R.layout.guide_home_step3_4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHomeStep34Binding bind(@NonNull View rootView) {
    int id;
    // The order guide_anim, iv_back, iv_guide_back, talk_view decides which id is reported. For
    // example, if both iv_back and iv_guide_back are absent, only iv_back is named, since the
    // block exits at the first null.
    missingId: {
      id = R.id.guide_anim;
      ImageView guideAnim = ViewBindings.findChildViewById(rootView, id);
      if (guideAnim == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_guide_back;
      // iv_back and iv_guide_back are separate ids, so both must be present in the layout.
      ImageView ivGuideBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideBack == null) {
        break missingId;
      }

      id = R.id.talk_view;
      View talkView = ViewBindings.findChildViewById(rootView, id);
      if (talkView == null) {
        break missingId;
      }
      GuideLayoutTalkViewBinding binding_talkView = GuideLayoutTalkViewBinding.bind(talkView);

      // The GuideStepContainer cast throws ClassCastException if the layout root is some other
      // type.
      return new GuideHomeStep34Binding((GuideStepContainer) rootView, guideAnim, ivBack,
          ivGuideBack, binding_talkView);
    }
    // getResourceName maps the id left by the break to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
