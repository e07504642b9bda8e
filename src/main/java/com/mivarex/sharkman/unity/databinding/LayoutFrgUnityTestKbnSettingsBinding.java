/*
 * Binds a layout made of a Unity FrameLayout container and four AppCompatTextView children
 * (tvApply, tvApplySysWp, tvFocus, tvGoToGallery) under a ConstraintLayout root. inflate produces
 * the root with or without a parent, then bind looks up the five children in order. bind throws if
 * any of them is absent and otherwise keeps them as final fields.
 */
package com.mivarex.sharkman.unity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.unity.R;

public final class LayoutFrgUnityTestKbnSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flUnityContainer;

  @NonNull
  public final AppCompatTextView tvApply;

  @NonNull
  public final AppCompatTextView tvApplySysWp;

  @NonNull
  public final AppCompatTextView tvFocus;

  @NonNull
  public final AppCompatTextView tvGoToGallery;

  private LayoutFrgUnityTestKbnSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flUnityContainer, @NonNull AppCompatTextView tvApply,
      @NonNull AppCompatTextView tvApplySysWp, @NonNull AppCompatTextView tvFocus,
      @NonNull AppCompatTextView tvGoToGallery) {
    this.rootView = rootView;
    this.flUnityContainer = flUnityContainer;
    this.tvApply = tvApply;
    this.tvApplySysWp = tvApplySysWp;
    this.tvFocus = tvFocus;
    this.tvGoToGallery = tvGoToGallery;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFrgUnityTestKbnSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFrgUnityTestKbnSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. The
    // parent, when requested, is attached afterwards and must then be non-null.
    View root = inflater.inflate(R.layout.layout_frg_unity_test_kbn_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFrgUnityTestKbnSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. For example, a layout missing
    // tv_focus reports tv_focus, because id was set to it just before the failed search, and
    // tv_go_to_gallery is never checked.
    missingId: {
      id = R.id.fl_unity_container;
      FrameLayout flUnityContainer = ViewBindings.findChildViewById(rootView, id);
      if (flUnityContainer == null) {
        break missingId;
      }

      id = R.id.tv_apply;
      AppCompatTextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      id = R.id.tv_apply_sys_wp;
      AppCompatTextView tvApplySysWp = ViewBindings.findChildViewById(rootView, id);
      if (tvApplySysWp == null) {
        break missingId;
      }

      id = R.id.tv_focus;
      AppCompatTextView tvFocus = ViewBindings.findChildViewById(rootView, id);
      if (tvFocus == null) {
        break missingId;
      }

      id = R.id.tv_go_to_gallery;
      AppCompatTextView tvGoToGallery = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToGallery == null) {
        break missingId;
      }

      return new LayoutFrgUnityTestKbnSettingsBinding((ConstraintLayout) rootView,
          flUnityContainer, tvApply, tvApplySysWp, tvFocus, tvGoToGallery);
    }
    // getResourceName turns the int id into its resource name so the message identifies the view.
    // The NullPointerException signals a layout that does not match this binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
