/*
 * Gives typed access to the not-logged-in tip layout: its close image and login text. The inflate
 * overloads inflate the layout and hand the root to bind, which finds both children by ID and
 * builds the binding only when both exist. A missing child is reported by resource name in a
 * NullPointerException.
 */
package com.mivarex.sharkman.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.R;

public final class LayoutUnloginTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTipClose;

  @NonNull
  public final TextView tvLogin;

  private LayoutUnloginTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTipClose, @NonNull TextView tvLogin) {
    this.rootView = rootView;
    this.ivTipClose = ivTipClose;
    this.tvLogin = tvLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnloginTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUnloginTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach the view; when attachToParent is true it is added via
    // addView, so a null parent then fails.
    View root = inflater.inflate(R.layout.layout_unlogin_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnloginTipBinding bind(@NonNull View rootView) {
    int id;
    // The close image is checked before the login text, so when both are missing the error names
    // iv_tip_close.
    missingId: {
      id = R.id.iv_tip_close;
      ImageView ivTipClose = ViewBindings.findChildViewById(rootView, id);
      if (ivTipClose == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutUnloginTipBinding((ConstraintLayout) rootView, ivTipClose, tvLogin);
    }
    // id still holds the lookup that failed, so its resource name identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
