/*
 * Gives typed access to the two AppCompatTextView children, tv_next_level and tv_next_permission,
 * of the item_moments_list_locked LinearLayout. inflate builds the layout detached and calls bind.
 * bind fails with a NullPointerException naming whichever of the two ids it finds absent first.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class ItemMomentsListLockedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvNextLevel;

  @NonNull
  public final AppCompatTextView tvNextPermission;

  private ItemMomentsListLockedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView tvNextLevel, @NonNull AppCompatTextView tvNextPermission) {
    this.rootView = rootView;
    this.tvNextLevel = tvNextLevel;
    this.tvNextPermission = tvNextPermission;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMomentsListLockedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMomentsListLockedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies layout params. With attachToParent true it must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.item_moments_list_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMomentsListLockedBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one
    int id;
    // If tv_next_level is missing, tv_next_permission is never searched and the message names
    // tv_next_level.
    missingId: {
      id = R.id.tv_next_level;
      AppCompatTextView tvNextLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextLevel == null) {
        break missingId;
      }

      id = R.id.tv_next_permission;
      AppCompatTextView tvNextPermission = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPermission == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemMomentsListLockedBinding((LinearLayout) rootView, tvNextLevel,
          tvNextPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
