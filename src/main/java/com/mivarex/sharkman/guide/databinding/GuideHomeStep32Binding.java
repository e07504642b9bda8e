/*
 * Binds the guide_home_step3_2 layout: a GuideStepContainer root with two ImageViews, an included
 * button layout bound by GuideHomeStep32BtnBinding and an included talk view bound by
 * GuideLayoutTalkViewBinding. Both inflate overloads end in bind. bind looks up four children in a
 * fixed order and builds the nested bindings along the way. The result exists only when every
 * lookup, nested ones included, succeeds.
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

public final class GuideHomeStep32Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final ImageView ivSkinView;

  @NonNull
  public final ImageView line;

  /**
   * Nested binding for skin_bottom rather than the raw view; its bind requires a LinearLayout root
   * holding iv_img, tv_text and view_bg.
   */
  @NonNull
  public final GuideHomeStep32BtnBinding skinBottom;

  @NonNull
  public final GuideLayoutTalkViewBinding talkView;

  private GuideHomeStep32Binding(@NonNull GuideStepContainer rootView,
      @NonNull ImageView ivSkinView, @NonNull ImageView line,
      @NonNull GuideHomeStep32BtnBinding skinBottom, @NonNull GuideLayoutTalkViewBinding talkView) {
    this.rootView = rootView;
    this.ivSkinView = ivSkinView;
    this.line = line;
    this.skinBottom = skinBottom;
    this.talkView = talkView;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHomeStep32Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHomeStep32Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent's layout params; the add
    // below needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_home_step3_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHomeStep32Binding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup so a break leaves it pointing at the missing view. For
    // example, if iv_skin_view and line are found but skin_bottom is not, the message names
    // skin_bottom.
    missingId: {
      id = R.id.iv_skin_view;
      ImageView ivSkinView = ViewBindings.findChildViewById(rootView, id);
      if (ivSkinView == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.skin_bottom;
      View skinBottom = ViewBindings.findChildViewById(rootView, id);
      if (skinBottom == null) {
        break missingId;
      }
      // The nested bind runs before talk_view is looked up, so a missing child inside skin_bottom
      // throws from GuideHomeStep32BtnBinding first and talk_view is not checked.
      GuideHomeStep32BtnBinding binding_skinBottom = GuideHomeStep32BtnBinding.bind(skinBottom);

      id = R.id.talk_view;
      View talkView = ViewBindings.findChildViewById(rootView, id);
      if (talkView == null) {
        break missingId;
      }
      GuideLayoutTalkViewBinding binding_talkView = GuideLayoutTalkViewBinding.bind(talkView);

      // The cast throws ClassCastException unless the layout root is a GuideStepContainer.
      return new GuideHomeStep32Binding((GuideStepContainer) rootView, ivSkinView, line,
          binding_skinBottom, binding_talkView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
