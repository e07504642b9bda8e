/*
 * Holds non-null references to the children of the guide_kbn_step3_1 layout and to its
 * GuideStepContainer root. inflate produces the view tree and hands its root to bind. bind
 * resolves guide_anim, iv_next, iv_show_btn, talk_view and tv_step in that order, wrapping
 * talk_view in a GuideLayoutTalkViewBinding. Any unresolved id stops construction with a
 * NullPointerException that carries that id's resource name.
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

public final class GuideKbnStep31Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final ImageView guideAnim;

  @NonNull
  public final GuideStepContainer guideContainer;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivShowBtn;

  /**
   * Exposes the talk_view subtree through GuideLayoutTalkViewBinding rather than as a bare View.
   */
  @NonNull
  public final GuideLayoutTalkViewBinding talkView;

  @NonNull
  public final TextView tvStep;

  private GuideKbnStep31Binding(@NonNull GuideStepContainer rootView,
      @NonNull ImageView guideAnim, @NonNull GuideStepContainer guideContainer,
      @NonNull ImageView ivNext, @NonNull ImageView ivShowBtn,
      @NonNull GuideLayoutTalkViewBinding talkView, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.guideAnim = guideAnim;
    this.guideContainer = guideContainer;
    this.ivNext = ivNext;
    this.ivShowBtn = ivShowBtn;
    this.talkView = talkView;
    this.tvStep = tvStep;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideKbnStep31Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideKbnStep31Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params; attachment, when requested, happens explicitly below
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.guide_kbn_step3_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideKbnStep31Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null result breaks to the throw with id still holding the failed lookup; if only
    // tv_step were missing, every earlier check passes and the message names tv_step.
    missingId: {
      id = R.id.guide_anim;
      ImageView guideAnim = ViewBindings.findChildViewById(rootView, id);
      if (guideAnim == null) {
        break missingId;
      }

      // This cast comes after the first lookup, so a wrong root type only shows up once guide_anim
      // has been found.
      GuideStepContainer guideContainer = (GuideStepContainer) rootView;

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_show_btn;
      ImageView ivShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivShowBtn == null) {
        break missingId;
      }

      id = R.id.talk_view;
      View talkView = ViewBindings.findChildViewById(rootView, id);
      if (talkView == null) {
        break missingId;
      }
      // Called only once talk_view is known to exist; exceptions from the nested bind pass
      // straight through.
      GuideLayoutTalkViewBinding binding_talkView = GuideLayoutTalkViewBinding.bind(talkView);

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      return new GuideKbnStep31Binding((GuideStepContainer) rootView, guideAnim, guideContainer,
          ivNext, ivShowBtn, binding_talkView, tvStep);
    }
    // Resolves the numeric id to its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
