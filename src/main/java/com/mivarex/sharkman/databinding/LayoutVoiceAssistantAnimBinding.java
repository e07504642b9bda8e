/*
 * Gives typed access to the voice assistant animation layout: five animation images and a centre
 * status image under a ConstraintLayout root. Either inflate overload inflates the layout and
 * passes the root to bind. bind finds the six children by ID in a fixed order and builds the
 * binding only when all are present. The first missing one is named in a NullPointerException, so
 * renaming an ID in the layout without updating this class breaks binding at runtime.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class LayoutVoiceAssistantAnimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * First of five sibling animation images; all five are required and bound by their own IDs.
   */
  @NonNull
  public final ImageView ivAnim1;

  @NonNull
  public final ImageView ivAnim2;

  @NonNull
  public final ImageView ivAnim3;

  @NonNull
  public final ImageView ivAnim4;

  @NonNull
  public final ImageView ivAnim5;

  @NonNull
  public final ImageView ivCenterStatus;

  private LayoutVoiceAssistantAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnim1, @NonNull ImageView ivAnim2, @NonNull ImageView ivAnim3,
      @NonNull ImageView ivAnim4, @NonNull ImageView ivAnim5, @NonNull ImageView ivCenterStatus) {
    this.rootView = rootView;
    this.ivAnim1 = ivAnim1;
    this.ivAnim2 = ivAnim2;
    this.ivAnim3 = ivAnim3;
    this.ivAnim4 = ivAnim4;
    this.ivAnim5 = ivAnim5;
    this.ivCenterStatus = ivCenterStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVoiceAssistantAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVoiceAssistantAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; addView does the attaching, and it
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_voice_assistant_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVoiceAssistantAnimBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivAnim1 through ivAnim5, then ivCenterStatus; any null breaks out with id left
    // at the failing ID.
    missingId: {
      id = R.id.iv_anim1;
      ImageView ivAnim1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim1 == null) {
        break missingId;
      }

      id = R.id.iv_anim2;
      ImageView ivAnim2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim2 == null) {
        break missingId;
      }

      id = R.id.iv_anim3;
      ImageView ivAnim3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim3 == null) {
        break missingId;
      }

      id = R.id.iv_anim4;
      ImageView ivAnim4 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim4 == null) {
        break missingId;
      }

      id = R.id.iv_anim5;
      ImageView ivAnim5 = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim5 == null) {
        break missingId;
      }

      id = R.id.iv_center_status;
      ImageView ivCenterStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivCenterStatus == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new LayoutVoiceAssistantAnimBinding((ConstraintLayout) rootView, ivAnim1, ivAnim2,
          ivAnim3, ivAnim4, ivAnim5, ivCenterStatus);
    }
    // Reports the missing child by resource name, for example com.mivarex.sharkman:id/iv_anim3,
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
