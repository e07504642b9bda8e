/*
 * Binds the guide_home_step3_3 layout: a GuideStepContainer root with two ImageViews and an
 * included talk view wrapped in a GuideLayoutTalkViewBinding. inflate delegates to bind. bind
 * looks up iv_guide_menu, line and talk_view in that order and builds the binding only after all
 * three are found.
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

public final class GuideHomeStep33Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final ImageView ivGuideMenu;

  @NonNull
  public final ImageView line;

  /**
   * Nested binding of the included talk layout rather than the bare view.
   */
  @NonNull
  public final GuideLayoutTalkViewBinding talkView;

  private GuideHomeStep33Binding(@NonNull GuideStepContainer rootView,
      @NonNull ImageView ivGuideMenu, @NonNull ImageView line,
      @NonNull GuideLayoutTalkViewBinding talkView) {
    this.rootView = rootView;
    this.ivGuideMenu = ivGuideMenu;
    this.line = line;
    this.talkView = talkView;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHomeStep33Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHomeStep33Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without being attached, so it gets parent's layout
    // params; attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_home_step3_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHomeStep33Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break always leaves it on the failed view. For
    // example, a layout lacking line reports line, and talk_view is never searched.
    missingId: {
      id = R.id.iv_guide_menu;
      ImageView ivGuideMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideMenu == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.talk_view;
      View talkView = ViewBindings.findChildViewById(rootView, id);
      if (talkView == null) {
        break missingId;
      }
      // Only the talk view's own bind is consulted here, so any check on that layout's children
      // happens inside it, after the two ImageViews passed.
      GuideLayoutTalkViewBinding binding_talkView = GuideLayoutTalkViewBinding.bind(talkView);

      return new GuideHomeStep33Binding((GuideStepContainer) rootView, ivGuideMenu, line,
          binding_talkView);
    }
    // getResourceName turns the numeric id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
