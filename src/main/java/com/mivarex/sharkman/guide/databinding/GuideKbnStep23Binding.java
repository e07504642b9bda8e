/*
 * Binds the views of the guide_kbn_step2_3 layout into final typed fields. inflate builds the
 * layout and passes its root to bind. bind finds each required child by id and wraps talk_view in
 * a GuideLayoutTalkViewBinding. It constructs the binding only when all children are present; a
 * missing child raises NullPointerException naming its resource.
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

public final class GuideKbnStep23Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final ImageView guideAnim;

  @NonNull
  public final GuideStepContainer guideContainer;

  @NonNull
  public final ImageView ivGuideShow;

  /**
   * Typed as a plain View, so whatever view carries iv_next in the layout is accepted without a
   * narrower cast.
   */
  @NonNull
  public final View ivNext;

  @NonNull
  public final GuideLayoutTalkViewBinding talkView;

  @NonNull
  public final TextView tvStep;

  private GuideKbnStep23Binding(@NonNull GuideStepContainer rootView,
      @NonNull ImageView guideAnim, @NonNull GuideStepContainer guideContainer,
      @NonNull ImageView ivGuideShow, @NonNull View ivNext,
      @NonNull GuideLayoutTalkViewBinding talkView, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.guideAnim = guideAnim;
    this.guideContainer = guideContainer;
    this.ivGuideShow = ivGuideShow;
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
  public static GuideKbnStep23Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideKbnStep23Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attaching stays with the check below; a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.guide_kbn_step2_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideKbnStep23Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order guide_anim, iv_guide_show, iv_next, talk_view, tv_step, and the
    // first null breaks out with id naming it, so a layout missing both iv_next and tv_step
    // reports iv_next.
    missingId: {
      id = R.id.guide_anim;
      ImageView guideAnim = ViewBindings.findChildViewById(rootView, id);
      if (guideAnim == null) {
        break missingId;
      }

      // guideContainer is the root itself, cast rather than looked up, so it and getRoot return
      // the same object.
      GuideStepContainer guideContainer = (GuideStepContainer) rootView;

      id = R.id.iv_guide_show;
      ImageView ivGuideShow = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideShow == null) {
        break missingId;
      }

      id = R.id.iv_next;
      View ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.talk_view;
      View talkView = ViewBindings.findChildViewById(rootView, id);
      if (talkView == null) {
        break missingId;
      }
      // The nested binding is created only after talk_view is known to be non-null; anything its
      // bind throws propagates from here.
      GuideLayoutTalkViewBinding binding_talkView = GuideLayoutTalkViewBinding.bind(talkView);

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      return new GuideKbnStep23Binding((GuideStepContainer) rootView, guideAnim, guideContainer,
          ivGuideShow, ivNext, binding_talkView, tvStep);
    }
    // Reached only through a break; the full resource name in the message identifies which layout
    // id was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
