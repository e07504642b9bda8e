/*
 * Binds the guide_home_step4 layout: a GuideStepContainer root with five direct children of three
 * view types and no nested bindings. Both inflate overloads end in bind. bind resolves each child
 * in a fixed order and builds the binding only when all five are found. Otherwise it throws naming
 * the first one missing.
 */
package com.mivarex.sharkman.guide.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.guide.R;
import com.mivarex.sharkman.guide.base.GuideStepContainer;

public final class GuideHomeStep4Binding implements ViewBinding {
  @NonNull
  private final GuideStepContainer rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGuideMenu;

  /**
   * Typed as RelativeLayout, so the view under rl_detail_info must be one.
   */
  @NonNull
  public final RelativeLayout rlDetailInfo;

  @NonNull
  public final TextView tvNickname;

  private GuideHomeStep4Binding(@NonNull GuideStepContainer rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivBack, @NonNull ImageView ivGuideMenu,
      @NonNull RelativeLayout rlDetailInfo, @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivGuideMenu = ivGuideMenu;
    this.rlDetailInfo = rlDetailInfo;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public GuideStepContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHomeStep4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHomeStep4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so the root gets parent's layout params;
    // attaching afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.guide_home_step4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHomeStep4Binding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_avatar, iv_back, iv_guide_menu, rl_detail_info, tv_nickname, and id is set
    // before each. For example, if every view but tv_nickname exists, the message names
    // tv_nickname.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_guide_menu;
      ImageView ivGuideMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivGuideMenu == null) {
        break missingId;
      }

      id = R.id.rl_detail_info;
      // findChildViewById is generic, so a view found under this id with a different class fails
      // with ClassCastException at this assignment rather than returning null.
      RelativeLayout rlDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDetailInfo == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      // A view with this id must be a TextView for the same reason.
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      // The GuideStepContainer cast throws ClassCastException if the layout root is another type.
      return new GuideHomeStep4Binding((GuideStepContainer) rootView, ivAvatar, ivBack, ivGuideMenu,
          rlDetailInfo, tvNickname);
    }
    // getResourceName maps the id left by the break to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
