/*
 * Binds the guide_home_step3_5 layout: a GuideStepContainer root with one ImageView and an
 * included talk view wrapped in a GuideLayoutTalkViewBinding. inflate delegates to bind. bind
 * resolves iv_guide_menu and then talk_view, building the binding only if both are found.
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

public final class GuideHomeStep35Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final ImageView ivGuideMenu;

  /**
   * Nested binding of the included talk layout, not the view itself.
   */
  @NonNull
  public final GuideLayoutTalkViewBinding talkView;

  private GuideHomeStep35Binding(@NonNull GuideStepContainer rootView,
      @NonNull ImageView ivGuideMenu, @NonNull GuideLayoutTalkViewBinding talkView) {
    this.rootView = rootView;
    this.ivGuideMenu = ivGuideMenu;
    this.talkView = talkView;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHomeStep35Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHomeStep35Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params;
    // attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_home_step3_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHomeStep35Binding bind(@NonNull View rootView) {
    int id;
    // With only two lookups, a missing iv_guide_menu is reported even when talk_view is also
    // absent, because the block exits at the first null.
    missingId: {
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
      // The nested bind is called only after talk_view is found.
      GuideLayoutTalkViewBinding binding_talkView = GuideLayoutTalkViewBinding.bind(talkView);

      return new GuideHomeStep35Binding((GuideStepContainer) rootView, ivGuideMenu,
          binding_talkView);
    }
    // getResourceName turns the id kept from the failed lookup into a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
