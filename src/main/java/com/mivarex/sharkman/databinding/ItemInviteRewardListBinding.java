/*
 * Gives typed access to the button, icon and name text inside the item_invite_reward_list layout,
 * whose root is a LinearLayout. Both inflate overloads end in bind, which looks up each required
 * child by id and either builds the holder or throws a NullPointerException naming the first id it
 * could not find.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

import gxd.widget.TextView;

public final class ItemInviteRewardListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as gxd.widget.TextView, so the view under tv_name must be that class or the assignment
   * in bind fails with a ClassCastException.
   */
  @NonNull
  public final TextView tvName;

  private ItemInviteRewardListBinding(@NonNull LinearLayout rootView, @NonNull Button btn,
      @NonNull ImageView ivIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btn = btn;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInviteRewardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemInviteRewardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent supply layout params, and adding
    // the view is done separately below. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_invite_reward_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInviteRewardListBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so the error can name the missing one
    int id;
    // Lookups run in the order btn, iv_icon, tv_name. The first null breaks out of this block with
    // id still holding that view's id, so a missing iv_icon is named in the message and tv_name is
    // never searched.
    missingId: {
      id = R.id.btn;
      Button btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout, or this cast throws a ClassCastException rather
      // than a missing-view error.
      return new ItemInviteRewardListBinding((LinearLayout) rootView, btn, ivIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
