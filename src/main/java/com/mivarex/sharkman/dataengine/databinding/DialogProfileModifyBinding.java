/*
 * Holds typed references to the views of the dialog_profile_modify layout, so callers need not
 * look each one up by ID. An instance comes from inflate, which builds the layout and passes its
 * root to bind, or from bind called on a view tree that was already inflated. bind looks up eight
 * required children in a fixed order and stops at the first one that is absent, throwing an
 * exception that names its ID. Otherwise it passes the root, cast to LinearLayout, and all eight
 * views to the private constructor, so every public field is set once and is non-null from then
 * on.
 */
package com.mivarex.sharkman.dataengine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mivarex.sharkman.dataengine.R;

public final class DialogProfileModifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout llAvatar;

  @NonNull
  public final LinearLayout llGender;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvNickname;

  /**
   * Private so that instances come only from bind, which has already checked every view for null.
   */
  private DialogProfileModifyBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout llAvatar, @NonNull LinearLayout llGender,
      @NonNull LinearLayout llNickname, @NonNull AppCompatTextView title,
      @NonNull LinearLayout titleLayout, @NonNull AppCompatTextView tvGender,
      @NonNull AppCompatTextView tvNickname) {
    this.rootView = rootView;
    this.close = close;
    this.llAvatar = llAvatar;
    this.llGender = llGender;
    this.llNickname = llNickname;
    this.title = title;
    this.titleLayout = titleLayout;
    this.tvGender = tvGender;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileModifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileModifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the root afterwards; parent is still
    // passed so the root gets parent-typed layout params. If attachToParent is true while parent
    // is null, addView is called on null and throws.
    View root = inflater.inflate(R.layout.dialog_profile_modify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileModifyBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the ID of the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll_avatar;
      LinearLayout llAvatar = ViewBindings.findChildViewById(rootView, id);
      if (llAvatar == null) {
        break missingId;
      }

      id = R.id.ll_gender;
      LinearLayout llGender = ViewBindings.findChildViewById(rootView, id);
      if (llGender == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_gender;
      AppCompatTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      AppCompatTextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new DialogProfileModifyBinding((LinearLayout) rootView, close, llAvatar, llGender,
          llNickname, title, titleLayout, tvGender, tvNickname);
    }
    // For example, if ll_gender is absent the block exits with id equal to R.id.ll_gender, and
    // getResourceName turns that number into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
