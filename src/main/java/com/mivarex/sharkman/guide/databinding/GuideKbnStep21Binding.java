/*
 * Binds the guide_kbn_step2_1 layout, whose GuideStepContainer root holds two ImageViews, a talk
 * view, a TextView, a CommonVideoView and a plain View, found by id in that order. The talk view's
 * subtree is wrapped in its own GuideLayoutTalkViewBinding, so callers reach its children through
 * the talkView field. inflate creates the tree and calls bind, which returns a binding only when
 * every required child is found and otherwise throws naming the first missing id. The root is
 * stored both as rootView for getRoot and as the public guideContainer.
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

import com.mivarex.sharkman.common.widget.videoview.CommonVideoView;
import com.mivarex.sharkman.guide.R;
import com.mivarex.sharkman.guide.base.GuideStepContainer;

public final class GuideKbnStep21Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  /**
   * The same object as rootView, the layout root, not a child found by id.
   */
  @NonNull
  public final GuideStepContainer guideContainer;

  @NonNull
  public final ImageView ivHand;

  @NonNull
  public final ImageView ivVideoHandle;

  /**
   * A nested binding built by GuideLayoutTalkViewBinding.bind over the view with id talk_view, not
   * the view itself.
   */
  @NonNull
  public final GuideLayoutTalkViewBinding talkView;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final CommonVideoView videoview;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewVideoClick;

  private GuideKbnStep21Binding(@NonNull GuideStepContainer rootView,
      @NonNull GuideStepContainer guideContainer, @NonNull ImageView ivHand,
      @NonNull ImageView ivVideoHandle, @NonNull GuideLayoutTalkViewBinding talkView,
      @NonNull TextView tvStep, @NonNull CommonVideoView videoview,
      @NonNull View viewVideoClick) {
    this.rootView = rootView;
    this.guideContainer = guideContainer;
    this.ivHand = ivHand;
    this.ivVideoHandle = ivVideoHandle;
    this.talkView = talkView;
    this.tvStep = tvStep;
    this.videoview = videoview;
    this.viewVideoClick = viewVideoClick;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideKbnStep21Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideKbnStep21Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so it gets layout params from parent. A true
    // attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.guide_kbn_step2_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideKbnStep21Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast runs first, before id is assigned. A root that is not a GuideStepContainer
      // fails here with ClassCastException, not with the missing-view exception.
      GuideStepContainer guideContainer = (GuideStepContainer) rootView;

      id = R.id.iv_hand;
      ImageView ivHand = ViewBindings.findChildViewById(rootView, id);
      if (ivHand == null) {
        break missingId;
      }

      id = R.id.iv_video_handle;
      ImageView ivVideoHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoHandle == null) {
        break missingId;
      }

      id = R.id.talk_view;
      // Fetched as a plain View because only its subtree is used. The nested bind call below
      // resolves the children inside it.
      View talkView = ViewBindings.findChildViewById(rootView, id);
      if (talkView == null) {
        break missingId;
      }
      // The nested binding is created before tv_step, videoview and view_video_click are looked
      // up. If any of those is missing, it is dropped when the exception is thrown.
      GuideLayoutTalkViewBinding binding_talkView = GuideLayoutTalkViewBinding.bind(talkView);

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.videoview;
      CommonVideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      id = R.id.view_video_click;
      View viewVideoClick = ViewBindings.findChildViewById(rootView, id);
      if (viewVideoClick == null) {
        break missingId;
      }

      return new GuideKbnStep21Binding((GuideStepContainer) rootView, guideContainer, ivHand,
          ivVideoHandle, binding_talkView, tvStep, videoview, viewVideoClick);
    }
    // For example, if every child but view_video_click is found, id still holds that id and the
    // message ends with a name such as package:id/view_video_click.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
