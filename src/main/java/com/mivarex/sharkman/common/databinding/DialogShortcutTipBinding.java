/*
 * Holds references to the views of the dialog_shortcut_tip layout under a LinearLayout root:
 * title, message, a button row, and two Buttons. inflate builds the tree and delegates to bind,
 * which looks up each of the five children by id in declaration order. The binding is created only
 * when every lookup succeeds; the first failure ends the search and throws with that view's
 * resource name.
 */
package com.mivarex.sharkman.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.common.R;

public final class DialogShortcutTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final TextView tvMessage;

  /**
   * The view with id tv_negative is typed as Button here. The generic result of findChildViewById
   * is cast when assigned in bind, so a layout widget that is not a Button fails there with
   * ClassCastException.
   */
  @NonNull
  public final Button tvNegative;

  @NonNull
  public final Button tvPositive;

  @NonNull
  public final TextView tvTitle;

  private DialogShortcutTipBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutButton, @NonNull TextView tvMessage, @NonNull Button tvNegative,
      @NonNull Button tvPositive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.layoutButton = layoutButton;
    this.tvMessage = tvMessage;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShortcutTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShortcutTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the explicit addView attaches the root and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_shortcut_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShortcutTipBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks to the throw with id left at the failed lookup, so later views are
    // not searched.
    missingId: {
      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      Button tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      Button tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new DialogShortcutTipBinding((LinearLayout) rootView, layoutButton, tvMessage,
          tvNegative, tvPositive, tvTitle);
    }
    // Example: if only tv_title is absent, the four earlier lookups pass and the message names
    // tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
