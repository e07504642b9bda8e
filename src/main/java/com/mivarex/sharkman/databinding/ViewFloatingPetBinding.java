/*
 * Binds the view_floating_pet layout, a LinearLayout root that holds a single ImageView with ID
 * iv_pet. Both inflate overloads create the view tree unattached, optionally add it to the parent,
 * and pass it to bind. bind requires iv_pet to be present and the root to be a LinearLayout.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class ViewFloatingPetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPet;

  private ViewFloatingPetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPet) {
    this.rootView = rootView;
    this.ivPet = ivPet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFloatingPetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingPetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false at inflation time. A true attachToParent then calls addView on the
    // parent, which must not be null.
    View root = inflater.inflate(R.layout.view_floating_pet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingPetBinding bind(@NonNull View rootView) {
    // With a single required view there is no labeled block. A missing ID goes straight to the
    // exception below.
    ImageView ivPet = ViewBindings.findChildViewById(rootView, R.id.iv_pet);
    if (ivPet == null) {
      String missingId = rootView.getResources().getResourceName(R.id.iv_pet);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The unchecked cast throws ClassCastException if the root is not a LinearLayout.
    return new ViewFloatingPetBinding((LinearLayout) rootView, ivPet);
  }
}
