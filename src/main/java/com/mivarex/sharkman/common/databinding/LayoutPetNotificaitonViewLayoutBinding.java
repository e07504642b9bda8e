/*
 * Gives typed access to the views of the layout_pet_notificaiton_view_layout layout: an ImageView
 * and two TextViews with ids tip and weather, under a LinearLayout root. inflate builds the tree
 * and delegates to bind. bind resolves the three children in that order and builds the binding
 * only when all are found.
 */
package com.mivarex.sharkman.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.common.R;

public final class LayoutPetNotificaitonViewLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView weather;

  private LayoutPetNotificaitonViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLeft, @NonNull TextView tip, @NonNull TextView weather) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.tip = tip;
    this.weather = weather;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPetNotificaitonViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPetNotificaitonViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; addView below attaches the root and requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.layout_pet_notificaiton_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPetNotificaitonViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup to return null breaks to the throw with id naming that view; later views
    // are not searched.
    missingId: {
      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tip = ViewBindings.findChildViewById(rootView, id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.weather;
      TextView weather = ViewBindings.findChildViewById(rootView, id);
      if (weather == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new LayoutPetNotificaitonViewLayoutBinding((LinearLayout) rootView, ivLeft, tip,
          weather);
    }
    // Example: if iv_left is found but tip is missing, the message reports the resource name for
    // tip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
