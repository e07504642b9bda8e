/*
 * Binds a LinearLayout item layout to its two AppCompatTextView children, so callers use fields
 * instead of id lookups. Either inflate overload builds the tree and passes its root to bind,
 * which checks both children before it builds the binding.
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

public final class ItemMomentsListPrivateBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView tvNextLevel;

  @NonNull
  public final AppCompatTextView tvNextPermission;

  /**
   * Private, so every instance comes from bind after both children have been found non-null.
   */
  private ItemMomentsListPrivateBottomBinding(@NonNull LinearLayout rootView,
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
  public static ItemMomentsListPrivateBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so that the root's layout params are resolved
   * against it. Attaching happens separately, and attachToParent true with a null parent throws
   * NullPointerException at addView.
   */
  @NonNull
  public static ItemMomentsListPrivateBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_moments_list_private_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: tv_next_level is found but tv_next_permission is not. Then id still holds
   * R.id.tv_next_permission at the break, so the message ends in "id/tv_next_permission". A root
   * that is not a LinearLayout throws ClassCastException at the cast instead.
   */
  @NonNull
  public static ItemMomentsListPrivateBottomBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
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

      return new ItemMomentsListPrivateBottomBinding((LinearLayout) rootView, tvNextLevel,
          tvNextPermission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
