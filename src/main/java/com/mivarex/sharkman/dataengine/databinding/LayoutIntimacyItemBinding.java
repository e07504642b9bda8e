/*
 * Gives typed access to the views of the layout_intimacy_item layout. Callers either inflate the
 * layout through one of the two inflate overloads, or pass an existing view to bind. bind looks up
 * eleven child views by id, in a fixed order, and gives them to the private constructor. getRoot
 * returns the root ConstraintLayout. If any child is absent, bind throws a NullPointerException
 * naming the first missing id, so a binding object only ever exists with every field filled.
 */
package com.mivarex.sharkman.dataengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.dataengine.R;

import gxd.widget.TextView;

public final class LayoutIntimacyItemBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot. It is typed ConstraintLayout because bind
   * casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMask1;

  @NonNull
  public final ImageView ivMask2;

  @NonNull
  public final ImageView ivPrice1;

  @NonNull
  public final ImageView ivPrice2;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final ProgressBar pbLeft;

  @NonNull
  public final ProgressBar pbRight;

  /**
   * This is gxd.widget.TextView, not android.widget.TextView. The layout element with this id must
   * be that class or a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView tvName1;

  @NonNull
  public final TextView tvName2;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way in. Every argument has already been checked for null there.
   */
  private LayoutIntimacyItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMask1,
      @NonNull ImageView ivMask2, @NonNull ImageView ivPrice1, @NonNull ImageView ivPrice2,
      @NonNull LinearLayout llContainer, @NonNull ProgressBar pbLeft,
      @NonNull ProgressBar pbRight, @NonNull TextView tvName1, @NonNull TextView tvName2,
      @NonNull TextView tvPoint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMask1 = ivMask1;
    this.ivMask2 = ivMask2;
    this.ivPrice1 = ivPrice1;
    this.ivPrice2 = ivPrice2;
    this.llContainer = llContainer;
    this.pbLeft = pbLeft;
    this.pbRight = pbRight;
    this.tvName1 = tvName1;
    this.tvName2 = tvName2;
    this.tvPoint = tvPoint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIntimacyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment. Without a parent, the inflater does not turn the
    // layout's root attributes into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIntimacyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, then adds the view by hand. The parent, when present, still
    // supplies layout params. If attachToParent is true, parent must not be null, or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_intimacy_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIntimacyItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id before the null check, so a break leaves id holding the first id
    // that was not found. For example, if iv_mask1 and iv_mask2 are found but iv_price1 is not,
    // the break happens with id = R.id.iv_price1. The later views are never looked up.
    missingId: {
      id = R.id.iv_mask1;
      ImageView ivMask1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMask1 == null) {
        break missingId;
      }

      id = R.id.iv_mask2;
      ImageView ivMask2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMask2 == null) {
        break missingId;
      }

      id = R.id.iv_price1;
      ImageView ivPrice1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice1 == null) {
        break missingId;
      }

      id = R.id.iv_price2;
      ImageView ivPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPrice2 == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.pb_left;
      ProgressBar pbLeft = ViewBindings.findChildViewById(rootView, id);
      if (pbLeft == null) {
        break missingId;
      }

      id = R.id.pb_right;
      ProgressBar pbRight = ViewBindings.findChildViewById(rootView, id);
      if (pbRight == null) {
        break missingId;
      }

      id = R.id.tv_name1;
      TextView tvName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tv_name2;
      TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvName2 == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. The cast throws a ClassCastException if
      // rootView is not a ConstraintLayout.
      return new LayoutIntimacyItemBinding((ConstraintLayout) rootView, ivMask1, ivMask2, ivPrice1,
          ivPrice2, llContainer, pbLeft, pbRight, tvName1, tvName2, tvPoint, tvTitle);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full resource name so
    // the message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
