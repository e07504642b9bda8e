/*
 * Holds typed references to the views of the guide_kbn_step2_2 layout so callers avoid repeated
 * lookups. Both inflate overloads build the layout and hand its root to bind. bind finds each
 * required child by id in a fixed order and wraps talk_view in its own binding. It constructs the
 * instance only when every lookup succeeds, and otherwise throws with the name of the first id not
 * found.
 */
package com.mivarex.sharkman.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.guide.R;
import com.mivarex.sharkman.guide.base.GuideStepContainer;

public final class GuideKbnStep22Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as guideContainer, because bind casts one rootView
   * for both.
   */
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final ImageView guideAnim;

  @NonNull
  public final GuideStepContainer guideContainer;

  @NonNull
  public final ImageView ivBgBtn;

  @NonNull
  public final ImageView ivClickBtnBorder;

  @NonNull
  public final ImageView ivNext;

  /**
   * A nested binding over the talk_view subtree rather than the raw view, created by
   * GuideLayoutTalkViewBinding.bind inside bind.
   */
  @NonNull
  public final GuideLayoutTalkViewBinding talkView;

  @NonNull
  public final TextView tvStep;

  private GuideKbnStep22Binding(@NonNull GuideStepContainer rootView,
      @NonNull ImageView guideAnim, @NonNull GuideStepContainer guideContainer,
      @NonNull ImageView ivBgBtn, @NonNull ImageView ivClickBtnBorder, @NonNull ImageView ivNext,
      @NonNull GuideLayoutTalkViewBinding talkView, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.guideAnim = guideAnim;
    this.guideContainer = guideContainer;
    this.ivBgBtn = ivBgBtn;
    this.ivClickBtnBorder = ivClickBtnBorder;
    this.ivNext = ivNext;
    this.talkView = talkView;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideKbnStep22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideKbnStep22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params for the root from it, while false
    // leaves attaching to the addView check below.
    View root = inflater.inflate(R.layout.guide_kbn_step2_2, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideKbnStep22Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to the missing view, so the
    // code after it reports that view; with guide_anim and tv_step both absent, the message names
    // guide_anim because it is checked first.
    missingId: {
      id = R.id.guide_anim;
      ImageView guideAnim = ViewBindings.findChildViewById(rootView, id);
      if (guideAnim == null) {
        break missingId;
      }

      // The root doubles as guideContainer; a root of another type throws ClassCastException here,
      // after guide_anim has already been found.
      GuideStepContainer guideContainer = (GuideStepContainer) rootView;

      id = R.id.iv_bg_btn;
      ImageView ivBgBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivBgBtn == null) {
        break missingId;
      }

      id = R.id.iv_click_btn_border;
      ImageView ivClickBtnBorder = ViewBindings.findChildViewById(rootView, id);
      if (ivClickBtnBorder == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.talk_view;
      View talkView = ViewBindings.findChildViewById(rootView, id);
      if (talkView == null) {
        break missingId;
      }
      GuideLayoutTalkViewBinding binding_talkView = GuideLayoutTalkViewBinding.bind(talkView);

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      return new GuideKbnStep22Binding((GuideStepContainer) rootView, guideAnim, guideContainer,
          ivBgBtn, ivClickBtnBorder, ivNext, binding_talkView, tvStep);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
