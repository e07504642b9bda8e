/*
 * Wraps the views of the main toolbar layout in typed fields so callers can reach them without
 * repeated lookups. inflate builds R.layout.include_main_toolbar, optionally adds it to a parent,
 * and passes the toolbar root to bind. bind finds every required child by id and calls the private
 * constructor only after all of them are found, so each field of a returned object is non-null.
 * The object keeps no state other than these final references, and rootView and rlHomeTopBar refer
 * to the same root view.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.widget.IntimacyProgressBar;
import com.mivarex.sharkman.weight.CurrencyDetailView;

public final class IncludeMainToolbarBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as RelativeLayout because bind casts the root view to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnInvite;

  @NonNull
  public final CurrencyDetailView currencyDetailView;

  @NonNull
  public final IntimacyProgressBar itbProgress;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarNotLogin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final ImageView ivUserLevel;

  @NonNull
  public final RelativeLayout layoutAllExcludeBack;

  @NonNull
  public final LinearLayout llIntimacyLevel;

  @NonNull
  public final LinearLayout llNicknameLevel;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LottieAnimationView lottieNotice;

  /**
   * Holds the same object as rootView, because bind casts the root itself instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout rlHomeTopBar;

  @NonNull
  public final RelativeLayout rlLoggedIn;

  @NonNull
  public final RelativeLayout rlNotLogin;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final RelativeLayout rlSignIn;

  @NonNull
  public final AppCompatTextView tvClickLogin;

  @NonNull
  public final AppCompatTextView tvIntimacy;

  @NonNull
  public final AppCompatTextView tvNickname;

  @NonNull
  public final View viewSettingRedTips;

  @NonNull
  public final View viewSigninRedTips;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null; the constructor stores the references without checking them again.
   */
  private IncludeMainToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnInvite,
      @NonNull CurrencyDetailView currencyDetailView, @NonNull IntimacyProgressBar itbProgress,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivAvatarNotLogin, @NonNull ImageView ivBack,
      @NonNull ImageView ivSetting, @NonNull ImageView ivSign, @NonNull ImageView ivUserLevel,
      @NonNull RelativeLayout layoutAllExcludeBack, @NonNull LinearLayout llIntimacyLevel,
      @NonNull LinearLayout llNicknameLevel, @NonNull LinearLayout llNotice,
      @NonNull LottieAnimationView lottieNotice, @NonNull RelativeLayout rlHomeTopBar,
      @NonNull RelativeLayout rlLoggedIn, @NonNull RelativeLayout rlNotLogin,
      @NonNull RelativeLayout rlSetting, @NonNull RelativeLayout rlSignIn,
      @NonNull AppCompatTextView tvClickLogin, @NonNull AppCompatTextView tvIntimacy,
      @NonNull AppCompatTextView tvNickname, @NonNull View viewSettingRedTips,
      @NonNull View viewSigninRedTips) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.currencyDetailView = currencyDetailView;
    this.itbProgress = itbProgress;
    this.ivAvatar = ivAvatar;
    this.ivAvatarNotLogin = ivAvatarNotLogin;
    this.ivBack = ivBack;
    this.ivSetting = ivSetting;
    this.ivSign = ivSign;
    this.ivUserLevel = ivUserLevel;
    this.layoutAllExcludeBack = layoutAllExcludeBack;
    this.llIntimacyLevel = llIntimacyLevel;
    this.llNicknameLevel = llNicknameLevel;
    this.llNotice = llNotice;
    this.lottieNotice = lottieNotice;
    this.rlHomeTopBar = rlHomeTopBar;
    this.rlLoggedIn = rlLoggedIn;
    this.rlNotLogin = rlNotLogin;
    this.rlSetting = rlSetting;
    this.rlSignIn = rlSignIn;
    this.tvClickLogin = tvClickLogin;
    this.tvIntimacy = tvIntimacy;
    this.tvNickname = tvNickname;
    this.viewSettingRedTips = viewSettingRedTips;
    this.viewSigninRedTips = viewSigninRedTips;
  }

  /**
   * Returns the RelativeLayout itself rather than the plain View that ViewBinding declares, so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater ignores the root's layout_ attributes and attaches the view
   * nowhere, so the caller must add it to a hierarchy.
   */
  @NonNull
  public static IncludeMainToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so LayoutInflater can build layout params from the root's XML.
    // Attaching is done separately below, because inflating with attach set to true would return
    // the parent, and bind needs the toolbar root.
    View root = inflater.inflate(R.layout.include_main_toolbar, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a view inflated from this layout. If rootView is not a RelativeLayout, the cast at the
   * end throws ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static IncludeMainToolbarBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, and the error below can name that id.
    int id;
    // A null lookup leaves the block through break missingId and skips the return. Only the first
    // missing view in this order is reported: if iv_avatar and iv_back are both absent, the
    // message names only iv_avatar.
    missingId: {
      id = R.id.btn_invite;
      // The generic return is cast to the declared type, so a view with this id but of another
      // class throws ClassCastException here.
      ImageView btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      id = R.id.currency_detail_view;
      CurrencyDetailView currencyDetailView = ViewBindings.findChildViewById(rootView, id);
      if (currencyDetailView == null) {
        break missingId;
      }

      id = R.id.itb_progress;
      IntimacyProgressBar itbProgress = ViewBindings.findChildViewById(rootView, id);
      if (itbProgress == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_avatar_not_login;
      ImageView ivAvatarNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarNotLogin == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.iv_user_level;
      ImageView ivUserLevel = ViewBindings.findChildViewById(rootView, id);
      if (ivUserLevel == null) {
        break missingId;
      }

      id = R.id.layout_all_exclude_back;
      RelativeLayout layoutAllExcludeBack = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllExcludeBack == null) {
        break missingId;
      }

      id = R.id.ll_intimacy_level;
      LinearLayout llIntimacyLevel = ViewBindings.findChildViewById(rootView, id);
      if (llIntimacyLevel == null) {
        break missingId;
      }

      id = R.id.ll_nickname_level;
      LinearLayout llNicknameLevel = ViewBindings.findChildViewById(rootView, id);
      if (llNicknameLevel == null) {
        break missingId;
      }

      id = R.id.ll_notice;
      LinearLayout llNotice = ViewBindings.findChildViewById(rootView, id);
      if (llNotice == null) {
        break missingId;
      }

      id = R.id.lottie_notice;
      LottieAnimationView lottieNotice = ViewBindings.findChildViewById(rootView, id);
      if (lottieNotice == null) {
        break missingId;
      }

      // The root is the top bar itself, so no lookup is made and id keeps the lottie_notice value;
      // this cast throws ClassCastException if rootView is not a RelativeLayout.
      RelativeLayout rlHomeTopBar = (RelativeLayout) rootView;

      id = R.id.rl_logged_in;
      RelativeLayout rlLoggedIn = ViewBindings.findChildViewById(rootView, id);
      if (rlLoggedIn == null) {
        break missingId;
      }

      id = R.id.rl_not_login;
      RelativeLayout rlNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlNotLogin == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.rl_signIn;
      RelativeLayout rlSignIn = ViewBindings.findChildViewById(rootView, id);
      if (rlSignIn == null) {
        break missingId;
      }

      id = R.id.tv_click_login;
      AppCompatTextView tvClickLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvClickLogin == null) {
        break missingId;
      }

      id = R.id.tv_intimacy;
      AppCompatTextView tvIntimacy = ViewBindings.findChildViewById(rootView, id);
      if (tvIntimacy == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.view_setting_red_tips;
      View viewSettingRedTips = ViewBindings.findChildViewById(rootView, id);
      if (viewSettingRedTips == null) {
        break missingId;
      }

      id = R.id.view_signin_red_tips;
      View viewSigninRedTips = ViewBindings.findChildViewById(rootView, id);
      if (viewSigninRedTips == null) {
        break missingId;
      }

      // Reached only after all 23 lookups succeed; rootView is passed twice, once as the root and
      // once as rlHomeTopBar.
      return new IncludeMainToolbarBinding((RelativeLayout) rootView, btnInvite, currencyDetailView,
          itbProgress, ivAvatar, ivAvatarNotLogin, ivBack, ivSetting, ivSign, ivUserLevel,
          layoutAllExcludeBack, llIntimacyLevel, llNicknameLevel, llNotice, lottieNotice,
          rlHomeTopBar, rlLoggedIn, rlNotLogin, rlSetting, rlSignIn, tvClickLogin, tvIntimacy,
          tvNickname, viewSettingRedTips, viewSigninRedTips);
    }
    // Reached only when a lookup returned null. getResourceName gives the "package:type/name"
    // form, e.g. a missing iv_back yields "Missing required view with ID:
    // com.mivarex.sharkman:id/iv_back".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind and inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
