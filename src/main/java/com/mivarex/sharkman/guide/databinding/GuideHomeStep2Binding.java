/*
 * Binds the guide_home_step2 layout: a GuideStepContainer root holding two ImageViews and an
 * included talk view, which is wrapped in its own GuideLayoutTalkViewBinding. Both inflate
 * overloads end in bind. bind looks up each required child in a fixed order and builds the binding
 * only when all of them are found. The first missing child ends the lookups and is reported by its
 * resource name.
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

public final class GuideHomeStep2Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final ImageView guideAnim;

  @NonNull
  public final ImageView ivGuideMenu;

  /**
   * Holds the binding of the included layout rather than the bare view, so callers reach the talk
   * view's children through it.
   */
  @NonNull
  public final GuideLayoutTalkViewBinding talkView;

  private GuideHomeStep2Binding(@NonNull GuideStepContainer rootView, @NonNull ImageView guideAnim,
      @NonNull ImageView ivGuideMenu, @NonNull GuideLayoutTalkViewBinding talkView) {
    this.rootView = rootView;
    this.guideAnim = guideAnim;
    this.ivGuideMenu = ivGuideMenu;
    this.talkView = talkView;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHomeStep2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHomeStep2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without being attached, so it gets its layout params
    // from parent; attaching, when asked for, happens on the next line and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.guide_home_step2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHomeStep2Binding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names exactly the view that was missing.
    // For example, if guide_anim exists but iv_guide_menu does not, the message names
    // iv_guide_menu and talk_view is never searched.
    missingId: {
      id = R.id.guide_anim;
      ImageView guideAnim = ViewBindings.findChildViewById(rootView, id);
      if (guideAnim == null) {
        break missingId;
      }

      id = R.id.iv_guide_menu;
      ImageView ivGuideMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideMenu == null) {
        break missingId;
      }

      id = R.id.talk_view;
      View talkView = ViewBindings.findChildViewById(rootView, id);
      if (talkView == null) {
        break missingId;
      }
      GuideLayoutTalkViewBinding binding_talkView = GuideLayoutTalkViewBinding.bind(talkView);

      // The cast throws ClassCastException if the layout's root is not a GuideStepContainer.
      return new GuideHomeStep2Binding((GuideStepContainer) rootView, guideAnim, ivGuideMenu,
          binding_talkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
