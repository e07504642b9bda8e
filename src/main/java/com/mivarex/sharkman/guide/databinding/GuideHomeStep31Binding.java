/*
 * Binds the guide_home_step3_1 layout: a GuideStepContainer root with two ImageViews and two
 * included layouts. GuideHomeStep31BtnBinding binds the button layout and
 * GuideLayoutTalkViewBinding binds the talk view. inflate feeds bind, which checks the four
 * required children in order and builds each nested binding as soon as its view is found.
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

public final class GuideHomeStep31Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final ImageView ivFunctionView;

  @NonNull
  public final ImageView line;

  /**
   * Nested binding for place_bottom; its own bind requires a LinearLayout root containing iv_img,
   * tv_text and view_bg.
   */
  @NonNull
  public final GuideHomeStep31BtnBinding placeBottom;

  @NonNull
  public final GuideLayoutTalkViewBinding talkView;

  private GuideHomeStep31Binding(@NonNull GuideStepContainer rootView,
      @NonNull ImageView ivFunctionView, @NonNull ImageView line,
      @NonNull GuideHomeStep31BtnBinding placeBottom, @NonNull GuideLayoutTalkViewBinding talkView) {
    this.rootView = rootView;
    this.ivFunctionView = ivFunctionView;
    this.line = line;
    this.placeBottom = placeBottom;
    this.talkView = talkView;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHomeStep31Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHomeStep31Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.guide_home_step3_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHomeStep31Binding bind(@NonNull View rootView) {
    int id;
    // The label lets any failed lookup skip the constructor call with id still holding the view
    // that was not found.
    missingId: {
      id = R.id.iv_function_view;
      ImageView ivFunctionView = ViewBindings.findChildViewById(rootView, id);
      if (ivFunctionView == null) {
        break missingId;
      }

      id = R.id.line;
      ImageView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.place_bottom;
      View placeBottom = ViewBindings.findChildViewById(rootView, id);
      if (placeBottom == null) {
        break missingId;
      }
      // This nested bind runs before talk_view is searched. A view missing inside place_bottom is
      // therefore reported by GuideHomeStep31BtnBinding with its own id, and the talk_view check
      // is never reached.
      GuideHomeStep31BtnBinding binding_placeBottom = GuideHomeStep31BtnBinding.bind(placeBottom);

      id = R.id.talk_view;
      View talkView = ViewBindings.findChildViewById(rootView, id);
      if (talkView == null) {
        break missingId;
      }
      GuideLayoutTalkViewBinding binding_talkView = GuideLayoutTalkViewBinding.bind(talkView);

      return new GuideHomeStep31Binding((GuideStepContainer) rootView, ivFunctionView, line,
          binding_placeBottom, binding_talkView);
    }
    // getResourceName turns the stored int back into its full resource name, so the message names
    // the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
