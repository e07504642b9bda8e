/*
 * Binds a page layout holding a Unity FrameLayout container, two guidelines, two ImageViews, a
 * seek bar, two spinners and a SwitchCompat. Both inflate overloads inflate the layout without
 * attaching it, optionally add it to the parent, and pass the root to bind. bind resolves all nine
 * children in a fixed order and builds the binding only when every one is found. The fields are
 * final, so a binding always reflects the view tree it was built from, and a new tree needs a new
 * bind call.
 */
package com.mivarex.sharkman.unity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.common.widget.SwitchCompat;
import com.mivarex.sharkman.unity.R;

public final class LayoutFrgUnityTestHomePageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flUnityContainer;

  /**
   * Guidelines are required children too, so removing gl_end or gl_start from the layout makes
   * bind throw.
   */
  @NonNull
  public final Guideline glEnd;

  @NonNull
  public final Guideline glStart;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivScale;

  @NonNull
  public final AppCompatSeekBar sbScale;

  @NonNull
  public final AppCompatSpinner spinnerAction;

  @NonNull
  public final AppCompatSpinner spinnerSound;

  @NonNull
  public final SwitchCompat svcMute;

  private LayoutFrgUnityTestHomePageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flUnityContainer, @NonNull Guideline glEnd,
      @NonNull Guideline glStart, @NonNull ImageView ivMute, @NonNull ImageView ivScale,
      @NonNull AppCompatSeekBar sbScale, @NonNull AppCompatSpinner spinnerAction,
      @NonNull AppCompatSpinner spinnerSound, @NonNull SwitchCompat svcMute) {
    this.rootView = rootView;
    this.flUnityContainer = flUnityContainer;
    this.glEnd = glEnd;
    this.glStart = glStart;
    this.ivMute = ivMute;
    this.ivScale = ivScale;
    this.sbScale = sbScale;
    this.spinnerAction = spinnerAction;
    this.spinnerSound = spinnerSound;
    this.svcMute = svcMute;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrgUnityTestHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrgUnityTestHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that the call returns the layout root. When
    // attachToParent is true the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_frg_unity_test_home_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFrgUnityTestHomePageBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks straight to the error path. Because id is updated before every
    // lookup, the reported name is that of the first missing view in this order; for example,
    // iv_mute is reported when both iv_mute and svc_mute are absent.
    missingId: {
      id = R.id.fl_unity_container;
      FrameLayout flUnityContainer = ViewBindings.findChildViewById(rootView, id);
      if (flUnityContainer == null) {
        break missingId;
      }

      id = R.id.gl_end;
      Guideline glEnd = ViewBindings.findChildViewById(rootView, id);
      if (glEnd == null) {
        break missingId;
      }

      id = R.id.gl_start;
      Guideline glStart = ViewBindings.findChildViewById(rootView, id);
      if (glStart == null) {
        break missingId;
      }

      id = R.id.iv_mute;
      ImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.iv_scale;
      ImageView ivScale = ViewBindings.findChildViewById(rootView, id);
      if (ivScale == null) {
        break missingId;
      }

      id = R.id.sb_scale;
      AppCompatSeekBar sbScale = ViewBindings.findChildViewById(rootView, id);
      if (sbScale == null) {
        break missingId;
      }

      id = R.id.spinner_action;
      AppCompatSpinner spinnerAction = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAction == null) {
        break missingId;
      }

      id = R.id.spinner_sound;
      AppCompatSpinner spinnerSound = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSound == null) {
        break missingId;
      }

      id = R.id.svc_mute;
      SwitchCompat svcMute = ViewBindings.findChildViewById(rootView, id);
      if (svcMute == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout.
      return new LayoutFrgUnityTestHomePageBinding((ConstraintLayout) rootView, flUnityContainer,
          glEnd, glStart, ivMute, ivScale, sbScale, spinnerAction, spinnerSound, svcMute);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
