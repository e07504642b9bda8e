/*
 * Binds the hexagon selector layout, exposing seven hexagon views, the fold and unfold images and
 * a ripple view as final fields. The inflate overloads create the layout under an optional parent
 * and pass its root to bind. bind finds each child by id in a fixed order, then either builds the
 * binding with all ten views or throws on the first one missing. Holders get the root through
 * getRoot and the children through the public fields, and nothing is looked up again after bind
 * returns.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;
import com.mivarex.sharkman.weight.hexagon.HexagonRippleView;
import com.mivarex.sharkman.weight.hexagon.HexagonView;

public final class LayoutHexagonSelectorViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HexagonView hexagonAction;

  @NonNull
  public final HexagonView hexagonPlace;

  @NonNull
  public final HexagonView hexagonPlace1;

  @NonNull
  public final HexagonView hexagonPlace2;

  @NonNull
  public final HexagonView hexagonSetup;

  @NonNull
  public final HexagonView hexagonSkin;

  @NonNull
  public final HexagonView hexagonSound;

  @NonNull
  public final ImageView ivFold;

  @NonNull
  public final ImageView ivUnfold;

  @NonNull
  public final HexagonRippleView rippleView;

  /**
   * This constructor is private, so every instance comes from bind, which has already checked that
   * none of the ten views is null.
   */
  private LayoutHexagonSelectorViewBinding(@NonNull RelativeLayout rootView,
      @NonNull HexagonView hexagonAction, @NonNull HexagonView hexagonPlace,
      @NonNull HexagonView hexagonPlace1, @NonNull HexagonView hexagonPlace2,
      @NonNull HexagonView hexagonSetup, @NonNull HexagonView hexagonSkin,
      @NonNull HexagonView hexagonSound, @NonNull ImageView ivFold, @NonNull ImageView ivUnfold,
      @NonNull HexagonRippleView rippleView) {
    this.rootView = rootView;
    this.hexagonAction = hexagonAction;
    this.hexagonPlace = hexagonPlace;
    this.hexagonPlace1 = hexagonPlace1;
    this.hexagonPlace2 = hexagonPlace2;
    this.hexagonSetup = hexagonSetup;
    this.hexagonSkin = hexagonSkin;
    this.hexagonSound = hexagonSound;
    this.ivFold = ivFold;
    this.ivUnfold = ivUnfold;
    this.rippleView = rippleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHexagonSelectorViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the short form for callers that attach the root themselves later, and it never
    // touches a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHexagonSelectorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true, so LayoutInflater
    // returns the inflated root rather than the parent, which is what bind needs. When
    // attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.layout_hexagon_selector_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHexagonSelectorViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path with id still set
    // to the missing view. Checks run in declaration order, so if hexagon_action is present and
    // hexagon_place is absent, the message names hexagon_place even if later views are missing
    // too.
    missingId: {
      id = R.id.hexagon_action;
      HexagonView hexagonAction = ViewBindings.findChildViewById(rootView, id);
      if (hexagonAction == null) {
        break missingId;
      }

      id = R.id.hexagon_place;
      HexagonView hexagonPlace = ViewBindings.findChildViewById(rootView, id);
      if (hexagonPlace == null) {
        break missingId;
      }

      id = R.id.hexagon_place1;
      HexagonView hexagonPlace1 = ViewBindings.findChildViewById(rootView, id);
      if (hexagonPlace1 == null) {
        break missingId;
      }

      id = R.id.hexagon_place2;
      HexagonView hexagonPlace2 = ViewBindings.findChildViewById(rootView, id);
      if (hexagonPlace2 == null) {
        break missingId;
      }

      id = R.id.hexagon_setup;
      HexagonView hexagonSetup = ViewBindings.findChildViewById(rootView, id);
      if (hexagonSetup == null) {
        break missingId;
      }

      id = R.id.hexagon_skin;
      HexagonView hexagonSkin = ViewBindings.findChildViewById(rootView, id);
      if (hexagonSkin == null) {
        break missingId;
      }

      id = R.id.hexagon_sound;
      HexagonView hexagonSound = ViewBindings.findChildViewById(rootView, id);
      if (hexagonSound == null) {
        break missingId;
      }

      id = R.id.iv_fold;
      ImageView ivFold = ViewBindings.findChildViewById(rootView, id);
      if (ivFold == null) {
        break missingId;
      }

      id = R.id.iv_unfold;
      ImageView ivUnfold = ViewBindings.findChildViewById(rootView, id);
      if (ivUnfold == null) {
        break missingId;
      }

      id = R.id.ripple_view;
      HexagonRippleView rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException after all the
      // child lookups have succeeded.
      return new LayoutHexagonSelectorViewBinding((RelativeLayout) rootView, hexagonAction,
          hexagonPlace, hexagonPlace1, hexagonPlace2, hexagonSetup, hexagonSkin, hexagonSound,
          ivFold, ivUnfold, rippleView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as a resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
