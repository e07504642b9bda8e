/*
 * Binds the home page layout, whose root must be a ConstraintLayout. It exposes thirty public
 * fields: twenty-nine for items found under the root, two of which are nested bindings for
 * included layouts, plus rootView, which is the root again. Both inflate overloads end in bind.
 * bind finds each child by id in a fixed order, stops at the first one that is absent, and reports
 * that id's resource name in a NullPointerException. When every lookup succeeds, bind calls the
 * private constructor once with all the results. The object only holds final references.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.mivarex.sharkman.R;
import com.mivarex.sharkman.common.widget.GlobalLoadingImageView;
import com.mivarex.sharkman.weather.PetView;
import com.mivarex.sharkman.weight.LanguageSwitchView;
import com.mivarex.sharkman.weight.LoveHeartView;
import com.mivarex.sharkman.weight.functionlist.FunctionListView;
import com.mivarex.sharkman.weight.hexagon.HexagonSelectorView;
import com.mivarex.sharkman.widget.IntimacyView;

import gxd.widget.SeekBar;

public final class LayoutFrgHomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final ConstraintLayout btnTools;

  @NonNull
  public final FrameLayout flUnityContainer;

  @NonNull
  public final FunctionListView functionView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View guideMask;

  @NonNull
  public final HexagonSelectorView hexagonSelector;

  @NonNull
  public final ImageView iconFeed;

  @NonNull
  public final ImageView iconMsgBoxNotification;

  /**
   * A nested binding, not a view. bind wraps the included layout's root with
   * IncludeHomePageBtnJumpBinding.bind, and the views inside that layout are reached through this
   * object.
   */
  @NonNull
  public final IncludeHomePageBtnJumpBinding includeTabs;

  /**
   * Also a nested binding, built by IncludeMainToolbarBinding.bind from the view with id
   * include_toolbar.
   */
  @NonNull
  public final IncludeMainToolbarBinding includeToolbar;

  @NonNull
  public final IntimacyView intimacy;

  @NonNull
  public final ImageView ivActivityConin;

  @NonNull
  public final ImageView ivBottomBgLeft;

  @NonNull
  public final ImageView ivBottomBgRight;

  @NonNull
  public final ImageView ivKbnPet;

  @NonNull
  public final GlobalLoadingImageView ivModelPreview;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final ImageView ivSetWallpaper;

  @NonNull
  public final ImageView ivSharkSpace;

  @NonNull
  public final ImageView ivSound;

  @NonNull
  public final LanguageSwitchView languageSwitchView;

  @NonNull
  public final ConstraintLayout llSoundScale;

  @NonNull
  public final LottieAnimationView lottieViewCamera;

  @NonNull
  public final LoveHeartView loveHeartView;

  @NonNull
  public final PetView petView;

  /**
   * The same object as rootView_ and getRoot(), because bind passes the cast root for both fields.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is gxd.widget.SeekBar from the import, not android.widget.SeekBar, so its API follows
   * that class.
   */
  @NonNull
  public final SeekBar seekbarScale;

  @NonNull
  public final TextView tvCameraTipDesc;

  @NonNull
  public final ImageView unityMask;

  /**
   * Arguments arrive in the order bind passes them. Many share a type (there are many ImageViews),
   * so swapping two positions would still compile but wire the wrong views to the fields.
   */
  private LayoutFrgHomePageBinding(@NonNull ConstraintLayout rootView_,
      @NonNull ConstraintLayout btnTools, @NonNull FrameLayout flUnityContainer,
      @NonNull FunctionListView functionView, @NonNull View guideMask,
      @NonNull HexagonSelectorView hexagonSelector, @NonNull ImageView iconFeed,
      @NonNull ImageView iconMsgBoxNotification, @NonNull IncludeHomePageBtnJumpBinding includeTabs,
      @NonNull IncludeMainToolbarBinding includeToolbar, @NonNull IntimacyView intimacy,
      @NonNull ImageView ivActivityConin, @NonNull ImageView ivBottomBgLeft,
      @NonNull ImageView ivBottomBgRight, @NonNull ImageView ivKbnPet,
      @NonNull GlobalLoadingImageView ivModelPreview, @NonNull ImageView ivMusic,
      @NonNull ImageView ivReward, @NonNull ImageView ivScale, @NonNull ImageView ivSetWallpaper,
      @NonNull ImageView ivSharkSpace, @NonNull ImageView ivSound,
      @NonNull LanguageSwitchView languageSwitchView, @NonNull ConstraintLayout llSoundScale,
      @NonNull LottieAnimationView lottieViewCamera, @NonNull LoveHeartView loveHeartView,
      @NonNull PetView petView, @NonNull ConstraintLayout rootView,
      @NonNull SeekBar seekbarScale, @NonNull TextView tvCameraTipDesc,
      @NonNull ImageView unityMask) {
    this.rootView_ = rootView_;
    this.btnTools = btnTools;
    this.flUnityContainer = flUnityContainer;
    this.functionView = functionView;
    this.guideMask = guideMask;
    this.hexagonSelector = hexagonSelector;
    this.iconFeed = iconFeed;
    this.iconMsgBoxNotification = iconMsgBoxNotification;
    this.includeTabs = includeTabs;
    this.includeToolbar = includeToolbar;
    this.intimacy = intimacy;
    this.ivActivityConin = ivActivityConin;
    this.ivBottomBgLeft = ivBottomBgLeft;
    this.ivBottomBgRight = ivBottomBgRight;
    this.ivKbnPet = ivKbnPet;
    this.ivModelPreview = ivModelPreview;
    this.ivMusic = ivMusic;
    this.ivReward = ivReward;
    this.ivScale = ivScale;
    this.ivSetWallpaper = ivSetWallpaper;
    this.ivSharkSpace = ivSharkSpace;
    this.ivSound = ivSound;
    this.languageSwitchView = languageSwitchView;
    this.llSoundScale = llSoundScale;
    this.lottieViewCamera = lottieViewCamera;
    this.loveHeartView = loveHeartView;
    this.petView = petView;
    this.rootView = rootView;
    this.seekbarScale = seekbarScale;
    this.tvCameraTipDesc = tvCameraTipDesc;
    this.unityMask = unityMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LayoutFrgHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrgHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params here. The root is attached by hand below, so
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_frg_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Preconditions: rootView must be a ConstraintLayout and contain every id below. Otherwise bind
   * throws ClassCastException or a NullPointerException naming one missing id.
   */
  @NonNull
  public static LayoutFrgHomePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set.
    // Reaching the return inside the block means every lookup succeeded.
    missingId: {
      // Lookups run in this order and stop at the first miss. When several views are missing, only
      // the earliest one in this sequence is reported.
      id = R.id.btn_tools;
      ConstraintLayout btnTools = ViewBindings.findChildViewById(rootView, id);
      if (btnTools == null) {
        break missingId;
      }

      id = R.id.fl_unity_container;
      FrameLayout flUnityContainer = ViewBindings.findChildViewById(rootView, id);
      if (flUnityContainer == null) {
        break missingId;
      }

      id = R.id.function_view;
      FunctionListView functionView = ViewBindings.findChildViewById(rootView, id);
      if (functionView == null) {
        break missingId;
      }

      id = R.id.guide_mask;
      View guideMask = ViewBindings.findChildViewById(rootView, id);
      if (guideMask == null) {
        break missingId;
      }

      id = R.id.hexagon_selector;
      HexagonSelectorView hexagonSelector = ViewBindings.findChildViewById(rootView, id);
      if (hexagonSelector == null) {
        break missingId;
      }

      id = R.id.icon_feed;
      ImageView iconFeed = ViewBindings.findChildViewById(rootView, id);
      if (iconFeed == null) {
        break missingId;
      }

      id = R.id.icon_msg_box_notification;
      ImageView iconMsgBoxNotification = ViewBindings.findChildViewById(rootView, id);
      if (iconMsgBoxNotification == null) {
        break missingId;
      }

      id = R.id.include_tabs;
      // Looked up as a plain View because the included layout decides its own root type. The
      // nested bind on the next line then resolves that layout's children.
      View includeTabs = ViewBindings.findChildViewById(rootView, id);
      if (includeTabs == null) {
        break missingId;
      }
      IncludeHomePageBtnJumpBinding binding_includeTabs = IncludeHomePageBtnJumpBinding.bind(includeTabs);

      // Same pattern as include_tabs: find the included root, then let IncludeMainToolbarBinding
      // bind its children.
      id = R.id.include_toolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missingId;
      }
      IncludeMainToolbarBinding binding_includeToolbar = IncludeMainToolbarBinding.bind(includeToolbar);

      id = R.id.intimacy;
      IntimacyView intimacy = ViewBindings.findChildViewById(rootView, id);
      if (intimacy == null) {
        break missingId;
      }

      id = R.id.iv_activity_conin;
      ImageView ivActivityConin = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityConin == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg_left;
      ImageView ivBottomBgLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBgLeft == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg_right;
      ImageView ivBottomBgRight = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomBgRight == null) {
        break missingId;
      }

      id = R.id.iv_kbn_pet;
      ImageView ivKbnPet = ViewBindings.findChildViewById(rootView, id);
      if (ivKbnPet == null) {
        break missingId;
      }

      id = R.id.iv_model_preview;
      GlobalLoadingImageView ivModelPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivModelPreview == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = ViewBindings.findChildViewById(rootView, id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.iv_scale;
      ImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.iv_set_wallpaper;
      ImageView ivSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (ivSetWallpaper == null) {
        break missingId;
      }

      id = R.id.iv_shark_space;
      ImageView ivSharkSpace = ViewBindings.findChildViewById(rootView, id);
      if (ivSharkSpace == null) {
        break missingId;
      }

      id = R.id.iv_sound;
      ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
      if (ivSound == null) {
        break missingId;
      }

      id = R.id.language_switch_view;
      LanguageSwitchView languageSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (languageSwitchView == null) {
        break missingId;
      }

      id = R.id.ll_sound_scale;
      ConstraintLayout llSoundScale = ViewBindings.findChildViewById(rootView, id);
      if (llSoundScale == null) {
        break missingId;
      }

      id = R.id.lottie_view_camera;
      LottieAnimationView lottieViewCamera = ViewBindings.findChildViewById(rootView, id);
      if (lottieViewCamera == null) {
        break missingId;
      }

      id = R.id.love_heart_view;
      LoveHeartView loveHeartView = ViewBindings.findChildViewById(rootView, id);
      if (loveHeartView == null) {
        break missingId;
      }

      id = R.id.petView;
      PetView petView = ViewBindings.findChildViewById(rootView, id);
      if (petView == null) {
        break missingId;
      }

      // The root is cast here rather than looked up. Because this happens before the last three
      // lookups, a root that is not a ConstraintLayout throws ClassCastException even if
      // seekbar_scale or a later id is missing.
      ConstraintLayout rootViewLayout = (ConstraintLayout) rootView;

      id = R.id.seekbar_scale;
      SeekBar seekbarScale = ViewBindings.findChildViewById(rootView, id);
      if (seekbarScale == null) {
        break missingId;
      }

      id = R.id.tv_camera_tip_desc;
      TextView tvCameraTipDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCameraTipDesc == null) {
        break missingId;
      }

      id = R.id.unity_mask;
      ImageView unityMask = ViewBindings.findChildViewById(rootView, id);
      if (unityMask == null) {
        break missingId;
      }

      // rootViewLayout fills the public rootView field. The first argument, the same root cast
      // again, fills rootView_.
      return new LayoutFrgHomePageBinding((ConstraintLayout) rootView, btnTools, flUnityContainer,
          functionView, guideMask, hexagonSelector, iconFeed, iconMsgBoxNotification,
          binding_includeTabs, binding_includeToolbar, intimacy, ivActivityConin, ivBottomBgLeft,
          ivBottomBgRight, ivKbnPet, ivModelPreview, ivMusic, ivReward, ivScale, ivSetWallpaper,
          ivSharkSpace, ivSound, languageSwitchView, llSoundScale, lottieViewCamera, loveHeartView,
          petView, rootViewLayout, seekbarScale, tvCameraTipDesc, unityMask);
    }
    // getResourceName returns the full "package:type/entry" form, so a missing iv_music is
    // reported as "com.mivarex.sharkman:id/iv_music".
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only iv_music is missing, the fifteen lookups before it succeed, id holds
    // R.id.iv_music at the break, and the views after it are never searched.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
